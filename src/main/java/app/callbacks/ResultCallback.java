/*
 * Converts the file chooser's ActivityResult into an array of Uris and passes it to the callback
 * the page left in the activity's fileChooserCallback. It then clears that field, so the next
 * chooser starts with nothing waiting.
 */
package app.callbacks;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.s109.copenhagenparts.MainActivity;

// Hands the file chooser's result to the page that asked for it
public final class ResultCallback implements ActivityResultCallback {
    public final int id;
    public final MainActivity activity;

    public ResultCallback(int id, Object owner) {
        this.id = id;
        // The owner must be a MainActivity. Any other object fails here with a ClassCastException,
        // when the callback is built rather than when a result arrives.
        this.activity = (MainActivity) owner;
    }

    @Override
    public final void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        Intent data = activityResult.getData();
        // The array stays null when the pick is cancelled or no Intent comes back, and the page
        // receives that null.
        Uri[] uris = null;
        if (activityResult.getResultCode() == Activity.RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            // Several picked files arrive as ClipData, one item per file. A single pick arrives
            // only as the Intent's data Uri.
            if (clip != null) {
                uris = new Uri[clip.getItemCount()];
                for (int i = 0; i < uris.length; i++) {
                    uris[i] = clip.getItemAt(i).getUri();
                }
            } else if (data.getData() != null) {
                uris = new Uri[]{data.getData()};
            }
        }
        ValueCallback callback = activity.fileChooserCallback;
        if (callback != null) {
            callback.onReceiveValue(uris);
        }
        // This is cleared even when no callback was waiting, so an answered callback is never
        // answered twice.
        activity.fileChooserCallback = null;
    }
}
