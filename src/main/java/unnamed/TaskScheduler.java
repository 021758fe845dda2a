package unnamed;

import java.util.concurrent.ScheduledFuture;

/** Schedules work for a listener and returns the scheduled future. */
public interface TaskScheduler {
    ScheduledFuture schedule(CancelListener listener);
}
