package unnamed;

import org.pritetec.aceminsk.activities.main.MainActivity;

/** One tab of the main screen, picked by the id of its bottom navigation item. */
public abstract class ScreenTab {
    public final MainActivity activity;

    public ScreenTab(MainActivity activity) {
        this.activity = activity;
    }

    public final MainBinding views() {
        return (MainBinding) activity.binding;
    }

    /** The id of the tab's navigation item. */
    public abstract int getId();

    /** Shows or hides the tab's content. */
    public abstract void setActive(boolean active);

    /** Sets the tab's click listeners, once the screen's views exist. */
    public void setupListeners() {
    }
}
