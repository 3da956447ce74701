/*
 * Suspending checks that decide whether a notification, given as JSON, may be received or, given
 * an Activity, opened.
 */
package app.notification;

import android.app.Activity;

import kotlin.coroutines.Continuation;

import org.json.JSONObject;

public interface NotificationGate {
    Object canOpenNotification(Activity activity, JSONObject notification, Continuation continuation);

    Object canReceiveNotification(JSONObject notification, Continuation continuation);
}
