/*
 * Wraps an inflated dialog_hall layout and finds its name and capacity inputs once, for the hall
 * sheet to read and fill.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.pritetec.aceminsk.R;

/** The hall sheet's form (dialog_hall): name and capacity. */
public final class HallForm {
    public final LinearLayout root;
    public final EditText nameInput;
    public final EditText capacityInput;

    public HallForm(LinearLayout root) {
        this.root = root;
        this.nameInput = root.findViewById(R.id.etHallName);
        this.capacityInput = root.findViewById(R.id.etHallCapacity);
    }

    public static HallForm inflate(LayoutInflater inflater) {
        // Inflating with a null parent and no attach returns the root unattached, ready for a
        // dialog to host. The root must be a LinearLayout or the cast throws.
        return new HallForm((LinearLayout) inflater.inflate(R.layout.dialog_hall, null, false));
    }
}
