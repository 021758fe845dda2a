package unnamed;

import android.view.ScaleGestureDetector;

import org.pritetec.aceminsk.ui.AvatarCropView;

/** Pinch zoom around the fingers' focus point, never below the scale that covers the circle. */
public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final AvatarCropView view;

    public ScaleListener(AvatarCropView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (view.bitmap == null) return true;
        float scale = Math.max(view.minScale, view.scale * detector.getScaleFactor());
        float factor = scale / view.scale;
        // The image point under the focus stays under it.
        view.offsetX = detector.getFocusX() - (detector.getFocusX() - view.offsetX) * factor;
        view.offsetY = detector.getFocusY() - (detector.getFocusY() - view.offsetY) * factor;
        view.scale = scale;
        view.clampOffset();
        return true;
    }
}
