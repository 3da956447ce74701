/*
 * Makes the hardware back key step back through the activity's feed WebView history. When there is
 * no history, the event is left unconsumed so the system's normal back handling runs.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.s109.copenhagenparts.MainActivity;

public final class BackKeyListener implements View.OnKeyListener {
    public final MainActivity activity;

    public BackKeyListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Back key released: navigate back inside the feed if it has history
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            // Only ACTION_UP is acted on. The matching ACTION_DOWN also arrives here and returns
            // false.
            WebView webView = this.activity.feedView;
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return false;
    }
}
