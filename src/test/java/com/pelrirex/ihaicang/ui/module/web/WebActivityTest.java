/*
 * Opens WebActivity on hand-built WebEntity values and checks how it titles, loads and routes
 * pages, working through the shadow of its WebView. Tests call the WebView's own client callbacks,
 * onReceivedTitle and shouldOverrideUrlLoading, directly to act as the page. They then read what
 * the activity loaded, showed in its title bar, started, or asked in a dialog. The WebEntity
 * constructor takes the content type, the content, the title and two flags, whose effects the
 * tests below pin down.
 */
package com.pelrirex.ihaicang.ui.module.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.Screens;
import com.pelrirex.ihaicang.model.WebEntity;
import com.pelrirex.ihaicang.ui.webgroup.WebGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    /**
     * A local address; nothing is fetched, because the shadow WebView only records what it is
     * asked to load.
     */
    private static final String PAGE = "http://127.0.0.1/page.html";

    @Before
    public void forgetEarlierClicks() {
        // Starts each test without remembered clicks, so title-bar taps in one test cannot affect
        // the next.
        Screens.forgetClicks();
    }

    private static WebActivity open(WebEntity entity) {
        // Starts WebActivity with extras built by its own createArguments, the way the app hands
        // over an entity.
        return Screens.open(WebActivity.class, WebActivity.createArguments(entity));
    }

    private static WebView webView(WebActivity activity) {
        // Reaches the WebView through the activity's helper.
        return activity.webViewHelper.getWebView();
    }

    private static String title(WebActivity activity) {
        // The centre view of the title bar is expected to be a TextView.
        return ((TextView) activity.titleBar.centerView).getText().toString();
    }

    @Test
    public void showsTheUrlWithThePagesTitleWhenTheEntityHasNone() {
        WebActivity activity = open(new WebEntity(WebGroup.ContentType.URL, PAGE, null, true, false));
        ShadowWebView web = shadowOf(webView(activity));
        // A URL entity is passed to loadUrl as given.
        assertEquals(PAGE, web.getLastLoadedUrl());

        // With no title in the entity, the title the page reports is shown.
        web.getWebChromeClient().onReceivedTitle(webView(activity), "海沧概况");
        assertEquals("海沧概况", title(activity));
    }

    @Test
    public void theEntitysTitleWinsOverThePages() {
        WebActivity activity = open(new WebEntity(WebGroup.ContentType.URL, PAGE, "详情", true, false));
        // The page's title arrives after opening and is ignored when the entity carries a title of
        // its own.
        shadowOf(webView(activity)).getWebChromeClient().onReceivedTitle(webView(activity), "页面");
        assertEquals("详情", title(activity));
    }

    @Test
    public void showsATextAsHtml() {
        WebActivity activity = open(new WebEntity(WebGroup.ContentType.TEXT, "<p>海沧</p>", "说明", true, false));
        // TEXT content goes through loadDataWithBaseURL as HTML instead of loadUrl.
        ShadowWebView.LoadDataWithBaseURL data = shadowOf(webView(activity)).getLastLoadDataWithBaseURL();
        assertEquals("<p>海沧</p>", data.data);
        assertEquals("text/html", data.mimeType);
    }

    @Test
    public void withoutTheWhitelistALinkLoadsOnceInThePage() {
        WebActivity activity = open(new WebEntity(WebGroup.ContentType.URL, PAGE, "详情", false, false));
        // With the fourth flag false, the link is still taken over: returning true stops the
        // WebView from loading it itself, so the single recorded load is the activity's own, into
        // the same view.
        assertTrue(shadowOf(webView(activity)).getWebViewClient()
                .shouldOverrideUrlLoading(webView(activity), "http://127.0.0.1/news/2.html"));
        assertEquals("http://127.0.0.1/news/2.html", shadowOf(webView(activity)).getLastLoadedUrl());
    }

    @Test
    public void offlineAPageWithoutItsLoadingViewStillOpens() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        WebEntity entity = new WebEntity(WebGroup.ContentType.URL, PAGE, "详情", false, true);
        // isIntercept is turned off on top of the flags given to the constructor.
        entity.isIntercept = false;
        // Offline, no URL is loaded, yet the activity is still created without failing.
        assertNull(shadowOf(webView(open(entity))).getLastLoadedUrl());
    }

    @Test
    public void aTelLinkAsksAndDialsOnConfirm() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        WebActivity activity = open(new WebEntity(WebGroup.ContentType.URL, PAGE, "详情", true, false));
        // A link with a tel query is taken over and becomes a confirm dialog instead of a page
        // load.
        assertTrue(shadowOf(webView(activity)).getWebViewClient()
                .shouldOverrideUrlLoading(webView(activity), "http://127.0.0.1/call?tel=05926888888"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("05926888888", ((TextView) dialog.findViewById(R.id.tvPhoneNum)).getText().toString());
        dialog.findViewById(R.id.tvCall).performClick();
        // Confirming both closes the dialog and starts the call.
        assertFalse(dialog.isShowing());
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:05926888888", call.getDataString());
    }

    @Test
    public void cancellingTheCallDialsNothing() {
        WebActivity activity = open(new WebEntity(WebGroup.ContentType.URL, PAGE, "详情", true, false));
        shadowOf(webView(activity)).getWebViewClient()
                .shouldOverrideUrlLoading(webView(activity), "http://127.0.0.1/call?tel=110");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvCancel).performClick();
        assertFalse(dialog.isShowing());
        // CALL_PHONE is not granted in this test, and cancelling closes the dialog without
        // starting anything.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anotherInterceptedLinkOpensANewWebPage() {
        WebActivity activity = open(new WebEntity(WebGroup.ContentType.URL, PAGE, "详情", true, true));
        shadowOf(webView(activity)).getWebViewClient()
                .shouldOverrideUrlLoading(webView(activity), "http://127.0.0.1/news/1.html");
        // With the last flag set, an ordinary link opens a new WebActivity instead of loading
        // here, and the new entity lets its left button finish.
        WebEntity next = (WebEntity) shadowOf(activity).getNextStartedActivity().getSerializableExtra("webEntity");
        assertEquals("http://127.0.0.1/news/1.html", next.content);
        assertTrue(next.leftClickFinishAble);
    }

    @Test
    public void theRightButtonOpensItsEntity() {
        WebEntity entity = new WebEntity(WebGroup.ContentType.URL, PAGE, "详情", true, false);
        entity.rightTitle = "图片";
        // The page the title bar's right button opens; rightTitle is the label shown on that
        // button.
        entity.titleRightEntity = new WebEntity(WebGroup.ContentType.URL, "http://127.0.0.1/images.html", "图片", true, false);
        WebActivity activity = open(entity);
        assertEquals("图片", ((TextView) activity.titleBar.rightView).getText().toString());

        activity.titleBar.rightView.performClick();
        WebEntity next = (WebEntity) shadowOf(activity).getNextStartedActivity().getSerializableExtra("webEntity");
        assertEquals("http://127.0.0.1/images.html", next.content);
    }

    @Test
    public void titleLeftWalksBackThroughTheHistoryFirst() {
        WebActivity activity = open(new WebEntity(WebGroup.ContentType.URL, PAGE, "详情", true, false));
        // The shadow now reports history to go back to.
        shadowOf(webView(activity)).setCanGoBack(true);
        activity.titleBar.leftView.performClick();
        // One goBack and no finish: the left button walks back through the page history before
        // leaving.
        assertEquals(1, shadowOf(webView(activity)).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        WebActivity finishing = open(new WebEntity(WebGroup.ContentType.URL, PAGE, "详情", true, true));
        shadowOf(webView(finishing)).setCanGoBack(true);
        finishing.titleBar.leftView.performClick();
        // With the last flag set, the left button finishes at once, even with history left.
        assertTrue(finishing.isFinishing());
    }
}
