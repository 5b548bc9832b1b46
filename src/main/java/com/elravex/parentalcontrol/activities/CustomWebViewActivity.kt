package com.elravex.parentalcontrol.activities

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import app.ui.handlers.CustomWebChromeClient
import com.elravex.parentalcontrol.R

/** An in-app web page: the intent's "url" in a WebView, with a progress bar until the page has loaded. */
class CustomWebViewActivity : AppCompatActivity() {

    class Binding(val webView: WebView, val progressBar: ProgressBar)

    lateinit var binding: Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_web_view)
        binding = Binding(findViewById(R.id.web_view), findViewById(R.id.progress_bar))
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = CustomWebChromeClient(this)
        val url = intent.getStringExtra("url")
        if (url.isNullOrBlank()) {
            finish()
            return
        }
        binding.progressBar.visibility = View.VISIBLE
        binding.webView.loadUrl(url)
    }
}
