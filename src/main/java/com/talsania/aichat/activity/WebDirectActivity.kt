/*
 * Shows a web page full screen, titled from the tool_name extra and loading the visit_now_link
 * extra, which must be present or !! throws.
 */
package com.talsania.aichat.activity

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

class WebDirectActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("tool_name")
        val webView = WebView(this)
        // With a WebViewClient set, tapped links load inside this WebView instead of going to
        // another app.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        webView.loadUrl(intent.getStringExtra("visit_now_link")!!)
    }
}
