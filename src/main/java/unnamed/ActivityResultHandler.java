package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnSuccessListener;

import org.pritetec.aceminsk.activities.main.AvatarCropActivity;
import org.pritetec.aceminsk.activities.main.MainActivity;

/** 1: the crop screen's result; 2: the picked image; 3: the push token. */
public final class ActivityResultHandler implements ActivityResultCallback, OnSuccessListener {
    public final MainActivity activity;
    public final byte kind;

    public ActivityResultHandler(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 1:
                // a saved avatar shows once the profile reloads
                if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
                    activity.loadUserProfile();
                }
                break;
            default:
                // kind 2, the picked image goes to the crop screen
                if (result != null) {
                    activity.cropLauncher.launch(new Intent(activity, AvatarCropActivity.class)
                            .putExtra("uri", (Uri) result));
                }
                break;
        }
    }

    @Override
    public void onSuccess(Object token) {
        // kind 3, the device's push token
        PushRegistry.saveToken(activity, (String) token);
    }
}
