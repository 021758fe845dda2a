package unnamed;

/** Runs the suspendable call a ResumeContinuation resumes. */
public interface ContinuationOwner {
    Object execute(Object argument, ResumeContinuation continuation);
}
