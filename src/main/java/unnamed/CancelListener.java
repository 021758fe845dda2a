package unnamed;

/** What DelegatingScheduledFuture hands its TaskScheduler: the future and a selector. */
public final class CancelListener {
    public final Object target;
    public final byte action;

    public CancelListener(Object target, byte action) {
        this.target = target;
        this.action = action;
    }
}
