package com.template.common.utils

import android.content.Context
import zendesk.core.Zendesk

object ZendeskUtils {

    /** The support account's URL, app id and client id are the owner's: placeholders here. */
    fun init(context: Context) = Zendesk.INSTANCE.init(context, "https://support.example", "app-id", "client-id")
}
