/*
 * Displays one web page, whose address arrives as the intent's "url" extra, in a WebView with
 * JavaScript enabled. The custom WebViewClient keeps browsing on that exact address while letting
 * redirects through, and two buttons close the screen or share the address.
 */
package com.evrerio.evrerio.Activities

import android.annotation.TargetApi
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.R
import kotlinx.android.synthetic.main.activity_blog.*

class BlogActivity : AppCompatActivity() {

    private val TAG = "BlogActiity"

    private var url : String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blog)

        // A missing "url" extra makes the !! throw during onCreate.
        url = intent.getStringExtra("url")!!
        Log.i(TAG, "URL $url")

        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true

        webView.webViewClient = object : WebViewClient() {
            // Only the blog post itself (and server redirects) is loaded; every other navigation is swallowed
            override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
                // This is exact string equality, so the !! below cannot throw; the same page with
                // another query or fragment is not reloaded.
                if(url == this@BlogActivity.url) {
                    if (webView != null) {
                        webView.loadUrl(url!!)
                    }
                }
                return true
            }

            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(webView: WebView?, request: WebResourceRequest?): Boolean {
                // From API 24, redirects return false so the WebView follows them itself; other
                // requests use the exact-match rule above.
                if (request != null && request.isRedirect) {
                    return false
                }
                return shouldOverrideUrlLoading(webView, request?.url?.toString())
            }
        }

        webView.loadUrl(url)


        closeTV.setOnClickListener {
            finish()
        }

        shareButton.setOnClickListener {
            PTGlobal.shareText(this, getString(R.string.share_blog_post, url))
        }
    }
}
