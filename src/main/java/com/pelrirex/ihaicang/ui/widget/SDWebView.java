/*
 * Wraps a WebView in a ViewFlipper and selects a flipper child by page state: showContent selects
 * child 0, showLoading child 1, and an error for the stored URL child 2. The layout is inflated
 * and the start URL read from XML in the constructor, but setUrl only stores a non-empty URL,
 * which is used to match failing loads and in log output. The client that drives these switches is
 * installed only when setLoadListener is called. Link clicks go to the listener if one is set, and
 * otherwise to an external ACTION_VIEW activity.
 */
package com.pelrirex.ihaicang.ui.widget;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.pelrirex.ihaicang.R;

/**
 * WebView that flips between content, loading and error views.
 */
@SuppressLint("SetJavaScriptEnabled")
public class SDWebView extends LinearLayout implements View.OnClickListener {

    /**
     * Consulted by shouldOverrideUrlLoading when set; its answer replaces the default of handing
     * the link to an external ACTION_VIEW activity.
     */
    public interface UrlOverrideListener {

        /**
         * Give the host application a chance to take over the control when a new
         * url is about to be loaded in the current WebView.
         *
         * @param view WebView that is initiating the callback.
         * @param url The url to be loaded.
         * @return True if the host application wants to leave the current
         *         WebView and handle the url itself, otherwise return false.
         */
        boolean shouldOverrideUrl(WebView view, String url);
    }

    WebView webView;
    ViewFlipper viewFlipper;
    /**
     * Stays empty until a non-empty URL is set. Only an error whose failing URL equals this value
     * switches the flipper to the error child.
     */
    private String url = "";
    /**
     * Set when the stored URL fails and cleared when a new page starts. While it is set, a
     * finished load leaves the error child showing instead of switching to content.
     */
    private boolean hasError = false;

    private UrlOverrideListener loadListener = null;

    /**
     * Inflation must come before findViews, since the WebView and ViewFlipper exist only after it.
     * The url attribute is read last; when it is missing or empty, setUrl ignores it and the URL
     * stays empty.
     */
    public SDWebView(Context context, AttributeSet attr) {
        super(context, attr);
        LayoutInflater.from(context).inflate(R.layout.sd_webview, this, true);
        findViews();
        init();
        TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.SDWebview);
        setUrl(ta.getString(R.styleable.SDWebview_url));
        ta.recycle();
    }

    void setCurrentIndex(int index) {
        // The flipper is changed only when the index differs, so repeated calls for the child
        // already shown do nothing.
        if (index != viewFlipper.getDisplayedChild()) {
            viewFlipper.setDisplayedChild(index);
        }
    }

    void findViews() {
        webView = (WebView) findViewById(R.id.wvContent);
        viewFlipper = (ViewFlipper) findViewById(R.id.vfContent);
    }

    public WebView getWebView() {
        return webView;
    }

    void init() {

    }

    public void setUrl(String url) {
        // Null or empty input is ignored, and the previous URL is kept.
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
            Log.i("SDWebView", this.url);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public WebSettings getWebSettings() {
        return webView.getSettings();
    }

    void logCacheMode() {

        log("Cache Mode: " + webView.getSettings().getCacheMode() + url);
    }

    /**
     * Enables JavaScript and installs the client that reports loading state.
     */
    void setupWebViewClient() {
        webView.getSettings().setJavaScriptEnabled(true);
        // A new client is installed on each setLoadListener call and replaces any earlier one.
        // Until that happens, this class attaches no client, so page loads do not switch the
        // flipper.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                showContent();
                log("onPageFinished");
                logCacheMode();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                log("onReceivedError");
                // Only an error for the stored URL selects the error child. Errors for any other
                // URL are logged and otherwise leave the shown child unchanged.
                if (failingUrl.equals(url)) {
                    setCurrentIndex(2);
                    hasError = true;
                }
                logCacheMode();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                logCacheMode();
                // A listener, when set, decides alone, and the external-intent path below is
                // skipped.
                if (loadListener != null) {
                    return loadListener.shouldOverrideUrl(view, url);
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // NEW_TASK lets startActivity work even when the view's context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app opens this link, so it is left unopened.
                }
                // Returning true keeps the WebView from loading the link itself, whether or not an
                // external app opened it.
                return true;
            }

        });
    }

    void showLoading() {
        log("onStartLoadPage");
        setCurrentIndex(1);
        // Clearing the flag gives each new page load a fresh chance to reach the content child.
        hasError = false;
    }

    void showContent() {
        log("onPageLoadFinished");
        // After an error for the stored URL, the error child stays visible until the next page
        // start clears the flag.
        if (!hasError) setCurrentIndex(0);
    }

    /**
     * Calling this with any value, including null, is what enables JavaScript and installs the
     * client. Passing null restores the external-intent default for link clicks.
     */
    public void setLoadListener(UrlOverrideListener listener) {
        loadListener = listener;
        log("setLoadListener");
        setupWebViewClient();
    }

    void log(String msg) {
        Log.d("SDWebView", msg);
    }
}
