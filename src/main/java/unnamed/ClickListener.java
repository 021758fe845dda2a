/*
 * Handles the avatar crop screen's two buttons, chosen by a selector byte. Back closes the screen.
 * Save cuts the circled area out of the loaded bitmap and uploads it, and save stays disabled
 * until the call answers. On success the screen returns RESULT_OK and closes; on failure save is
 * enabled again and the error goes through the activity.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import java.io.ByteArrayOutputStream;

import okhttp3.RequestBody;
import retrofit2.Call;

import org.pritetec.aceminsk.activities.main.AvatarCropActivity;
import org.pritetec.aceminsk.ui.AvatarCropView;

/** The crop screen's buttons: 0 back, 1 save. */
public final class ClickListener implements View.OnClickListener {
    /** The side of the uploaded square, in pixels. */
    public static final int AVATAR_SIZE = 512;

    public final AvatarCropActivity activity;
    public final byte kind;

    public ClickListener(AvatarCropActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            default:
                save();
                break;
        }
    }

    /** Cuts the circle's square out of the image, scales it and uploads it as a JPEG. */
    public void save() {
        AvatarCropBinding views = (AvatarCropBinding) activity.binding;
        AvatarCropView crop = views.cropView;
        // The view's matrix maps the image onto the screen; its inverse maps the circle back.
        Matrix inverse = new Matrix();
        crop.matrix.invert(inverse);
        RectF square = new RectF(crop.cropRect);
        inverse.mapRect(square);
        Rect source = new Rect();
        square.round(source);
        // Clips the rounded rectangle to the bitmap so createBitmap gets no pixels outside it;
        // e.g. a square from -10 to 300 on a 280-wide image becomes 0 to 280.
        source.intersect(0, 0, crop.bitmap.getWidth(), crop.bitmap.getHeight());
        Bitmap cut = Bitmap.createBitmap(crop.bitmap, source.left, source.top, source.width(), source.height());
        // The cut is stretched to an AVATAR_SIZE square whatever its own size, with filtering.
        Bitmap scaled = Bitmap.createScaledBitmap(cut, AVATAR_SIZE, AVATAR_SIZE, true);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // JPEG quality 90 of 100; the bytes stay in memory for the request body.
        scaled.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);

        // Blocks a second upload while this one is in flight.
        views.btnSave.setEnabled(false);
        AppContainer.from(activity).userRepository
                .uploadAvatar(RequestBody.create(AvatarCropActivity.IMAGE_JPEG, jpeg.toByteArray()))
                .enqueue(new BaseCallback(activity) {
                    @Override
                    public void onSuccess(Call call, Object result) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        views.btnSave.setEnabled(true);
                        super.onFailure(code, message);
                    }
                });
    }
}
