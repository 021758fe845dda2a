/*
 * Holds a list of entries whose effective enabled state depends on both the entry's own wish and
 * the group's flag. setEnabled recomputes every entry and notifies the observer of each one that
 * changed. The second constructor stores a DataSource as items and starts disabled.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class StateGroup {

    public boolean enabled;
    public final Object items;
    public final Object listeners;

    public StateGroup(boolean enabled) {
        this.items = new ArrayList<>();
        this.enabled = enabled;

        this.listeners = new CopyOnWriteArrayList<>();
    }

    /**
     * The group flag is stored first, then each entry in items is checked. This cast requires
     * items to be an ArrayList of StateEntry.
     */
    public void setEnabled(boolean value) {
        this.enabled = value;
        ArrayList list = (ArrayList) this.items;
        int index = 0;

        for (int size = list.size(); index < size; ++index) {
            Object item = list.get(index);
            StateEntry state = (StateEntry) item;
            // an entry is enabled only while both it and the group want it
            boolean on = state.wanted && value;
            // Entries whose state is unchanged are skipped, so observers are updated only on a
            // real transition.
            if (state.enabled == on) {
                continue;
            }
            state.enabled = on;
            ObserverLink observer = state.observer;
            if (observer != null) {
                ((Updatable) observer.target).update();
            }
        }

    }

    public abstract void refresh();

    /**
     * Here items holds the given data source instead of a fresh list.
     */
    public StateGroup(DataSource data) {
        this.enabled = false;
        this.listeners = new ListenerList();
        this.items = data;
    }
}
