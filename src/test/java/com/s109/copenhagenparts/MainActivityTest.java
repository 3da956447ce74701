/*
 * Checks MainActivity under Robolectric, end to end. One part covers the push client, the feed
 * WebView's binding, insets, settings and user agent. The other part covers what its WebView and
 * chrome clients do with links, the back key, file picks and media permission requests. Most tests
 * begin with start, which builds the activity and idles the main looper until the feed has loaded.
 * Robolectric shadows stand in for the system: they record started intents, loaded URLs, goBack
 * calls and requested permissions. checkActivities(true) makes intents with no matching app fail.
 */
package com.s109.copenhagenparts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.WindowInsets;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.push.PushClient;
import app.push.PushSdk;
import app.ui.BackKeyListener;
import app.ui.FeedChromeClient;
import app.ui.UrlOverrideClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // The launcher activity, started and let finish its start-up (the feed loads on the main looper)
    static MainActivity start() throws InterruptedException {
        // setup() runs the activity through create, start and resume. Start-up then continues off
        // the main thread and posts the feed's set-up back to it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls up to 500 times, 10 ms apart (about 5 seconds), idling the main looper each time
        // so posted work runs. If the feed never loads, it returns anyway and the callers'
        // assertions fail.
        for (int i = 0; i < 500 && shadowOf(activity.feedView).getLastLoadedUrl() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void appStartsThePushClientWithItsAppId() {
        // No activity is started here: the application Robolectric creates is expected to have set
        // up the single client, and getValue returns that same instance.
        PushClient client = (PushClient) PushSdk.instance.getValue();
        assertSame(RuntimeEnvironment.getApplication(), client.context);
        assertEquals("ONESIGNAL_APP_ID", client.appId);
    }

    @Test
    public void feedIsBoundPaddedAndLoaded() throws Exception {
        MainActivity activity = start();
        WebView feed = activity.feedView;
        assertSame(activity.binding.feed, feed);
        // The system-bar insets of 24 at the top and 48 at the bottom must become the root's
        // padding, so the feed is not drawn under the bars.
        activity.binding.root.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(0, 24, 0, 48)).build());
        assertEquals(24, activity.binding.root.getPaddingTop());
        assertEquals(48, activity.binding.root.getPaddingBottom());

        assertEquals(activity.FEED_URL, shadowOf(feed).getLastLoadedUrl());
        assertTrue(feed.getSettings().getJavaScriptEnabled());
        assertTrue(feed.getSettings().getDomStorageEnabled());
        assertTrue(shadowOf(feed).getWebViewClient() instanceof UrlOverrideClient);
        assertTrue(shadowOf(feed).getWebChromeClient() instanceof FeedChromeClient);

        // Running configureFeedWebView again on a user agent that contains "; wv" must drop just
        // that token and leave the rest unchanged.
        feed.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 15; wv) Chrome");
        activity.configureFeedWebView();
        assertEquals("Mozilla/5.0 (Linux; Android 15) Chrome", feed.getSettings().getUserAgentString());
    }

    /**
     * A minimal main-frame GET request with a user gesture and no headers, enough for the URL
     * override client to decide on a URL.
     */
    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    @Test
    public void linksStayOrGoOut() throws Exception {
        MainActivity activity = start();
        WebView feed = activity.feedView;
        UrlOverrideClient client = (UrlOverrideClient) shadowOf(feed).getWebViewClient();
        // An https link returns false, so the WebView loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(feed, request("https://example.org/page")));

        // A tel: link is handed out as an ACTION_VIEW intent carrying the same Uri, and the
        // WebView does not load it.
        assertTrue(client.shouldOverrideUrlLoading(feed, request("tel:5550100")));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals(Uri.parse("tel:5550100"), dial.getData());

        // From here on, intents with no matching activity fail to start. The upi: link therefore
        // takes the not-found path and shows the "App not found" toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(feed, request("upi://pay?pa=shop@bank&am=10")));
        assertEquals("App not found", ShadowToast.getTextOfLatestToast());

        // With no app for the intent: link, its https browser_fallback_url is decoded and loaded
        // in the feed.
        assertTrue(client.shouldOverrideUrlLoading(feed, request("intent://scan/#Intent;scheme=zxing;"
                + "package=com.example.scanner;S.browser_fallback_url=https%3A%2F%2Fexample.org%2Fscan;end")));
        assertEquals("https://example.org/scan", shadowOf(feed).getLastLoadedUrl());
        // A file: fallback is not loaded: the last loaded URL stays the https one from the
        // previous step.
        assertTrue(client.shouldOverrideUrlLoading(feed, request("intent://scan/#Intent;scheme=zxing;"
                + "package=com.example.scanner;S.browser_fallback_url=file%3A%2F%2F%2Fsdcard%2Fscan.html;end")));
        assertEquals("https://example.org/scan", shadowOf(feed).getLastLoadedUrl());
    }

    @Test
    public void backKeyGoesBackOnlyWithHistory() throws Exception {
        MainActivity activity = start();
        BackKeyListener listener = new BackKeyListener(activity);
        // An ACTION_UP back key: with no history the listener returns false and never calls
        // goBack, so the system handles back.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        assertFalse(listener.onKey(activity.feedView, KeyEvent.KEYCODE_BACK, back));
        assertEquals(0, shadowOf(activity.feedView).getGoBackInvocations());

        // Once the shadow reports history, the same key is consumed, and goBack runs exactly once.
        shadowOf(activity.feedView).setCanGoBack(true);
        assertTrue(listener.onKey(activity.feedView, KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(activity.feedView).getGoBackInvocations());
    }

    @Test
    public void feedStateIsSaved() throws Exception {
        MainActivity activity = start();
        Bundle state = new Bundle();
        activity.onSaveInstanceState(state);
        // This only checks that the activity saves something; what the bundle holds is not
        // checked.
        assertFalse(state.isEmpty());
    }

    /**
     * A chooser asking for any type of file in single-open mode, whose intent Robolectric can
     * record and answer.
     */
    static WebChromeClient.FileChooserParams chooser() {
        return new WebChromeClient.FileChooserParams() {
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"); }
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[0]; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
        };
    }

    @Test
    public void pickedFileOrCancelReachesThePage() throws Exception {
        MainActivity activity = start();
        WebChromeClient chrome = shadowOf(activity.feedView).getWebChromeClient();
        List<Uri[]> answers = new ArrayList<>();
        ValueCallback<Uri[]> page = answers::add;
        ShadowActivity shadow = shadowOf(activity);

        assertTrue(chrome.onShowFileChooser(activity.feedView, page, chooser()));
        Uri picked = Uri.parse("content://media/photo/1");
        // The answered intent must be the one the launcher started, so the result reaches
        // ResultCallback. With data set and no ClipData, it takes the single-Uri branch.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, answers.get(0)[0]);

        assertTrue(chrome.onShowFileChooser(activity.feedView, page, chooser()));
        // A cancel with no Intent reaches the page as null, as a second answer.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, answers.size());
        assertNull(answers.get(1));

        // a chooser still waiting gets null; with no app to pick, the page's callback is let go
        assertTrue(chrome.onShowFileChooser(activity.feedView, page, chooser()));
        shadowOf(activity.getApplication()).checkActivities(true);
        // The third chooser is still waiting when the fourth call arrives, so the fourth call
        // first answers it with null, making three answers. Its launch then fails, so it returns
        // false and leaves the field null.
        assertFalse(chrome.onShowFileChooser(activity.feedView, page, chooser()));
        assertEquals(3, answers.size());
        assertNull(answers.get(2));
        assertNull(activity.fileChooserCallback);
    }

    @Test
    public void cameraRequestFollowsThePermission() throws Exception {
        MainActivity activity = start();
        WebChromeClient chrome = shadowOf(activity.feedView).getWebChromeClient();
        List<String> answers = new ArrayList<>();
        PermissionRequest camera = new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse("https://example.org"); }
            public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
            public void grant(String[] resources) { answers.add("granted"); }
            public void deny() { answers.add("denied"); }
        };
        // The permission the client maps video capture to, as the activity's result handler
        // receives it.
        String[] asked = {"android.permission.CAMERA"};

        chrome.onPermissionRequest(camera);
        // The app lacks the camera permission, so the request goes to the system under code 101.
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(101, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        // The grant result does not give the permission to the app under Robolectric, so this
        // second request asks again. Its denial must reach the page as deny.
        chrome.onPermissionRequest(camera);
        activity.onRequestPermissionsResult(101, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(List.of("granted", "denied"), answers);
        // After both answers the activity has cleared the pending request.
        assertNull(activity.pendingPermissionRequest);
    }
}
