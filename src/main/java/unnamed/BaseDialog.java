package unnamed;

import android.app.Dialog;
import android.content.Context;

/** A dialog that keeps whether it may be cancelled and whether a touch outside cancels it. */
public class BaseDialog extends Dialog {
    public boolean cancelable = true;
    public boolean cancelOnTouchOutside;
    /** Whether cancelOnTouchOutside has been read from the theme or set. */
    public boolean cancelOnTouchOutsideSet;

    public BaseDialog(Context context) {
        super(context);
    }
}
