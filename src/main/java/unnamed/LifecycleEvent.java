/*
 * Aliases three androidx lifecycle events as constants; the private constructor prevents
 * instances.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

/** The androidx lifecycle events LifecycleEventSwitchMap maps. */
public final class LifecycleEvent {
    public static final Lifecycle.Event ON_START = Lifecycle.Event.ON_START;
    public static final Lifecycle.Event ON_STOP = Lifecycle.Event.ON_STOP;
    public static final Lifecycle.Event ON_DESTROY = Lifecycle.Event.ON_DESTROY;

    private LifecycleEvent() {
    }

    /**
     * Returns every Lifecycle.Event value, not only the three above, as a new array on each call.
     */
    public static Lifecycle.Event[] values() {
        return Lifecycle.Event.values();
    }
}
