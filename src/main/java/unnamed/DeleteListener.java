package unnamed;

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
                org.pritetec.aceminsk.activities.main.AvatarCropActivity crop =
                        (org.pritetec.aceminsk.activities.main.AvatarCropActivity) first;
                android.net.Uri uri = (android.net.Uri) second;
                android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
                android.graphics.Bitmap decoded = null;
                try {
                    options.inJustDecodeBounds = true;
                    try (java.io.InputStream in = crop.getContentResolver().openInputStream(uri)) {
                        android.graphics.BitmapFactory.decodeStream(in, null, options);
                    }
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = 1;
                    while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) {
                        options.inSampleSize *= 2;
                    }
                    try (java.io.InputStream in = crop.getContentResolver().openInputStream(uri)) {
                        decoded = android.graphics.BitmapFactory.decodeStream(in, null, options);
                    }
                } catch (java.io.IOException | RuntimeException e) {
                    // an unreadable image is reported below
                }
                android.graphics.Bitmap bitmap = decoded;
                crop.runOnUiThread(() -> {
                    if (bitmap == null) {
                        crop.showMessage(org.pritetec.aceminsk.R.string.avatar_load_error);
                        crop.finish();
                        return;
                    }
                    AvatarCropBinding views = (AvatarCropBinding) crop.binding;
                    views.cropView.setBitmap(bitmap);
                    views.btnSave.setEnabled(true);
                });
                break;
            }
            case 9: {
                // hall
                BaseListActivity halls = (BaseListActivity) first;
                AppContainer.from(halls).hallApi
                        .delete(((org.pritetec.aceminsk.network.dto.HallResponse) second).id())
                        .enqueue(new StatusLoadCallback(halls, halls, new SheetHolder[0], (byte) 8));
                break;
            }
            case 13: {
                // the lifted card settles back once, on whichever comes first of
                // the transition's end and the fallback
                boolean[] done = (boolean[]) first;
                if (done[0]) break;
                done[0] = true;
                ((android.view.View) second).animate().translationY(0f).translationZ(0f).setDuration(380).start();
                break;
            }
            default: {
                // kind 16, status
                BaseListActivity statuses = (BaseListActivity) first;
                AppContainer.from(statuses).adminApi
                        .deleteStatus(((org.pritetec.aceminsk.network.dto.StatusResponse) second).id())
                        .enqueue(new StatusLoadCallback(statuses, statuses, new SheetHolder[0], (byte) 8));
                break;
            }
        }
    }
}
