package unnamed;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** The admin screens' bottom sheet (see SheetDialogs.show). */
public final class SheetDialog extends BottomSheetDialog implements SheetHolder {
    public SheetDialog(Context context) {
        super(context);
    }
}
