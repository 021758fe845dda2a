package unnamed;

/** Runs the suspendable call a SuspendingContinuation resumes. */
public interface SuspendOwner {
    Object resume(boolean flag, SuspendingContinuation continuation);
}
