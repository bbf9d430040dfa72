/*
 * Declares the web-view screen's views and variables for WebViewBinding: seven final views, passed
 * in already cast from the slot array, plus the activity and viewModel fields that the subclass
 * setters write. localFieldCount is forwarded to ViewDataBinding, which uses it to size its
 * observed-field table; WebViewBinding passes 0.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import webview.WebViewModel;

public abstract class WebViewBindingBase extends ViewDataBinding {
    public final android.widget.ImageButton closeButton;
    public final android.widget.ProgressBar loadingProgress;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final com.meldatro.apps.scaletradingcalculator.custom.toolbar.CustomToolbar toolbar;
    public final android.widget.TextView toolbarTitleTextView;
    public final android.widget.LinearLayout topLayout;
    public final android.webkit.WebView webView;
    /**
     * Public and mutable, and null until set through setVariable or the setters. While the
     * activity is null, handleClick ignores clicks.
     */
    public com.meldatro.apps.scaletradingcalculator.ui.webview.WebViewActivity activity;
    public WebViewModel viewModel;
    public WebViewBindingBase(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageButton closeButton
        , android.widget.ProgressBar loadingProgress
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.meldatro.apps.scaletradingcalculator.custom.toolbar.CustomToolbar toolbar
        , android.widget.TextView toolbarTitleTextView
        , android.widget.LinearLayout topLayout
        , android.webkit.WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.loadingProgress = loadingProgress;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.toolbarTitleTextView = toolbarTitleTextView;
        this.topLayout = topLayout;
        this.webView = webView;
    }
}
