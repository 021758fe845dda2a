/*
 * Iterates a LinkedEntryMap from its head by following next links, and keeps working when the node
 * it last returned is removed. onNodeRemoved moves current back to that node's predecessor, or
 * restarts at the head if there is none, so the following next() continues from there.
 */
package unnamed;

import java.util.Iterator;

public final class LinkedNodeIterator extends RemovalAwareIterator implements Iterator {
    public final LinkedEntryMap list;

    public boolean first;

    public LinkedEntry current;

    @Override
    public final void onNodeRemoved(LinkedEntry node) {
        if (node == this.current) {
            LinkedEntry previousNode = node.previous;
            this.current = previousNode;
            first = previousNode == null;
        }
    }

    public LinkedNodeIterator(LinkedEntryMap list) {
        this.list = list;
        first = true;
    }


    @Override
    public final boolean hasNext() {
        if (first) {
            return list.head != null;
        } else {
            LinkedEntry testCurrent = current;
            return testCurrent != null && testCurrent.next != null;
        }
    }

    @Override
    public final Object next() {
        if (!first) {
            LinkedEntry nextCurrent = current != null ? current.next : null;
            // Past the end this returns null instead of throwing.
            return current = nextCurrent;
        } else {
            first = false;
            return current = list.head;
        }
    }
}
