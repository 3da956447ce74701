/*
 * A Handler callback that keeps an id and an owner and returns false for every message. Returning
 * false lets the Handler go on to its own handleMessage.
 */
package app.handlers;

import android.os.Handler;
import android.os.Message;

public final class MessageCallback implements Handler.Callback {

    public final int id;
    public final Object owner;

    public MessageCallback(int id, Object owner) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message message) {
        return false;
    }
}
