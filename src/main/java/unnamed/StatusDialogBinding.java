package unnamed;

import android.view.View;

/** The views of dialog_status: the name field, the permissions label and the box container. */
public final class StatusDialogBinding {
    public final View root;
    public final View permissionsContainer;
    public final View nameInput;
    public final View permissionsLabel;
    public final byte kind;

    public StatusDialogBinding(View root, View permissionsContainer, View nameInput, View permissionsLabel, byte kind) {
        this.root = root;
        this.permissionsContainer = permissionsContainer;
        this.nameInput = nameInput;
        this.permissionsLabel = permissionsLabel;
        this.kind = kind;
    }
}
