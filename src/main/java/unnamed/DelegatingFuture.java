package unnamed;

import java.util.concurrent.CompletableFuture;

/**
 * A future that passes its cancellation on: cancel records it in value and calls cancelDelegate.
 */
public abstract class DelegatingFuture extends CompletableFuture {
    public volatile Object value;

    public abstract void cancelDelegate();

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (!super.cancel(mayInterruptIfRunning)) {
            return false;
        }
        value = new Cancellation(mayInterruptIfRunning);
        cancelDelegate();
        return true;
    }
}
