/*
 * A future that also reports a scheduling delay. Delay and ordering come from a ScheduledFuture
 * that the TaskScheduler returns at construction, for a CancelListener bound to this future.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DelegatingScheduledFuture extends DelegatingFuture implements ScheduledFuture {
  public final ScheduledFuture delegate;

  public DelegatingScheduledFuture(TaskScheduler scheduler) {
    delegate = scheduler.schedule(new CancelListener(this, (byte) 19));
  }

  @Override
  public final void cancelDelegate() {
    // Interruption is requested only when the stored value is a Cancellation whose
    // interruptIfRunning is true.
    delegate.cancel(value instanceof Cancellation && ((Cancellation) value).interruptIfRunning);
  }

  @Override
  public final int compareTo(Object o) {
    // A non-Delayed argument fails here with ClassCastException.
    Delayed delayed = (Delayed) o;
    return delegate.compareTo(delayed);
  }

  @Override
  public final long getDelay(TimeUnit timeUnit) {
    return delegate.getDelay(timeUnit);
  }
}
