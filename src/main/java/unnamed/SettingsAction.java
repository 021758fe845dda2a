package unnamed;

import android.widget.EditText;

import org.pritetec.aceminsk.activities.main.MainActivity;

/**
 * 1: the admin menu's settings section; 3: the sign-in phone field after formatting;
 * 9: the main screen's refresh when a push arrives in the foreground.
 */
public final class SettingsAction implements Runnable {
    public final BaseActivity activity;
    public final byte kind;

    public SettingsAction(BaseActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                // the server's settings in a sheet
                AppContainer.from(activity).adminApi.getSettings().enqueue(new SettingsCallback(activity));
                break;
            case 3: {
                // the cursor stays at the end of the formatted phone
                EditText phone = ((ActivityAuthBinding) activity.binding).contactEntry;
                phone.setSelection(phone.length());
                break;
            }
            default: {
                // kind 9, the list, the game counts and the badge reload as on resume
                MainActivity main = (MainActivity) activity;
                AppContainer.from(main).eventRepository.fetchEvents()
                        .enqueue(new ScreenResultCallback(main.eventListScreen, main, (byte) 3));
                AppContainer.from(main).eventRepository.fetchSummary()
                        .enqueue(new ResultCallback(main, main, (byte) 1));
                AppContainer.from(main).userRepository.fetchUnreadCount()
                        .enqueue(new ResultCallback(main, main, (byte) 2));
                break;
            }
        }
    }
}
