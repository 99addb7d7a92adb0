/*
 * Iterates a doubly linked chain of LinkedEntry nodes from nextNode up to and including last,
 * following previous links when kind is 0 and next links otherwise. As a RemovalObserver, it also
 * moves both cursors when a node is removed, so iteration continues over the remaining nodes.
 */
package unnamed;

import java.util.Iterator;

public final class TreeNodeIterator extends RemovalObserver implements Iterator {
    public LinkedEntry nextNode;
    public LinkedEntry last;
    public final byte kind;

    public TreeNodeIterator(
            LinkedEntry node, LinkedEntry end, byte kind) {
        this.kind = kind;
        this.last = end;
        this.nextNode = node;
    }

    @Override
    public final Object next() {
        LinkedEntry node = nextNode;
        LinkedEntry endExclusive = last;
        // The end node is returned and then iteration stops, so last is inclusive; a null end
        // stops after one node. Example: with kind 1 over A, B, C and last C, the calls return A,
        // B, C, and then hasNext is false.
        this.nextNode = node != endExclusive && endExclusive != null
                ? stepFrom(node) : null;
        return node;
    }

    @Override
    public final void nodeRemoved(LinkedEntry nodeRef) {
        LinkedEntry end = last;
        if (end == nodeRef && nodeRef == nextNode) {
            last = nextNode = null;
            end = null;
        }
        // Example: with kind 1 and last C, removing C makes B the end, the last node still to be
        // visited.
        if (end == nodeRef) {
            // step the end back, against the iteration direction
            switch (kind) {
                case 0:
                    end = end.next;
                    break;
                default:
                    end = end.previous;
                    break;
            }
            last = end;
        }
        LinkedEntry next = nextNode;
        // The removed node's links are read here and above, so they must still point at its
        // neighbours when this method is called.
        if (next == nodeRef) {
            nextNode = next != end && end != null ? stepFrom(next) : null;
        }
    }

    public final LinkedEntry stepFrom(LinkedEntry linkedEntry) {
        switch (kind) {
            case 0:
                return linkedEntry.previous;
            default:
                return linkedEntry.next;
        }
    }

    @Override
    public final boolean hasNext() {
        return this.nextNode != null;
    }
}
