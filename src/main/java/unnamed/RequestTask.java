/*
 * Runnable that performs one of three deferred actions chosen by the kind byte, casting its five
 * Object slots differently per kind. Kind 0 hands two bar styles, a window and a root view to a
 * WindowStyler; kind 1 checks a hall form and creates or updates a hall; every other kind checks a
 * status dialog and creates or updates a status. Both request branches enqueue a
 * StatusLoadCallback.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.function.Consumer;

import org.pritetec.aceminsk.R;
import org.pritetec.aceminsk.activities.admin.StatusesActivity;
import org.pritetec.aceminsk.network.dto.HallRequest;
import org.pritetec.aceminsk.network.dto.HallResponse;
import org.pritetec.aceminsk.network.dto.StatusRequest;
import org.pritetec.aceminsk.network.dto.StatusResponse;

public final class RequestTask implements Runnable {
    public final byte kind;
    /**
     * Each slot's type depends on kind; a mismatch with the casts in run throws
     * ClassCastException.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object context;
    public final Object callback;

    /**
     * Kind 1 constructor: the response goes to secondary and the sheet holders to tertiary, not in
     * argument order.
     */
    public RequestTask(HallForm hallInput, BaseActivity activity, HallResponse response, SheetHolder[] sheetHolders, Consumer listener) {
        this.kind = 1;
        this.primary = hallInput;
        this.context = activity;
        this.secondary = response;
        this.tertiary = sheetHolders;
        this.callback = listener;
    }

    /**
     * Callers must fill the slots in the order the chosen branch of run casts them.
     */
    public RequestTask(Object primary, Object secondary, Object tertiary, Object context, Object callback, byte kind) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.context = context;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                WindowStyler attacher = (WindowStyler) primary;
                final BarStyle insets = (BarStyle) secondary;
                final BarStyle insetsTarget = (BarStyle) tertiary;
                final Activity activity = (BaseActivity) context;
                final View root = (View) callback;
                final Window window = activity.getWindow();
                // Both styles receive the root view's resources before being applied with top and
                // bottom turned on.
                insets.resourceHandler.handle(root.getResources());
                final boolean applyTop = true;
                final Boolean applyBottom = Boolean.TRUE;
                insetsTarget.resourceHandler.handle(root.getResources());
                attacher.apply(insets, insetsTarget, window, root, applyTop, applyBottom);
                break;
            case 1:
                HallForm hallInput = (HallForm) primary;
                BaseActivity baseActivity1 = (BaseActivity) context;
                HallResponse response1 = (HallResponse) secondary;
                SheetHolder[] sheetHolders = (SheetHolder[]) tertiary;
                Consumer listener1 = (Consumer) callback;
                String name = StatusUtils.textOf(hallInput.nameInput);
                String capacityRaw = StatusUtils.textOf(hallInput.capacityInput);
                // An empty field shows a fill-all message and sends nothing; capacity is passed on
                // as text, not parsed.
                if (name.isEmpty() || capacityRaw.isEmpty()) {
                    baseActivity1.showMessage(R.string.form_fill_all);
                    return;
                }

                EventApi api1 = AppContainer.from(baseActivity1).eventApi;
                // A null response creates a new hall; otherwise the hall with that response's id
                // is updated.
                HallRequest request1 = new HallRequest(name, capacityRaw);

                (response1 == null
                        ? api1.createHall(request1)
                        : api1.updateHall(response1.id().longValue(), request1))
                        .enqueue(new StatusLoadCallback(baseActivity1, sheetHolders, listener1));
                break;
            default:
                // Here context holds the status response and callback the sheet holders.
                StatusesActivity activity3 = (StatusesActivity) primary;
                StatusDialogBinding dialogBinding3 = (StatusDialogBinding) secondary;
                ArrayList<CheckBox> checkBoxes3 = (ArrayList<CheckBox>) tertiary;
                StatusResponse response = (StatusResponse) context;
                SheetHolder[] sheetHolders3 = (SheetHolder[]) callback;
                EditText nameInput3 = (EditText) dialogBinding3.nameInput;
                // Trimming makes whitespace-only input count as empty, which sets a field error
                // instead of sending.
                String name1 = nameInput3.getText().toString().trim();
                if (name1.isEmpty()) {
                    nameInput3.setError(activity3.getString(R.string.status_name_hint));
                    return;
                }

                ArrayList<String> sheetIds3 = new ArrayList<>();
                // Each checked box adds its tag as a sheet id; an empty list is still sent.
                for (CheckBox checkBox : checkBoxes3) {
                    if (checkBox.isChecked()) {
                        sheetIds3.add((String) checkBox.getTag());
                    }
                }

                StatusRequest request = new StatusRequest(name1, sheetIds3);

                (response == null
                        ? activity3.repository.createStatus(request)
                        : activity3.repository.updateStatus(response.id(), request))
                        .enqueue(new StatusLoadCallback(activity3, activity3, sheetHolders3, (byte) 8));
                break;
        }
    }
}
