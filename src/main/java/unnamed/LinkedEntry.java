package unnamed;

/** An entry of a LinkedEntryMap. */
public final class LinkedEntry {
    public LinkedEntry previous;
    public LinkedEntry next;
}
