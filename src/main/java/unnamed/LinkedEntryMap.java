package unnamed;

/** A linked list of entries from head. */
public final class LinkedEntryMap {
    public LinkedEntry head;
}
