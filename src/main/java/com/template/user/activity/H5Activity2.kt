/*
 * Web screen that loads its intent's url extra, or an empty string when the extra is absent, with
 * JavaScript on; the plain WebViewClient keeps followed links inside this WebView.
 */
package com.template.user.activity

import android.webkit.WebView
import android.webkit.WebViewClient
import com.template.common.base.BaseActivity
import com.template.user.R

class H5Activity2 : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_h5

    override fun initView() {
        findViewById<WebView>(R.id.webView)!!.apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            loadUrl(intent.getStringExtra("url").orEmpty())
        }
    }
}
