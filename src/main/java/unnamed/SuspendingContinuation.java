/*
 * Continuation frame for a suspending call on owner. The spilled fields keep values across
 * suspension. invokeSuspend stores the result, sets the sign bit of resultFlags, and returns
 * whatever owner.resume gives for this frame.
 */
package unnamed;

import java.io.Serializable;

public final class SuspendingContinuation extends BaseContinuation {
  public Object spilled0;
  public Object spilled1;
  public Serializable spilledSerializable;
  public PendingValue spilledValue;
  public boolean spilledFlag;
  public int spilledIndex;
  public Object result;
  public int resultFlags;
  public final SuspendOwner owner;

  public SuspendingContinuation(SuspendOwner owner, BaseContinuation continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // mark the call as resumed before re-entering the owner
    this.resultFlags |= Integer.MIN_VALUE;
    return owner.resume(false, this);
  }
}
