/*
 * Read-only List built on ReadOnlyCollection: positional mutators throw, and equality and hashing
 * follow the element-by-element rules of java.util.List. Searches walk the iterators. Backward
 * movement goes through ReadOnlyListIterator, which fetches elements with the subclass's get(int).
 */
package app.collections;

import app.collections.c_2;

import j0.i1_2;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import app.maps.k_2;

public abstract class ReadOnlyList extends ReadOnlyCollection implements List {
    public final ListIterator listIterator() {
        return new ReadOnlyListIterator(this, 0);
    }

    public final void add(int i7, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final boolean addAll(int i7, Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Any List with the same size and matching elements in the same order counts as equal,
     * whatever its class. Checking size first ensures the other list's iterator never runs out
     * inside the loop.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        Collection collection = (Collection) obj;
        k_2.j(collection, "other");
        if (size() != collection.size()) {
            return false;
        }
        Iterator<Object> it = collection.iterator();
        Iterator it2 = iterator();
        while (it2.hasNext()) {
            if (!k_2.b(it2.next(), it.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Starts at 1 and applies 31 * h + elementHash, with null counting as 0. For example, [1, 2]
     * gives 31 * (31 * 1 + 1) + 2 = 994. Lists from other classes with the same elements therefore
     * hash alike.
     */
    public final int hashCode() {
        Iterator it = iterator();
        int i7 = 1;
        while (it.hasNext()) {
            Object next = it.next();
            int i10 = i7 * 31;
            int i11 = 0;
            if (next != null) {
                i11 = next.hashCode();
            }
            i7 = i10 + i11;
        }
        return i7;
    }

    /**
     * Returns the position of the first match as counted during iteration, or -1 when there is
     * none.
     */
    public int indexOf(Object obj) {
        Iterator it = iterator();
        int i7 = 0;
        while (it.hasNext()) {
            if (k_2.b(it.next(), obj)) {
                return i7;
            }
            i7++;
        }
        return -1;
    }

    public Iterator iterator() {
        return new i1_2(this, 1);
    }

    /**
     * Walks backward from size(). After previous() returns a match, the cursor sits on that
     * element, so nextIndex() is its index. For example, searching [x, y, x] for x returns 2.
     */
    public int lastIndexOf(Object obj) {
        ListIterator listIterator = listIterator(size());
        while (listIterator.hasPrevious()) {
            if (k_2.b(listIterator.previous(), obj)) {
                return listIterator.nextIndex();
            }
        }
        return -1;
    }

    public final Object remove(int i7) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final Object set(int i7, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * The iterator starts at position i7, so its first next() returns element i7 and its first
     * previous() returns element i7 - 1.
     */
    public final ListIterator listIterator(int i7) {
        return new ReadOnlyListIterator(this, i7);
    }

    public final List subList(int i7, int i10) {
        return new c_2(this, i7, i10);
    }
}
