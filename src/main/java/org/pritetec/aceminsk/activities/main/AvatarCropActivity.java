/*
 * Reads an image Uri from the launching intent and shows a crop screen with back and save buttons.
 * The base activity calls inflateBinding to build the layout and setupListeners to wire the two
 * buttons. onCreate keeps save disabled, closes the screen when no Uri arrived, and otherwise
 * passes the Uri to a background thread.
 */
package org.pritetec.aceminsk.activities.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import org.pritetec.aceminsk.R;
import org.pritetec.aceminsk.ui.AvatarCropView;

import unnamed.AvatarCropBinding;
import unnamed.BaseActivity;
import unnamed.BaseEntity;
import unnamed.ClickListener;
import unnamed.DeleteListener;
import okhttp3.MediaType;
import unnamed.ParcelCompat;
import unnamed.Preconditions;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public class AvatarCropActivity extends BaseActivity {
    /**
     * JPEG media type, parsed once from its string form when the class loads.
     */
    public static final MediaType IMAGE_JPEG = BaseEntity.parseType("image/jpeg");

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_avatar_crop, null, false);
        // id always names the view being looked up, so the failure message below names the first
        // one that was absent.
        int id = R.id.btnBack;
        ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(view, R.id.btnBack);
        if (btnBack != null) {
            id = R.id.btnSave;
            MaterialButton btnSave = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnSave);
            if (btnSave != null) {
                id = R.id.cropView;
                AvatarCropView cropView = (AvatarCropView) ViewBindings.findChildViewById(view, R.id.cropView);
                if (cropView != null) {
                    return new AvatarCropBinding((LinearLayout) view, btnBack, btnSave, cropView);
                }
            }
        }
        // Reached only when one of the three lookups returned null; the message names that view's
        // resource.
        Preconditions.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void setupListeners() {
        ((AvatarCropBinding) binding).btnBack.setOnClickListener(new ClickListener(this, (byte) 0));
        ((AvatarCropBinding) binding).btnSave.setOnClickListener(new ClickListener(this, (byte) 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Object extra;
        // From API 34 the typed lookup through ParcelCompat is used. Below that the untyped "uri"
        // extra is read and dropped unless it is a Uri.
        if (Build.VERSION.SDK_INT >= 34) {
            extra = ParcelCompat.getUri(intent);
        } else {
            extra = intent.getParcelableExtra("uri");
            if (!Uri.class.isInstance(extra)) {
                extra = null;
            }
        }
        Uri sourceUri = (Uri) extra;
        ((AvatarCropBinding) binding).btnSave.setEnabled(false);
        // Without a source image there is nothing to crop, so the activity closes before starting
        // any work.
        if (sourceUri == null) {
            finish();
            return;
        }

        // Work on the Uri runs on a new plain thread, so onCreate returns without waiting for it.
        new Thread(new DeleteListener(this, sourceUri, (byte) 1)).start();
    }
}
