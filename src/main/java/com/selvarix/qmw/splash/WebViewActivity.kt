/*
 * start puts a url into an Intent extra, and onCreate loads that url into a WebView that fills the
 * activity.
 */
package com.selvarix.qmw.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the page at the url it is started with.
 */
class WebViewActivity : AppCompatActivity() {
    companion object {
        private const val EXTRA_URL = "url"

        @JvmStatic
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra(EXTRA_URL, url))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        // Without the extra, the activity stays open on an empty WebView, because the return comes
        // after setContentView.
        webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: return)
    }
}
