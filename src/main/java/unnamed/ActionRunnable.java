/*
 * Runs one of two repository calls for a key asynchronously and hands the outcome to an
 * ActionResultCallback built from the same presenter, activity and repository. Mode 0 calls apply
 * and tags the callback 1; any other mode calls cancel and tags it 0.
 */
package unnamed;

import org.pritetec.aceminsk.activities.main.MainActivity;

public final class ActionRunnable implements Runnable {
    public final ApiRepository repository;
    public final String key;
    public final MainActivity activity;
    public final ProfilePresenter host;
    public final byte mode;

    public ActionRunnable(ProfilePresenter profilePresenter, ApiRepository apiRepository, String str, MainActivity mainActivity, byte b) {
        this.mode = b;
        this.host = profilePresenter;
        this.repository = apiRepository;
        this.key = str;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                {
                    ApiRepository repository = this.repository;
                    String applyStatus = this.key;
                    // The activity is passed twice to the callback, and the callback's mode byte
                    // is the opposite of this runnable's mode.
                    repository.apply(applyStatus).enqueue(new ActionResultCallback(host, activity, repository, applyStatus, activity, (byte) 1));
                    return;
                }
            default:
                {
                    ApiRepository repository = this.repository;
                    String cancelText = this.key;
                    repository.cancel(cancelText).enqueue(new ActionResultCallback(host, activity, repository, cancelText, activity, (byte) 0));
                    return;
                }
        }
    }
}
