package unnamed;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnSuccessListener;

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
                // AVATAR-ISSUE-7
                break;
            default:
                // AVATAR-ISSUE-7: kind 2
                break;
        }
    }

    @Override
    public void onSuccess(Object token) {
        // PUSH-ISSUE-12: kind 3
    }
}
