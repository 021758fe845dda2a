package unnamed;

import java.util.List;
import java.util.function.Consumer;

import org.pritetec.aceminsk.R;
import org.pritetec.aceminsk.activities.admin.AssignStatusActivity;
import org.pritetec.aceminsk.activities.notification.NotificationsActivity;
import org.pritetec.aceminsk.network.dto.StatusResponse;
import org.pritetec.aceminsk.network.dto.UserSearchResponse;

import retrofit2.Call;

/**
 * 2: statuses for the assign picker; 5: a hall attached to an event from a notification;
 * 8: a status saved from its sheet; the three-argument form: a hall saved from its sheet.
 */
public final class StatusLoadCallback extends ApiCallback {
    public final BaseActivity activity;
    public final Object extra;
    public final Consumer listener;
    public final byte kind;

    public StatusLoadCallback(BaseActivity activity, CallbackOwner owner, Object extra, byte kind) {
        super(owner);
        this.activity = activity;
        this.extra = extra;
        this.listener = null;
        this.kind = kind;
    }

    public StatusLoadCallback(BaseActivity activity, SheetHolder[] sheets, Consumer listener) {
        super(activity);
        this.activity = activity;
        this.extra = sheets;
        this.listener = listener;
        this.kind = 1;
    }

    @Override
    public void onSuccess(Call call, Object result) {
        switch (kind) {
            case 1: {
                // hall saved: close the sheet, tell the listener
                for (SheetHolder sheet : (SheetHolder[]) extra) sheet.dismiss();
                activity.showMessage(R.string.admin_done);
                listener.accept(result);
                break;
            }
            case 2: {
                // the statuses are loaded once; then the picker opens
                AssignStatusActivity assign = (AssignStatusActivity) activity;
                assign.statuses.clear();
                assign.statuses.addAll((List<StatusResponse>) result);
                assign.showStatusPicker((UserSearchResponse) extra);
                break;
            }
            case 5:
                // the hall is attached; the list shows its notice read
                activity.showMessage(R.string.notif_hall_attached);
                NotificationsCallback.load((NotificationsActivity) activity);
                break;
            default:
                // kind 8, an admin change done (a status saved or assigned, the
                // settings saved, a hall or status deleted): close the sheet, reload the list
                for (SheetHolder sheet : (SheetHolder[]) extra) sheet.dismiss();
                activity.showMessage(R.string.admin_done);
                ((BaseListActivity) activity).loadItems();
                break;
        }
    }
}
