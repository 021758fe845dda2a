/*
 * Dispatches a view click to one of four behaviours chosen by the action byte given at
 * construction, casting the shared target to the type that behaviour expects. Action 0 runs a
 * ClickAction, 1 routes a dialog button click to its stored message, 2 cancels a dialog on an
 * outside touch, and any other value collapses a toolbar's expanded action view.
 */
package unnamed;

import android.content.res.TypedArray;
import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

public final class ActionClickListener implements View.OnClickListener {
    public final byte action;
    public final Object target;

    /**
     * The target must match the action, since a mismatched pair fails with ClassCastException only
     * when the click happens.
     */
    public ActionClickListener(Object target, byte action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        Message message = null;
        switch (action) {
            case 0:
                ((ClickAction) target).perform();
                return;
            case 1:
                DialogController alertController = (DialogController) target;
                // Message.obtain sends a copy, so the stored message stays intact and can fire
                // again on later clicks; a button with no stored message sends nothing here.
                if (view == alertController.positiveButton && alertController.positiveMessage != null) {
                    message = Message.obtain(alertController.positiveMessage);
                } else if (view == alertController.negativeButton && alertController.negativeMessage != null) {
                    message = Message.obtain(alertController.negativeMessage);
                } else if (view == alertController.neutralButton && alertController.neutralMessage != null) {
                    message = Message.obtain(alertController.neutralMessage);
                }
                if (message != null) {
                    Message dialogMessage = message;
                    dialogMessage.sendToTarget();
                }
                // Sent on every click of this kind, whether or not a button matched, and after any
                // button message: what 1 goes to the controller's handler with the dialog as its
                // object.
                Message dismissMessage = alertController.handler.obtainMessage(1, alertController.dialog);
                dismissMessage.sendToTarget();
                return;
            case 2:
                BaseDialog dialog = (BaseDialog) target;
                if (dialog.cancelable && dialog.isShowing()) {
                    // The windowCloseOnTouchOutside theme attribute is read once, defaulting to
                    // true, and cached behind cancelOnTouchOutsideSet.
                    if (!dialog.cancelOnTouchOutsideSet) {
                        TypedArray attributes = dialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        dialog.cancelOnTouchOutside = attributes.getBoolean(0, true);
                        attributes.recycle();
                        dialog.cancelOnTouchOutsideSet = true;
                    }
                    boolean closeOnTouchOutside = dialog.cancelOnTouchOutside;
                    if (closeOnTouchOutside) {
                        dialog.cancel();
                    }
                    return;
                }
                return;
            default:
                Toolbar toolbar = (Toolbar) target;
                if (toolbar.hasExpandedActionView()) {
                    toolbar.collapseActionView();
                    return;
                }
                return;
        }
    }
}
