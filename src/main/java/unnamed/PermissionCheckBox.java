package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.checkbox.MaterialCheckBox;

/** A permission's box in the status sheet; its tag is the permission id. */
public final class PermissionCheckBox extends MaterialCheckBox {
    public PermissionCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
