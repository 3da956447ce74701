// Stand-in for the push SDK's client (com.onesignal), which no registry here serves.
// It keeps what it is given and logs that it started; it sends nothing anywhere.
package app.push;

import android.content.Context;
import android.util.Log;

public final class PushClient {

    public Context context;
    public String appId;

    public final void initWithContext(Context context, String appId) {
        this.context = context;
        this.appId = appId;
        Log.i("PushClient", "push client started for app " + appId);
    }
}
