/*
 * Shows and edits the server's settings as strings. onSuccess builds a muted label and an EditText
 * for each key, keeps each field by key, and opens a sheet with this object as its save action.
 * run reads the fields back in the same order and saves them. Its StatusLoadCallback of kind 8
 * then closes the sheet from sheetHolder, so run only makes sense after onSuccess.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import org.pritetec.aceminsk.R;

import retrofit2.Call;

/**
 * The server's settings, loaded: shown in a sheet as one field per key. Run as the sheet's save
 * action, it sends every field back as typed.
 */
public final class SettingsCallback extends ApiCallback implements Runnable {
    public final BaseActivity activity;
    /**
     * The LinkedHashMap keeps the order the keys were shown in, for both the sheet and the saved
     * map.
     */
    public final Map<String, EditText> fields = new LinkedHashMap<>();
    /**
     * This one-slot array lets the save callback reach the sheet that show returns. It stays empty
     * until onSuccess has run.
     */
    public final SheetDialog[] sheetHolder = new SheetDialog[1];

    public SettingsCallback(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call call, Object result) {
        LinearLayout container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        for (Map.Entry<String, String> setting : ((Map<String, String>) result).entrySet()) {
            TextView label = new TextView(activity);
            label.setText(setting.getKey());
            label.setTextColor(activity.getColor(R.color.text_muted));
            EditText field = new EditText(activity);
            field.setText(setting.getValue());
            container.addView(label);
            container.addView(field);
            fields.put(setting.getKey(), field);
        }
        // No delete action is given, so the sheet offers only save.
        sheetHolder[0] = SheetDialogs.show(activity, activity.getString(R.string.admin_settings), container, null, this);
    }

    @Override
    public void run() {
        Map<String, String> settings = new LinkedHashMap<>();
        for (Map.Entry<String, EditText> field : fields.entrySet()) {
            // Values are trimmed, so " 30 " is sent as "30".
            settings.put(field.getKey(), StatusUtils.textOf(field.getValue()));
        }
        AppContainer.from(activity).adminApi.saveSettings(settings)
                .enqueue(new StatusLoadCallback(activity, activity, sheetHolder, (byte) 8));
    }
}
