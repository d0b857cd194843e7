/*
 * Consent popup with two buttons. Each button first dismisses the popup and then tells the
 * listener, so the listener runs with the popup already closed. The buttons are wired in onCreate,
 * which needs the layout already inflated, since a missing view throws.
 */
package com.template.user.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BasePopupView
import com.template.user.R

class PrivacyDialog(context: Context, private val listener: PrivacyListener) : BasePopupView(context) {

    interface PrivacyListener {
        fun onCancel()
        fun onAgreed()
    }

    override fun getImplLayoutId() = R.layout.dialog_privacy

    override fun onCreate() {
        findViewById<View>(R.id.tvCancel)!!.setOnClickListener {
            dismiss()
            listener.onCancel()
        }
        findViewById<View>(R.id.tvAgree)!!.setOnClickListener {
            dismiss()
            listener.onAgreed()
        }
    }
}
