package unnamed;

/** The listeners of a StateGroup made from a data source. */
public final class ListenerList {
}
