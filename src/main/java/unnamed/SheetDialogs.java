package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.pritetec.aceminsk.R;

public final class SheetDialogs {
    private SheetDialogs() {
    }

    /**
     * Shows a bottom sheet with a title and the content. A delete button appears with deleteAction
     * (run after a confirmation, the sheet closing), a save button with saveAction (the action
     * closes the sheet itself once saved).
     */
    public static SheetDialog show(BaseActivity activity, String title, View content, Runnable deleteAction, Runnable saveAction) {
        SheetDialog sheet = new SheetDialog(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.sheet_admin, null, false);
        ((TextView) view.findViewById(R.id.tvSheetTitle)).setText(title);
        ((FrameLayout) view.findViewById(R.id.sheetContent)).addView(content);
        View delete = view.findViewById(R.id.btnSheetDelete);
        delete.setVisibility(deleteAction != null ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(button -> new MaterialAlertDialogBuilder(activity)
                .setMessage(R.string.admin_delete_confirm)
                .setNegativeButton(R.string.admin_cancel, null)
                .setPositiveButton(R.string.admin_delete, (dialog, which) -> {
                    sheet.dismiss();
                    deleteAction.run();
                })
                .show());
        View save = view.findViewById(R.id.btnSheetSave);
        save.setVisibility(saveAction != null ? View.VISIBLE : View.GONE);
        save.setOnClickListener(button -> saveAction.run());
        sheet.setContentView(view);
        sheet.show();
        return sheet;
    }
}
