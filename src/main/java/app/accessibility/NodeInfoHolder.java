/*
 * Wraps an arbitrary object so it can be handed out through ValueProvider.get(). A static factory
 * builds the wrapped value as an accessibility collection-item description.
 */
package app.accessibility;

import android.os.Handler;
import android.os.Looper;
import android.view.accessibility.AccessibilityNodeInfo;

import app.function.ValueProvider;
import app.handlers.MessageCallback;

public final class NodeInfoHolder implements ValueProvider {

    public static NodeInfoHolder instance;
    public final Object value;

    public NodeInfoHolder() {
        this.value = new Object();
        // The Handler is built on the main looper and is not stored; the MessageCallback it
        // receives, given 0 and this instance, is what keeps a link to it.
        new Handler(Looper.getMainLooper(), new MessageCallback(0, this));
    }

    public NodeInfoHolder(Object value) {
        super();
        this.value = value;
    }

    public static NodeInfoHolder obtainCollectionItemInfo(boolean selected, int rowIndex, int rowSpan, int columnIndex, int columnSpan) {
        // The heading argument is always false; only the selected flag and the row and column
        // position and span are passed through.
        return new NodeInfoHolder(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected));
    }

    @Override
    public Object get() {
        return this.value;
    }
}
