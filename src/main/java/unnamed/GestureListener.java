/*
 * Lets the user drag the avatar image under the crop circle by moving the crop view's offsets on
 * each scroll step.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import org.pritetec.aceminsk.ui.AvatarCropView;

/** Pans the image under the crop circle. */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final AvatarCropView view;

    public GestureListener(AvatarCropView view) {
        this.view = view;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The distances are the previous position minus the current one, so subtracting moves the
        // image with the finger.
        view.offsetX -= distanceX;
        view.offsetY -= distanceY;
        // Clamping comes after both axes change.
        view.clampOffset();
        return true;
    }
}
