/*
 * Turns epoch milliseconds into a yyyyMMdd day in the default time zone.
 */
package com.template.common.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {

    fun formatYYYYMMDD(time: Long): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date(time))
}
