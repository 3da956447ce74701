/*
 * Application entry point that initializes the push client once per process with this context and
 * the app id, before any activity starts.
 */
package com.s109.copenhagenparts;

import android.app.Application;

import app.push.PushClient;
import app.push.PushSdk;

public final class MyApp extends Application {

    public final String appId = "ONESIGNAL_APP_ID";

    public MyApp() {
        super();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        ((PushClient) PushSdk.instance.getValue()).initWithContext(this, this.appId);
    }
}
