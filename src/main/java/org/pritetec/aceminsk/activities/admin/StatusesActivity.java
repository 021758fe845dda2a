/*
 * Manages statuses and the permissions each one grants. loadItems fetches the permission catalogue
 * once, while the list is still empty, and fetches the statuses on every call, both through
 * StatusesCallback. Adding a status and clicking a row both lead to showStatusDialog. That dialog
 * needs the permission catalogue. It builds one checkbox per permission, ticked for those the
 * status already holds, and opens a sheet whose delete and save actions depend on the user's
 * permissions.
 */
package org.pritetec.aceminsk.activities.admin;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pritetec.aceminsk.R;
import org.pritetec.aceminsk.network.dto.PermissionResponse;
import org.pritetec.aceminsk.network.dto.StatusResponse;

import unnamed.AdminApi;
import unnamed.AppContainer;
import unnamed.BaseListActivity;
import unnamed.DeleteListener;
import unnamed.DialogUtils;
import unnamed.ErrorUtils;
import unnamed.PermissionCheckBox;
import unnamed.RequestTask;
import unnamed.SheetDialog;
import unnamed.SheetDialogs;
import unnamed.StatusDialogBinding;
import unnamed.StatusesCallback;
import unnamed.ViewHelper;

public class StatusesActivity extends BaseListActivity {

    public static final int DEFAULT_POSITION = 0;
    /**
     * Indexed by row position in onItemClick.
     */
    public final ArrayList<StatusResponse> statuses = new ArrayList<>();
    public final ArrayList<PermissionResponse> permissions = new ArrayList<>();
    public AdminApi repository;

    @Override
    public final int getTitleRes() {
        return R.string.admin_statuses;
    }

    @Override
    public final int getSubtitleRes() {
        return R.string.statuses_subtitle;
    }

    @Override
    public final boolean canCreate() {
        return this.hasPermission("STATUSES_CREATE");
    }

    @Override
    public final void loadItems() {
        // Reassigned on each load, so it is set before the first request goes out.
        this.repository = AppContainer.from(this).adminApi;
        // Permissions are requested only while none are cached, but statuses are reloaded on every
        // call.
        if (this.permissions.isEmpty()) {
            this.repository.getPermissions().enqueue(new StatusesCallback(this, this, (byte) 0));
        }

        this.repository.getStatuses().enqueue(new StatusesCallback(this, this, (byte) 1));
    }

    @Override
    public final void onAddClick() {
        this.showStatusDialog(null);
    }

    @Override
    public final void onItemClick(int position) {
        this.showStatusDialog(this.statuses.get(position));
    }

    public final void showStatusDialog(StatusResponse existing) {
        // Without the permission catalogue no checkboxes could be built, so the method shows an
        // error, starts a new load and returns without a dialog.
        if (this.permissions.isEmpty()) {
            this.showMessage(R.string.network_error);
            this.loadItems();
            return;
        }

        View view = this.getLayoutInflater().inflate(R.layout.dialog_status, null, false);
        // Holds the id of the view being looked up, for the error message if it is missing.
        int missingId = R.id.containerPermissions;
        LinearLayout container = (LinearLayout) ViewHelper.findChildView(view, R.id.containerPermissions);
        if (container != null) {
            missingId = R.id.etStatusName;
            EditText nameField = (EditText) ViewHelper.findChildView(view, R.id.etStatusName);
            if (nameField != null) {
                missingId = R.id.tvPermissionsLabel;
                TextView permissionsLabel = (TextView) ViewHelper.findChildView(view, R.id.tvPermissionsLabel);
                if (permissionsLabel != null) {
                    final StatusDialogBinding binding = new StatusDialogBinding((LinearLayout) view, container,
                            nameField, permissionsLabel, (byte) 6);
                    // Only an existing status with id "ADMIN" counts. Its boxes are locked and its
                    // permissions label is replaced.
                    boolean isAdmin = existing != null && "ADMIN".equals(existing.id());
                    // A new status is always editable; an existing one needs STATUSES_EDIT.
                    boolean canEdit = existing == null || this.hasPermission("STATUSES_EDIT");
                    final List<PermissionCheckBox> boxes = new ArrayList<>();

                    float density = this.getResources().getDisplayMetrics().density;
                    for (PermissionResponse permission : this.permissions) {
                        PermissionCheckBox checkBox = new PermissionCheckBox(this, null);
                        checkBox.setText(permission.description());
                        checkBox.setTextColor(this.getColor(R.color.white));
                        checkBox.setTextSize(15.0f);
                        checkBox.setButtonTintList(DialogUtils.tintList(this, R.color.check_tint));
                        checkBox.setMinHeight(Math.round(46.0f * density));
                        // For a new status every box starts unchecked.
                        checkBox.setChecked(existing != null && existing.permissions().contains(permission.id()));
                        // Both conditions must hold, e.g. editing ADMIN while holding
                        // STATUSES_EDIT still gives disabled boxes because isAdmin is true.
                        checkBox.setEnabled(!isAdmin && canEdit);
                        // The tag ties each box to its permission id.
                        checkBox.setTag(permission.id());
                        ((LinearLayout) binding.permissionsContainer).addView(checkBox);
                        // Kept in the same order as permissions and handed to the save task.
                        boxes.add(checkBox);
                    }

                    if (existing != null) {
                        nameField.setText(existing.displayName());
                    }

                    // Without edit rights an existing status's name is read-only.
                    nameField.setEnabled(canEdit);
                    if (isAdmin) {
                        ((TextView) binding.permissionsLabel).setText(R.string.status_admin_all);
                    }

                    // One-slot holder filled once the sheet is shown, so the save task created
                    // before it can reach the sheet.
                    final SheetDialog[] dialogHolder = new SheetDialog[1];
                    // Delete is offered only for an existing, non-system status, and only with
                    // STATUSES_DELETE.
                    DeleteListener deleteAction = existing != null && !existing.system() && this.hasPermission("STATUSES_DELETE")
                            ? new DeleteListener(this, existing, (byte) 16)
                            : null;

                    // Without edit rights there is no save action, so the sheet is view-only apart
                    // from a possible delete.
                    RequestTask saveAction = canEdit
                            ? new RequestTask(this, binding, boxes, existing, dialogHolder, (byte) 2)
                            : null;

                    String title = (existing == null) ? this.getString(R.string.status_new) : this.getString(R.string.status_edit_named, existing.displayName());
                    dialogHolder[0] = SheetDialogs.show(this, title, (LinearLayout) binding.root, deleteAction, saveAction);
                    return;
                }
            }
        }
        // Reached only when one of the three lookups returns null. The message then gives that
        // view's resource name.
        ErrorUtils.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

}
