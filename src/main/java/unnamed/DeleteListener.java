/*
 * A Runnable whose selector byte picks one of four jobs, with first and second holding that job's
 * untyped inputs: the crop activity and image uri, a list screen and a hall, a shared done flag
 * and a card view, or a list screen and a status. Both deletes enqueue an API call whose callback
 * is a StatusLoadCallback on the same screen.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import org.pritetec.aceminsk.R;
import org.pritetec.aceminsk.activities.main.AvatarCropActivity;
import org.pritetec.aceminsk.network.dto.HallResponse;
import org.pritetec.aceminsk.network.dto.StatusResponse;

/**
 * 1: decode the picked image for the crop screen; 9: delete a hall; 13: end the list card's
 * re-enter animation; 16: delete a status.
 */
public final class DeleteListener implements Runnable {
    public final Object first;
    public final Object second;
    public final byte kind;

    public DeleteListener(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                // on a worker thread, decode the picked image at most 2048 px a
                // side, then hand it to the crop view on the main thread
                AvatarCropActivity crop = (AvatarCropActivity) first;
                Uri uri = (Uri) second;
                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap decoded = null;
                try {
                    // The first pass reads only the image size into outWidth and outHeight and
                    // allocates no pixels.
                    options.inJustDecodeBounds = true;
                    try (InputStream in = crop.getContentResolver().openInputStream(uri)) {
                        BitmapFactory.decodeStream(in, null, options);
                    }
                    options.inJustDecodeBounds = false;
                    // Doubles the sample size until the longer side fits: a 5000 px side goes 1,
                    // 2, 4 and is decoded at 1250 px.
                    options.inSampleSize = 1;
                    while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) {
                        options.inSampleSize *= 2;
                    }
                    // The stream is opened again because the first pass has consumed it.
                    try (InputStream in = crop.getContentResolver().openInputStream(uri)) {
                        decoded = BitmapFactory.decodeStream(in, null, options);
                    }
                } catch (IOException | RuntimeException e) {
                    // an unreadable image is reported below
                }
                // Copied into an effectively final local so the lambda can capture it.
                Bitmap bitmap = decoded;
                crop.runOnUiThread(() -> {
                    if (bitmap == null) {
                        // A null bitmap, from a failed read or an undecodable file, closes the
                        // screen after the message.
                        crop.showMessage(R.string.avatar_load_error);
                        crop.finish();
                        return;
                    }
                    AvatarCropBinding views = (AvatarCropBinding) crop.binding;
                    views.cropView.setBitmap(bitmap);
                    // Save is enabled only once an image is in the view.
                    views.btnSave.setEnabled(true);
                });
                break;
            }
            case 9: {
                // hall
                BaseListActivity halls = (BaseListActivity) first;
                AppContainer.from(halls).hallApi
                        .delete(((HallResponse) second).id())
                        .enqueue(new StatusLoadCallback(halls, halls, new SheetHolder[0], (byte) 8));
                break;
            }
            case 13: {
                // the lifted card settles back once, on whichever comes first of
                // the transition's end and the fallback
                boolean[] done = (boolean[]) first;
                // A one-element array lets the flag be shared and written by reference.
                if (done[0]) break;
                done[0] = true;
                ((View) second).animate().translationY(0f).translationZ(0f).setDuration(380).start();
                break;
            }
            // Any selector other than 1, 9 and 13 deletes a status.
            default: {
                // kind 16, status
                BaseListActivity statuses = (BaseListActivity) first;
                AppContainer.from(statuses).adminApi
                        .deleteStatus(((StatusResponse) second).id())
                        .enqueue(new StatusLoadCallback(statuses, statuses, new SheetHolder[0], (byte) 8));
                break;
            }
        }
    }
}
