/*
 * Holds the avatar crop screen's views, passed in already found: back and save buttons and the
 * crop view.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.pritetec.aceminsk.ui.AvatarCropView;

/** The views of activity_avatar_crop. */
public final class AvatarCropBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageButton btnBack;
    public final MaterialButton btnSave;
    public final AvatarCropView cropView;

    /**
     * Only stores the references; the caller must supply the views of activity_avatar_crop.
     */
    public AvatarCropBinding(LinearLayout root, ImageButton btnBack, MaterialButton btnSave, AvatarCropView cropView) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnSave = btnSave;
        this.cropView = cropView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
