/*
 * Event notifier for permission prompts. It also reports whether a request is possible and exposes
 * a suspending prompt that takes a settings-fallback flag.
 */
package app.subscription;

import kotlin.coroutines.Continuation;

import com.onesignal.common.events.IEventNotifier;

public interface PermissionPromptObservable extends IEventNotifier {

    boolean getCanRequestPermission();

    @Override
    boolean getHasSubscribers();

    Object prompt(boolean fallbackToSettings, Continuation continuation);

    @Override
    void subscribe(Object handler);

    @Override
    void unsubscribe(Object handler);
}
