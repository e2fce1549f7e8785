/*
 * Bidirectional list iterator over a ReadOnlyList that never changes the list. It extends i1_2 for
 * forward movement and treats the inherited field b as its cursor. Backward steps read elements
 * through the list's get(int).
 */
package app.collections;

import j0.i1_2;

import java.util.ListIterator;
import java.util.NoSuchElementException;

import profile.n_2;

public final class ReadOnlyListIterator extends i1_2 implements ListIterator {
    public final ReadOnlyList list;

    public ReadOnlyListIterator(ReadOnlyList readOnlyList, int i7) {
        super(readOnlyList, 1);
        this.list = readOnlyList;
        // The start index is passed to n_2.h with the list's count before the cursor is set to it.
        n_2.h(i7, readOnlyList.count());
        this.b = i7;
    }

    public final void add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final boolean hasPrevious() {
        if (this.b > 0) {
            return true;
        }
        return false;
    }

    public final int nextIndex() {
        return this.b;
    }

    /**
     * Decrements the cursor before reading, so from cursor 3 it returns element 2 and leaves the
     * cursor at 2. At cursor 0 it throws NoSuchElementException.
     */
    public final Object previous() {
        if (hasPrevious()) {
            int i7 = this.b - 1;
            this.b = i7;
            return this.list.get(i7);
        }
        throw new NoSuchElementException();
    }

    /**
     * Returns -1 when the cursor is at the start.
     */
    public final int previousIndex() {
        return this.b - 1;
    }

    public final void set(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
