/*
 * Boolean settings in one private preferences file named app; a missing key reads false, and apply
 * saves writes asynchronously.
 */
package com.template.common.utils

import android.content.Context

object SPUtils {

    private fun prefs(context: Context) = context.getSharedPreferences("app", Context.MODE_PRIVATE)

    fun getBoolean(context: Context, key: String) = prefs(context).getBoolean(key, false)

    fun put(context: Context, key: String, value: Boolean) = prefs(context).edit().putBoolean(key, value).apply()
}
