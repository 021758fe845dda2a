/*
 * Holds only whether a cancelled future asked to interrupt its running task.
 */
package unnamed;

/** A recorded cancel call. */
public final class Cancellation {
    public final boolean interruptIfRunning;

    public Cancellation(boolean interruptIfRunning) {
        this.interruptIfRunning = interruptIfRunning;
    }
}
