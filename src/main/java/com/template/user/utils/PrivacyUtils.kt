package com.template.user.utils

object PrivacyUtils {

    /** yyyyMMdd: no Umeng on that day. */
    var time = ""

    /** The owner's Umeng app key. */
    val umengId = ""
}
