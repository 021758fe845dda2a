package unnamed;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * 18: the answer to the notification permission; 22: a failed push-token request. Neither needs
 * more: without the permission PushService posts nothing, without a token no message comes.
 */
public final class ResultHandler implements ActivityResultCallback, OnFailureListener {
    public final byte kind;

    public ResultHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
    }

    @Override
    public void onFailure(Exception e) {
    }
}
