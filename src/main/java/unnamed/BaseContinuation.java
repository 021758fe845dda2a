package unnamed;

/** A suspended call's saved state; invokeSuspend resumes the call with a result. */
public abstract class BaseContinuation {
    /** What is resumed once this call completes. */
    public final Object completion;

    public BaseContinuation(Object completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);
}
