package com.garvorix.max_library.idverifyFromh5

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity

/**
 * The identity check as a web (H5) page: asks the service for the page of this name and ID number
 * and shows it. The code names no backUrl, sign, global or action for the request, so they go
 * empty.
 */
class IdVerifyWebActivity : BaseActivity<PIdVerifyWeb>() {

    override fun getLayoutId(): Int = R.layout.activity_id_verify_web

    override fun newP(): PIdVerifyWeb = PIdVerifyWeb()

    @SuppressLint("SetJavaScriptEnabled")
    override fun initData(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { finish() }
        val webView = findViewById<WebView>(R.id.webview)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        p.getParam_url(intent.getStringExtra("name") ?: "", intent.getStringExtra("idno") ?: "", "",
            System.currentTimeMillis().toString(), "", "", "")
    }

    /** Shows the verification page at the address the service gave. */
    fun getParamUrlSuccess(url: String) {
        findViewById<WebView>(R.id.webview).loadUrl(url)
    }
}
