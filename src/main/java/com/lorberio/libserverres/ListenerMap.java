/*
 * Maps a key to a HashSet of listeners, using raw types so any key or listener object fits;
 * AbsResource keys it by item id.
 */
package com.lorberio.libserverres;

import java.util.HashMap;
import java.util.HashSet;

public class ListenerMap {
    public final HashMap listeners = new HashMap();

    public void addListener(Object key, Object listener) {
        if (listener == null) {
            return;
        } else {
            // Sets are created on first add, and a listener added twice for one key is stored once
            // because a HashSet holds each element once.
            HashSet set = (HashSet)this.listeners.get(key);
            if (set == null) {
                set = new HashSet();
                this.listeners.put(key, set);
            }

            set.add(listener);
        }
    }

    public void clearListeners(Object key) {
        HashSet set = this.getListenerSet(key);
        if (set != null) {
            set.clear();
        }

    }

    public HashSet getListenerSet(Object key) {
        // Returns the stored set itself, or null for a key never added, so changes made by callers
        // affect the map.
        return (HashSet)this.listeners.get(key);
    }

    public boolean isListening(Object key, Object listener) {
        if (listener != null) {
            HashSet set = (HashSet)this.listeners.get(key);
            if (set != null) {
                return set.contains(listener);
            }
        }

        return false;
    }

    public void removeListener(Object listener) {
        if (listener != null) {
            // Scans every key, since the key a listener was added under is not recorded.
            for (Object key : this.listeners.keySet()) {
                HashSet set = (HashSet)this.listeners.get(key);
                if (set != null) {
                    set.remove(listener);
                }
            }
        }

    }
}
