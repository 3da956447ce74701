/*
 * Makes the window draw its content under the status and navigation bars, leaving insets for the
 * app to handle.
 */
package app.compat;

import android.view.Window;

public final class EdgeToEdge {

    // API 30+: content is drawn behind the system bars
    public static void enable(Window window) {
        window.setDecorFitsSystemWindows(false);
    }
}
