package unnamed;

import java.util.function.Consumer;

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
            case 1:
                // ADMIN-ISSUE-11: hall saved
                break;
            case 2:
                // ADMIN-ISSUE-11
                break;
            case 5:
                // NOTIFICATIONS-ISSUE-10
                break;
            default:
                // ADMIN-ISSUE-11: kind 8
                break;
        }
    }
}
