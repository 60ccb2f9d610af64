package com.lorberio.libserverres;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Maps a key to a set of listeners. Null listeners are never stored. Nothing here is synchronized.
 */
public class ListenerMap {
    public final HashMap listeners = new HashMap();

    public void addListener(Object obj, Object listener) {
        if (listener == null) {
            return;
        } else {
            HashSet set = (HashSet)this.listeners.get(obj);
            if (set == null) {
                set = new HashSet();
                this.listeners.put(obj, set);
            }

            set.add(listener);
        }
    }

    /**
     * Empties the set but keeps the key mapped.
     */
    public void clearListeners(Object obj) {
        HashSet set = this.getListenerSet(obj);
        if (set != null) {
            set.clear();
        }

    }

    public HashSet getListenerSet(Object obj) {
        return (HashSet)this.listeners.get(obj);
    }

    public boolean isListening(Object obj, Object listener) {
        if (listener != null) {
            HashSet set = (HashSet)this.listeners.get(obj);
            if (set != null) {
                return set.contains(listener);
            }
        }

        return false;
    }

    /**
     * Removes the listener under every key. Sets left empty stay in the map.
     */
    public void removeListener(Object listener) {
        if (listener != null) {
            for (Object key : this.listeners.keySet()) {
                HashSet set = (HashSet)this.listeners.get(key);
                if (set != null) {
                    set.remove(listener);
                }
            }
        }

    }
}
