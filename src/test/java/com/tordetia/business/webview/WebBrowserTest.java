/*
 * Robolectric tests that drive the in-app browser the way a user reaches it. openHelp builds the
 * settings screen, clicks its help row, and takes the browser that screen started. Most tests
 * first start the backend and launch the app, then work through that browser: the URL its WebView
 * loaded, how its WebViewClient routes links, the JS interface it registered, its offline view,
 * and its share button. The scheme-link test is the exception and opens the browser through
 * SchemeUrlManager instead. fromPage runs bridge calls off the main thread, as a page script's
 * calls arrive.
 */
package com.tordetia.business.webview;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lab.schemeurl.SchemeUrlManager;

import com.tordetia.app.AppDriver;
import com.tordetia.business.home.IndexActivity;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.login.UserEnterActivity;
import com.tordetia.business.setting.SettingActivity;
import com.tordetia.business.share.ShareTest;
import com.tordetia.business.tripservice.CreateTripGuideActivity;
import com.tordetia.business.tripservice.ServiceDetailActivity;
import com.tordetia.service.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app browser: pages from the server, tordetia:// links, the page's JS bridge, and the no-network state. */
@RunWith(RobolectricTestRunner.class)
public class WebBrowserTest {

    /** Settings' help row opens the browser, as a person would reach it. */
    static WebBrowserActivity openHelp() throws Exception {
        // setup() takes the activity through creation and resume, so the help row is laid out and
        // clickable before the click.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AppDriver.click(settings, R.id.help_layout);
        return AppDriver.next(settings, WebBrowserActivity.class);
    }

    static WebView webView(Activity browser) {
        return (WebView) browser.findViewById(R.id.webView);
    }

    /** Calls the page's JS bridge as a page script does: on a thread of its own (the WebView's JavaBridge). */
    static void fromPage(final Runnable call) throws Exception {
        // A separate thread makes any code behind the bridge that expects a non-main caller see
        // one, as it would inside a real WebView.
        Thread bridge = new Thread(call);
        bridge.start();
        // join waits for every bridge call to return, so settle runs only after all their work has
        // been posted.
        bridge.join();
        AppDriver.settle();
    }

    @Test
    public void helpPageComesFromTheServerAndItsTripLinkOpensTheTrip() throws Exception {
        AppDriver.startBackend();
        String sid = AppDriver.publish("kyo@example.com", "Tea in Gion", "40", 1, 2, 1);
        AppDriver.launch();
        WebBrowserActivity browser = openHelp();
        WebView page = webView(browser);
        // The help URL is the backend's base URL plus a fixed path, with the language passed as a
        // query parameter.
        assertEquals(AppDriver.server.baseUrl() + "/h5/help.html?lang=en", shadowOf(page).getLastLoadedUrl());
        // false means the client lets the WebView load the server's own pages itself.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, AppDriver.server.baseUrl() + "/h5/faq.html"));
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tordetia://trip?sid=" + sid));
        ServiceDetailActivity trip = AppDriver.next(browser, ServiceDetailActivity.class);
        assertTrue(AppDriver.texts(trip).contains("Tea in Gion"));
    }

    @Test
    public void pageScriptToastsSetsTitleAndMakesTheUserAnInsider() throws Exception {
        AppDriver.startBackend();
        AppDriver.launch();
        final WebBrowserActivity browser = openHelp();
        // The interface is looked up under the name it was registered with. The shadow returns it
        // untyped, hence the cast.
        final WebViewMusicianJsInterface js = (WebViewMusicianJsInterface) shadowOf(webView(browser))
                .getJavascriptInterface(WebViewMusicianJsInterface.JS_INSIDER);
        fromPage(new Runnable() {
            @Override
            public void run() {
                js.showToast("Saved");
                js.setTitle("Help center");
                js.becomeInsider();
            }
        });
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.texts(browser).contains("Help center"));
        // With no one logged in, becomeInsider sends the user to the login screen instead.
        assertEquals(UserEnterActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
        AppDriver.login("amy@example.com", "secret1");
        fromPage(new Runnable() {
            @Override
            public void run() {
                js.becomeInsider();
            }
        });
        // After login the same call switches the account away from traveller.
        assertFalse(LoginInstance.getInstance().getUserInfo().isTravel());
        // getNextStartedActivity pops started intents in order: the trip guide first, then the
        // home screen.
        assertEquals(CreateTripGuideActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
        assertEquals(IndexActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noNetworkShowsItAndATapReloadsTheWebView() throws Exception {
        AppDriver.startBackend();
        AppDriver.launch();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        // A null active network makes the device look offline before the browser is created, so it
        // shows the offline text and loads nothing.
        shadowOf(network).setActiveNetworkInfo(null);
        WebBrowserActivity browser = openHelp();
        assertTrue(AppDriver.texts(browser).contains("No internet connection, tap to retry"));
        assertNull(shadowOf(webView(browser)).getLastLoadedUrl());
        shadowOf(network).setActiveNetworkInfo(connected);
        ((View) browser.findViewById(R.id.no_network_text).getParent()).performClick();
        // as the first commit does: the tap asks the WebView to reload, nothing was loaded to reload
        assertEquals(1, shadowOf(webView(browser)).getReloadInvocations());
        // Reload loaded no URL, so the last loaded URL is still null.
        assertNull(shadowOf(webView(browser)).getLastLoadedUrl());
    }

    @Test
    public void sharedPageOffersItsLinkThroughTheShareButton() throws Exception {
        AppDriver.startBackend();
        Activity home = AppDriver.launch();
        String page = AppDriver.server.baseUrl() + "/h5/topic.html";
        String shareUrl = AppDriver.server.baseUrl() + "/h5/topic-share.html";
        // a home card's web page, handed on as the card does
        SchemeUrlManager.getInstance().handleUri(home, Uri.parse(page + "?url=" + Uri.encode(page)
                + "&isShared=1&shareUrl=" + Uri.encode(shareUrl) + "&title=Tea&subTitle=Kyoto&id=c2"));
        // The scheme handler, given the page URL with its query, started the browser.
        WebBrowserActivity browser = AppDriver.next(home, WebBrowserActivity.class);
        // Only the url parameter is loaded, without the share and title parameters around it.
        assertEquals(page, shadowOf(webView(browser)).getLastLoadedUrl());
        TextView shareButton = (TextView) browser.findViewById(R.id.bar_right_item);
        assertEquals("\u21ea", shareButton.getText().toString());
        AppDriver.click(shareButton);
        ShareTest.tap(ShareTest.dialog(browser), "Copy link");
        ClipboardManager clipboard = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is shareUrl, not the loaded page, so the share dialog takes its link
        // from the shareUrl parameter.
        assertEquals(shareUrl, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
