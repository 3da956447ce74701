/*
 * Suspending store for in-app messages: callers can list them, save one, or clear the cache, and
 * each call completes through its Continuation.
 */
package app.inappmessages;

import com.onesignal.inAppMessages.internal.InAppMessage;

import kotlin.coroutines.Continuation;

public interface InAppMessageStore {

    Object cleanCachedInAppMessages(Continuation continuation);

    Object listInAppMessages(Continuation continuation);
    Object saveInAppMessage(InAppMessage message, Continuation continuation);
}
