package com.netflix.mediaclient.ui.web_view

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.logPriorityEvent
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.ExternalWebBinding

/**
 * A web page shown inside the SDK (layout external_web): the logo while the page loads, then the
 * page. Back goes back in the page's history first; the toolbar's close button leaves.
 */
abstract class WebViewActivity : SdkBaseActivity() {
    private lateinit var binding: ExternalWebBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // NetflixActivity finishes at once when there is no platform.
        if (isFinishing) return
        binding = ExternalWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationIcon(R.drawable.ic_close)
        binding.toolbar.setNavigationContentDescription(R.string.menu_close)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.flipper.displayedChild = 0
        logPriorityEvent.JSONException(binding.externalWebView.settings)
        binding.externalWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                binding.flipper.displayedChild = 1
            }
        }
        val url = intent.getStringExtra(EXTRA_URL)
        if (url.isNullOrBlank()) {
            finish()
            return
        }
        binding.externalWebView.loadUrl(url)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (::binding.isInitialized && binding.externalWebView.canGoBack()) {
            binding.externalWebView.goBack()
        } else {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    companion object {
        const val EXTRA_URL = "url"
    }
}
