package unnamed;

/** An entry of a StateGroup: whether it wants to be enabled, whether it is, and its observer. */
public final class StateEntry {
    public boolean wanted;
    public boolean enabled;
    public ObserverLink observer;
}
