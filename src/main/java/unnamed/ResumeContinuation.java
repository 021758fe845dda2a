/*
 * Continuation that records the resumed value and re-enters the owner's execute with itself, so
 * execute can continue from the saved label.
 */
package unnamed;

public final class ResumeContinuation extends BaseContinuation {
    public final ContinuationOwner owner;
    public Object result;

    public int label;

    public ResumeContinuation(ContinuationOwner owner, ContinuationCallback completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the continuation as resumed
        label |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
