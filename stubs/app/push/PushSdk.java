// Stand-in for the push SDK's entry point (com.onesignal), which no registry here serves:
// the one client, made on first use.
package app.push;

import app.core.result.SynchronizedLazy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PushSdk {

    public static final SynchronizedLazy instance = new SynchronizedLazy(new ClientFactory());

    static final class ClientFactory extends Lambda<Object> implements Function0<Object> {

        ClientFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return new PushClient();
        }
    }
}
