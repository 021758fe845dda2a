package unnamed;

import java.util.function.Consumer;

import org.pritetec.aceminsk.activities.admin.HallsActivity;

/** A hall saved from its sheet, 0 edited or 1 created: either way the list reloads. */
public final class HallEditListener implements Consumer {
    public final HallsActivity activity;
    public final byte kind;

    public HallEditListener(HallsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object hall) {
        activity.loadItems();
    }
}
