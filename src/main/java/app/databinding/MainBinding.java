/*
 * Holds the inflated layout's ConstraintLayout root and its WebView named feed. Both are set once,
 * by the constructor.
 */
package app.databinding;

import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class MainBinding {

    public final ConstraintLayout root;
    public final WebView feed;

    public MainBinding(ConstraintLayout root, WebView feed) {
        this.root = root;
        this.feed = feed;
    }
}
