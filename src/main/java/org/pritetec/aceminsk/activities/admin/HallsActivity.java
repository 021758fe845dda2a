/*
 * Lists halls loaded through hallApi and opens a hall dialog for creating or changing one. The add
 * action is offered only with HALLS_CREATE. Clicking a row opens the same dialog for that hall,
 * passing a delete handler only with HALLS_DELETE and an edit handler only with HALLS_EDIT, and
 * null in place of any handler the user lacks.
 */
package org.pritetec.aceminsk.activities.admin;

import java.util.ArrayList;

import org.pritetec.aceminsk.R;
import org.pritetec.aceminsk.network.dto.HallResponse;

import unnamed.AppContainer;
import unnamed.BaseListActivity;
import unnamed.DeleteListener;
import unnamed.DialogUtils;
import unnamed.HallEditListener;
import unnamed.HallsCallback;

public class HallsActivity extends BaseListActivity {

    public static final int DEFAULT_POSITION = 0;
    /**
     * Indexed by row position in onItemClick.
     */
    public final ArrayList<HallResponse> halls = new ArrayList<>();

    @Override
    public final int getTitleRes() {
        return R.string.admin_halls;
    }

    @Override
    public final int getSubtitleRes() {
        return R.string.halls_subtitle;
    }

    @Override
    public final boolean canCreate() {
        return this.hasPermission("HALLS_CREATE");
    }

    @Override
    public final void loadItems() {
        AppContainer.from(this).hallApi.getAll()
                .enqueue(new HallsCallback(this, this, (byte) 0));
    }

    @Override
    public final void onAddClick() {
        // No hall is passed, so the dialog starts empty, and the edit listener is built with a
        // different byte than the one used for existing halls.
        DialogUtils.showHallDialog(this, null, null, null, new HallEditListener(this, (byte) 1));
    }

    @Override
    public final void onItemClick(int position) {
        HallResponse hall = this.halls.get(position);
        // A null handler is passed for each permission the user lacks.
        DialogUtils.showHallDialog(this, hall, null,
                this.hasPermission("HALLS_DELETE")
                        ? new DeleteListener(this, hall, (byte) 9)
                        : null,
                this.hasPermission("HALLS_EDIT")
                        ? new HallEditListener(this, (byte) 0)
                        : null);
    }
}
