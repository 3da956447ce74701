/*
 * Handles the feed page's file picks and its camera or microphone requests through state that
 * MainActivity holds. A file pick stores the page's callback in fileChooserCallback and launches
 * the activity's chooser launcher. ResultCallback later answers and clears that callback. A media
 * request is parked in pendingPermissionRequest. It is granted at once when nothing is missing.
 * Otherwise it is left for the activity's permission result to grant or deny.
 */
package app.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.s109.copenhagenparts.MainActivity;

import java.util.ArrayList;

public final class FeedChromeClient extends WebChromeClient {
    public final MainActivity activity;

    public FeedChromeClient(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // WebView expects every file-chooser callback to be answered once. A chooser still waiting
        // gets null before it is replaced.
        ValueCallback waiting = activity.fileChooserCallback;
        if (waiting != null) {
            waiting.onReceiveValue(null);
        }
        activity.fileChooserCallback = filePathCallback;
        try {
            activity.fileChooserLauncher.launch(fileChooserParams.createIntent());
            // Returning true tells WebView that the app now owns the callback and will answer it.
            return true;
        } catch (ActivityNotFoundException e) {
            // With no app able to handle the intent, the callback is dropped unanswered and false
            // is returned, so the field never keeps a callback that cannot be answered.
            activity.fileChooserCallback = null;
            return false;
        }
    }

    // Camera and microphone asked by the page: granted once the app holds their permissions
    @Override
    public final void onPermissionRequest(PermissionRequest request) {
        // Stored before the check, so the activity can find the request when the permission dialog
        // returns.
        activity.pendingPermissionRequest = request;
        ArrayList<String> missing = new ArrayList<>();
        for (String resource : request.getResources()) {
            String permission = null;
            // Only video and audio capture map to a permission. Any other resource is never
            // counted as missing.
            if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
                permission = Manifest.permission.CAMERA;
            } else if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
                permission = Manifest.permission.RECORD_AUDIO;
            }
            if (permission != null && activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // Every requested resource is granted, including any that map to no permission.
            request.grant(request.getResources());
            activity.pendingPermissionRequest = null;
            return;
        }
        // Only the permissions still lacking are asked for. The request stays pending until
        // onRequestPermissionsResult with MEDIA_PERMISSION_REQUEST settles it.
        activity.requestPermissions(missing.toArray(new String[0]), MainActivity.MEDIA_PERMISSION_REQUEST);
    }
}
