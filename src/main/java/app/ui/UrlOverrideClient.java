/*
 * Decides for each WebView navigation whether the page loads in place or is handed to another app.
 * Web schemes and unrecognised schemes return false, so the WebView loads them itself.
 * Payment-style URLs, intent: URIs and a fixed set of app schemes are launched with startActivity
 * and return true. If an intent: URI cannot be launched, an http or https browser fallback URL
 * embedded in it is loaded in the WebView instead.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.s109.copenhagenparts.MainActivity;

import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class UrlOverrideClient extends WebViewClient {
    public final MainActivity activity;

    public UrlOverrideClient(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webRequest) {
        Uri uri;
        String scheme;
        // A request with no URL or no scheme is left to the WebView.
        if (webRequest == null || (uri = webRequest.getUrl()) == null || (scheme = uri.getScheme()) == null) return false;

        String fallbackUrl;
        Log.e("WV", "url=" + uri + " scheme=" + scheme);
        if (scheme.equals("http") || scheme.equals("https")) {
            return false;
        }

        String uriStr = uri.toString();
        Context context = this.activity;

        // Matches substrings anywhere in the full URI, case-sensitively. If no app can take the
        // link, a toast is shown and the WebView still does not load it.
        if (StringsKt.contains(uriStr, "://pay?", false) || StringsKt.contains(uriStr, "://upi/pay?", false) || StringsKt.contains(uriStr, "paytmmp://", false)){

            try {
                context.startActivity(new Intent("android.intent.action.VIEW", uri));
                return true;
            } catch (Exception e) {
                Toast.makeText(context, "App not found", Toast.LENGTH_SHORT).show();
                return true;
            }
        }

        if (scheme.equals("intent")) {
            try {
                Intent intent = Intent.parseUri(uriStr, Intent.URI_INTENT_SCHEME);
                // Adding BROWSABLE and clearing the component and selector means the intent
                // resolves only by action and data, to activities that accept browser links, and
                // not to a component named in the URI.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                fallbackUrl = null;
                try {
                    // Prefer the typed "S." extra, then the bare parameter
                    Matcher matcher = Pattern.compile("S\\.browser_fallback_url=([^;]+)").matcher(uriStr);
                    if (matcher.find(0)) {
                        fallbackUrl = URLDecoder.decode(matcher.group(1), "UTF-8");
                    } else {
                        Matcher bareMatcher = Pattern.compile("browser_fallback_url=([^;]+)").matcher(uriStr);
                        if (bareMatcher.find(0)) {
                            fallbackUrl = URLDecoder.decode(bareMatcher.group(1), "UTF-8");
                        }
                    }
                } catch (Exception e2) {
                    Log.e("MainActivity", "Error extracting fallback URL", e2);
                }
                String fallbackScheme = fallbackUrl == null ? null : Uri.parse(fallbackUrl).getScheme();
                // Any other fallback scheme, or none at all, leaves the page unchanged. True is
                // still returned, so the intent: URL itself never loads.
                if (webView != null && ("http".equalsIgnoreCase(fallbackScheme) || "https".equalsIgnoreCase(fallbackScheme))) webView.loadUrl(fallbackUrl);
                return true;
            }
        }

        // A failure to open one of these schemes is only logged. Returning true stops the WebView
        // from trying to load a scheme it cannot handle.
        if (CollectionsKt.listOf(new String[]{"market", "tel", "mailto", "sms", "whatsapp", "viber"}).contains(scheme)) {
            try {
                context.startActivity(new Intent("android.intent.action.VIEW", uri));
                return true;
            } catch (Exception e) {
                Log.e("WV", "Cannot open scheme: ".concat(scheme), e);
                return true;
            }
        }

        // Any other non-web scheme falls through to the WebView's own handling.
        return false;
    }
}
