/*
 * Keeps named change listeners and sends each change to all of them in turn. Subclasses supply a
 * log tag and, through currentValue, the snapshot a new listener receives. Adding, removing and
 * notifying all lock the listeners map itself.
 */
package app.sync.firestore;

import android.util.Log;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function3;

import app.maps.k_2;

public abstract class ListenerRegistry<T> {
    /**
     * Keyed by listener name in insertion order; re-adding a name replaces its listener but keeps
     * its first position.
     */
    public LinkedHashMap listeners = new LinkedHashMap();
    public boolean active;

    public Object currentValue() {
        return null;
    }

    public abstract String getTag();

    public final void notifyAdded(Object newValue) {
        notifyListeners(ChangeType.ADD, null, newValue);
    }

    public final void notifyListeners(ChangeType changeType, Object oldValue, Object newValue) {
        synchronized (this.listeners) {
            Iterator it = this.listeners.entrySet().iterator();
            while (it.hasNext()) {
                ((Function3) ((Map.Entry) it.next()).getValue()).invoke(changeType, oldValue, newValue);
            }
        }
    }

    public final void notifyModified(Object oldValue, Object newValue) {
        notifyListeners(ChangeType.MODIFY, oldValue, newValue);
    }

    public void sendCurrentState(Function3 listener) {
        if (this.active) {
            synchronized (this.listeners) {
                // Old and new are both the current value, so a newcomer gets a snapshot; nothing
                // is sent while active is false, its default.
                listener.invoke(ChangeType.MODIFY, currentValue(), currentValue());
            }
        }
    }

    public final void addListener(String name, Function3 listener) {
        k_2.j(name, "name");
        synchronized (this.listeners) {
            Log.d(getTag(), "New Listener -- " + name);
            // Sent under the lock before the put, so this snapshot reaches the listener ahead of
            // any change notification.
            sendCurrentState(listener);
            this.listeners.put(name, listener);
        }
    }

    public void removeListener(String name) {
        synchronized (this.listeners) {
            Log.d(getTag(), "Removed Listener -- ".concat(name));
            this.listeners.remove(name);
        }
    }
}
