/*
 * Small helpers for tints and permission checks, and a builder for the hall bottom sheet whose
 * save step is a RequestTask over the form.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

import java.util.function.Consumer;

import org.pritetec.aceminsk.R;
import org.pritetec.aceminsk.network.dto.HallResponse;

public final class DialogUtils {
    private DialogUtils() {
    }

    public static ColorStateList tintList(Context context, int colorRes) {
        // A single-colour list built from the resolved colour resource.
        return ColorStateList.valueOf(context.getColor(colorRes));
    }

    public static int checkSelfPermission(Context context, String permission) {
        // PERMISSION_GRANTED or PERMISSION_DENIED, with ContextCompat covering older API levels.
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * The hall sheet: a form filled from the hall (null: a new hall) under the title (null: "new
     * hall" or the hall's name). Without saveListener the form is read-only and has no save.
     */
    public static SheetDialog showHallDialog(BaseActivity activity, HallResponse hall,
                                             String title, Runnable deleteAction, Consumer saveListener) {
        // The form starts empty for a new hall; only an existing hall fills name and capacity,
        // with the capacity written as decimal text.
        HallForm form = HallForm.inflate(activity.getLayoutInflater());
        if (hall != null) {
            form.nameInput.setText(hall.name());
            form.capacityInput.setText(String.valueOf(hall.capacity()));
        }
        form.nameInput.setEnabled(saveListener != null);
        form.capacityInput.setEnabled(saveListener != null);
        if (title == null) {
            title = hall == null ? activity.getString(R.string.hall_new)
                    : activity.getString(R.string.hall_edit_named, hall.name());
        }
        // The task is built before the sheet exists, so it gets this holder and finds the sheet in
        // slot 0 once show has returned.
        SheetDialog[] sheetHolder = new SheetDialog[1];
        sheetHolder[0] = SheetDialogs.show(activity, title, form.root, deleteAction,
                saveListener != null ? new RequestTask(form, activity, hall, sheetHolder, saveListener) : null);
        return sheetHolder[0];
    }
}
