/*
 * Consent flag key: the package name plus _privacy, so a.b gives a.b_privacy.
 */
package com.template.user.utils

import android.content.Context

object SPKeys {

    fun getPrivacyKey(context: Context) = context.packageName + "_privacy"
}
