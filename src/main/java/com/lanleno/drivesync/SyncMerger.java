/*
 * Merges lists of sync records that share ids, casting each element to LocalInfoI for its sync id
 * and update time. mergeWithResolver pairs remote records with local ones by id, lets resolvers
 * settle conflicts, appends new remote records to the local list and returns the records that
 * changed. dedupeByLatest then leaves one record per id in both lists.
 */
package com.lanleno.drivesync;

import com.lanleno.drivesync.base.LocalInfoI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SyncMerger {
    /**
     * Later items with the same id overwrite earlier ones; a null list gives an empty map.
     */
    public static HashMap toIdMap(List list) {
        if (list == null) {
            return new HashMap(0);
        }
        HashMap map = new HashMap(list.size());
        for (Object item : list) {
            LocalInfoI file = (LocalInfoI) item;
            map.put(file.getSyncId(), file);
        }
        return map;
    }

    public interface ConflictResolver<T> {
        Object resolve(T local, T remote);
    }

    /**
     * Keeps the newest record per id and refills the list in HashMap order. Example: A(t5), B(t9),
     * C(t3) with one id: the map starts with C, then A replaces it (5>3), then B (9>5) remains.
     */
    public void dedupeByLatest(List local) {
        HashMap map = toIdMap(local);
        for (Object item : local) {
            LocalInfoI file = (LocalInfoI) item;
            LocalInfoI inMap = (LocalInfoI) map.get(file.getSyncId());
            if (inMap != null && file.getSyncUpdateTime() > inMap.getSyncUpdateTime()) {
                map.put(file.getSyncId(), file);
            }
        }
        local.clear();
        local.addAll(map.values());
    }

    public <T> List<T> merge(List<T> remote, List<T> local, ConflictResolver<T> r) {
        return mergeWithResolver(remote, local, r, null);
    }

    public <T> List<T> mergeWithResolver(List<T> remote, List<T> local, ConflictResolver<T> r, ConflictResolver<T> r2) {
        List added = new ArrayList();
        List changed = new ArrayList();
        HashMap map = toIdMap(local);
        if (remote != null) {
            for (Object item : remote) {
                LocalInfoI file = (LocalInfoI) item;
                if (file == null) {
                    continue;
                }
                LocalInfoI inMap = (LocalInfoI) map.get(file.getSyncId());
                // On a matched id, a non-null result from r2 is taken as is; otherwise r is called
                // only when the remote copy is strictly newer, its return value is dropped and the
                // local instance is reported as changed.
                if (inMap != null) {
                    boolean updated = false;
                    if (r2 != null) {
                        // 优先使用r2处理.如果处理了.直接add返回修改的实例.
                        Object change;
                        change = r2.resolve((T) inMap, (T) file);
                        if (change != null) {
                            changed.add(change);
                            updated = true;
                        }
                    }
                    if (!updated) {
                        if (file.getSyncUpdateTime() > inMap.getSyncUpdateTime()) {
                            r.resolve((T) inMap, (T) file);
                            changed.add(inMap);
                        }
                    }
                } else {
                    added.add((T) file);
                    changed.add(file);
                }
            }
        }
        local.addAll(added);
        dedupeByLatest(local);
        dedupeByLatest(changed);
        return changed;
    }
}
