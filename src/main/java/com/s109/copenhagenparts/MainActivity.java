/*
 * Hosts a full-screen WebView that loads a fixed URL. onCreate inflates the layout, finds the
 * WebView and sets up edge-to-edge insets. On API 33 and above it then starts StartupTask on the
 * IO dispatcher; otherwise it configures the WebView directly. configureFeedWebView rewrites the
 * user agent, enables scripting and storage, installs the chrome, navigation and key handlers,
 * enables third-party cookies and finally loads the URL. A pending web permission request is held
 * until the runtime permission result for code 101 arrives, and is then granted or denied.
 */
package com.s109.copenhagenparts;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.callbacks.ResultCallback;
import app.compat.EdgeToEdge;
import app.databinding.MainBinding;
import app.startup.StartupTask;
import app.ui.BackKeyListener;
import app.ui.FeedChromeClient;
import app.ui.UrlOverrideClient;
import app.ui.WindowInsetsListener;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class MainActivity extends ComponentActivity {

    public final String FEED_URL;
    public MainBinding binding;
    public WebView feedView;
    public ValueCallback fileChooserCallback;
    /**
     * Web permission request waiting on the runtime permission dialog; it is answered and cleared
     * in onRequestPermissionsResult.
     */
    public PermissionRequest pendingPermissionRequest;
    public final ActivityResultLauncher fileChooserLauncher;
    public static final int INITIAL_FLAG = 0;
    public static final int MEDIA_PERMISSION_REQUEST = 101;

    public MainActivity() {
        super();
        this.FEED_URL = "https://redirect.example/109site?site_id=109site&source=app&dirrection=reg";
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        ResultCallback callback = new ResultCallback(14, this);
        // Registering in the constructor meets the rule that result launchers be registered before
        // the activity is started.
        this.fileChooserLauncher = this.registerForActivityResult(contract, callback);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = this.getLayoutInflater();
        int index = 0;
        // Inflated without a parent so the root can be cast and set as the content view below.
        View root = inflater.inflate(R.layout.activity_main, null, false);
        View found;
        // look for the feed view among the root's children
        search: {
            if(root instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) root;
                int childCount = group.getChildCount();
                for(; index < childCount; index++) {
                    found = group.getChildAt(index).findViewById(R.id.feed);
                    if(found != null) {
                        break search;
                    }
                }
            }
            found = null;
        }
        WebView feed = (WebView) found;
        // A missing WebView fails fast, with the id's resource name in the message.
        if(feed == null) {
            String resourceName = root.getResources().getResourceName(R.id.feed);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
        ConstraintLayout layout = (ConstraintLayout) root;
        this.binding = new MainBinding(layout, feed);
        this.setContentView(layout);
        MainBinding currentBinding = this.binding;
        if(currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        this.feedView = currentBinding.feed;
        int sdkInt = Build.VERSION.SDK_INT;
        // API 30 and above use the edge-to-edge helper and an insets listener on the root; older
        // versions request layout behind the system bars through the legacy visibility flags.
        if(sdkInt >= Build.VERSION_CODES.R) {
            EdgeToEdge.enable(this.getWindow());
            currentBinding = this.binding;
            if(currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            currentBinding.root.setOnApplyWindowInsetsListener(new WindowInsetsListener());
        } else {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // On API 33 and above this method returns without calling configureFeedWebView; the only
        // further step here is the StartupTask coroutine given this activity. WebView must be
        // touched on the main thread, so work started on the IO dispatcher cannot use feedView
        // directly.
        if(sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartupTask(this, null, 1));
            return;
        }
        this.configureFeedWebView();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the media request code is handled; other codes go to the superclass alone.
        if(requestCode == MEDIA_PERMISSION_REQUEST) {
            // An empty result array, as when the dialog is interrupted, counts as denial; only the
            // first entry is checked.
            if(grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PermissionRequest request = this.pendingPermissionRequest;
                if(request != null) {
                    // Grants every resource the page asked for, not a subset.
                    request.grant(request.getResources());
                }
                // Clearing after answering prevents a second grant or deny on the same request.
                this.pendingPermissionRequest = null;
                return;
            }
            PermissionRequest request = this.pendingPermissionRequest;
            if(request != null) {
                request.deny();
            }
            this.pendingPermissionRequest = null;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        WebView feedWebView = this.feedView;
        if(feedWebView != null) {
            feedWebView.saveState(outState);
        }
    }

    public final void configureFeedWebView() {
        WebView feed = this.feedView;
        // Logged and skipped rather than thrown, so a call before onCreate has bound the view does
        // nothing.
        if(feed == null) {
            Log.e("MainActivity", "Feed WebView is not initialized");
            return;
        }

        WebSettings settings = feed.getSettings();
        WebView view = this.feedView;
        if(view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("feed");
            throw null;
        }

        // drop the WebView marker from the user agent
        String userAgent = view.getSettings().getUserAgentString();
        Intrinsics.checkNotNullExpressionValue(userAgent, "getUserAgentString(...)");
        String replace = StringsKt.replace(userAgent, "; wv", "", false);
        settings.setUserAgentString(replace);
        view = this.feedView;
        if(view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("feed");
            throw null;
        }

        WebSettings settings2 = view.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings2, "getSettings(...)");
        // These flags enable scripting, DOM storage and file access, and allow pinch zoom without
        // on-screen buttons.
        settings2.setJavaScriptEnabled(true);
        settings2.setLoadWithOverviewMode(true);
        settings2.setAllowFileAccess(true);
        settings2.setDomStorageEnabled(true);
        settings2.setBuiltInZoomControls(true);
        settings2.setDisplayZoomControls(false);
        settings2.setUseWideViewPort(true);
        settings2.setSupportZoom(true);
        settings2.setLoadsImagesAutomatically(true);
        // Compatibility mode lets the WebView decide per resource whether insecure content loads
        // on a secure page.
        settings2.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        view = this.feedView;
        if(view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("feed");
            throw null;
        }

        // Both the chrome and navigation clients receive this activity and are installed before
        // loadUrl, so the first navigation already goes through them.
        view.setWebChromeClient(new FeedChromeClient(this));
        view = this.feedView;
        if(view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("feed");
            throw null;
        }

        view.setWebViewClient(new UrlOverrideClient(this));
        view = this.feedView;
        if(view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("feed");
            throw null;
        }

        view.canGoBack();
        view = this.feedView;
        if(view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("feed");
            throw null;
        }

        // Key events on the WebView go to BackKeyListener, which is given this activity.
        view.setOnKeyListener(new BackKeyListener(this));
        CookieManager instance = CookieManager.getInstance();
        view = this.feedView;
        if(view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("feed");
            throw null;
        }

        // Third-party cookies are set per WebView and are off by default on newer API levels,
        // hence the explicit enable.
        instance.setAcceptThirdPartyCookies(view, true);
        view = this.feedView;
        if(view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("feed");
            throw null;
        }

        // Loading comes last so every setting and client above applies to the first request.
        view.loadUrl(this.FEED_URL);
    }
}
