// Stand-in for the push SDK's (com.onesignal) event notifier type; no registry here serves the SDK.
package com.onesignal.common.events;

public interface IEventNotifier {

    boolean getHasSubscribers();

    void subscribe(Object handler);

    void unsubscribe(Object handler);
}
