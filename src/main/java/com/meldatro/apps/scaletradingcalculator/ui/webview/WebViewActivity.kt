/*
 * Loads the address passed in EXTRA_URL into a WebView and mirrors the page's state on screen. The
 * client callbacks show and hide the progress bar around each load. The chrome callbacks feed the
 * bar its percentage and put the page title in the toolbar.
 */
package com.meldatro.apps.scaletradingcalculator.ui.webview

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.databinding.WebViewBinding
import base.BaseActivity
import com.meldatro.apps.scaletradingcalculator.R
import webview.WebViewModel

/**
 * Shows the page named by EXTRA_URL, with a progress bar while it loads and its title on top.
 */
class WebViewActivity : BaseActivity<WebViewBinding, WebViewModel>(R.layout.activity_webview, WebViewModel::class) {

    companion object {
        const val EXTRA_URL = "url"
    }

    override fun initContent(savedInstanceState: Bundle?) {
        applyToolbarInsets(binding.toolbar)
        // These callbacks run for every page load, including links followed inside the view, so
        // the bar reappears on each navigation.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                binding.loadingProgress.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String?) {
                binding.loadingProgress.visibility = View.GONE
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // newProgress runs from 0 to 100.
                binding.loadingProgress.progress = newProgress
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                binding.toolbarTitleTextView.text = title
            }
        }
        // The extra is required: without it, !! throws before anything loads.
        binding.webView.loadUrl(intent.getStringExtra(EXTRA_URL)!!)
    }

    override fun onLoadState(savedInstanceState: Bundle?) {}

    fun onClickClose(view: View) {
        finish()
    }
}
