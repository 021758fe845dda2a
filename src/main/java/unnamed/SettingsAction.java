package unnamed;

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
                // ADMIN-ISSUE-11
                break;
            case 3:
                // AUTH-ISSUE-5
                break;
            default:
                // MAIN-ISSUE-6: kind 9
                break;
        }
    }
}
