package unnamed;

/** Receives a ResumeContinuation's completion. */
public interface ContinuationCallback {
}
