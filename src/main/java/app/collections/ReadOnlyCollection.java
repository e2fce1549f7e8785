/*
 * Base for collections that can be read but not changed: add, addAll, clear, remove, removeAll and
 * retainAll all throw UnsupportedOperationException. Subclasses supply count() and an iterator.
 * size and isEmpty come from count(), and membership checks and toString are built on iteration.
 */
package app.collections;

import java.util.Collection;

import app.callbacks.CallbackAdapter;
import app.coroutines.CoroutineLauncher;

import app.collections.l_2;

import app.maps.k_2;

public abstract class ReadOnlyCollection implements Collection, qd.a_2 {
    public Object[] toArray() {
        return CoroutineLauncher.collectionToArray(this);
    }

    public Object[] toArray(Object[] objArr) {
        k_2.j(objArr, "array");
        return CoroutineLauncher.collectionToArrayInto(this, objArr);
    }

    public final boolean add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Scans the elements in iteration order, comparing each with k_2.b, and stops at the first
     * match. An empty collection returns false without creating an iterator.
     */
    public boolean contains(Object obj) {
        boolean z10 = false;
        if (!isEmpty()) {
            for (Object element : this) {
                if (k_2.b(element, obj)) {
                    z10 = true;
                    break;
                }
            }
        }
        return z10;
    }

    /**
     * Returns true for an empty argument. Otherwise it calls contains once per argument element,
     * so the cost grows with the product of both sizes, and it stops at the first element that is
     * not found.
     */
    public final boolean containsAll(Collection collection) {
        boolean z10 = true;
        k_2.j(collection, "elements");
        Iterable<Object> iterable = collection;
        if (!((Collection) iterable).isEmpty()) {
            for (Object element : iterable) {
                if (!contains(element)) {
                    z10 = false;
                    break;
                }
            }
        }
        return z10;
    }

    /**
     * Subclasses must keep count() equal to the number of elements their iterator yields, because
     * size, isEmpty and the emptiness short-cut in contains all rely on it.
     */
    public abstract int count();

    public boolean isEmpty() {
        return count() == 0;
    }

    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final int size() {
        return count();
    }

    public final String toString() {
        // The separator ", " and the brackets are passed to l_2.l0 along with a CallbackAdapter
        // bound to this collection.
        return l_2.l0(this, ", ", "[", "]", new CallbackAdapter(this, 19), 24);
    }
}
