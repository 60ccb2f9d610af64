package assets;

import android.content.Context;
import android.content.res.AssetManager;

import com.lanleno.MainApplication;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Answers whether a bundled asset exists, from a cached listing of each asset folder. A bare
 * file name is looked up in the "material" folder.
 */
public class AssetChecker {
    private static final String MATERIAL_DIR = "material";
    private static volatile AssetChecker instance;

    private final Map<String, Set<String>> dirListings = new HashMap<>();

    public static AssetChecker getInstance() {
        if (instance == null) {
            synchronized (AssetChecker.class) {
                if (instance == null) {
                    instance = new AssetChecker();
                }
            }
        }
        return instance;
    }

    public boolean exists(String dir, String fileName) {
        if (fileName == null) {
            return false;
        }
        return listDir(dir).contains(fileName);
    }

    public boolean exists(String fileName) {
        return exists(MATERIAL_DIR, fileName);
    }

    public boolean contains(String fileName) {
        return exists(MATERIAL_DIR, fileName);
    }

    public boolean hasAsset(String fileName) {
        return exists(MATERIAL_DIR, fileName);
    }

    private synchronized Set<String> listDir(String dir) {
        String key = dir == null ? "" : dir;
        Set<String> names = dirListings.get(key);
        if (names == null) {
            names = Collections.emptySet();
            Context context = MainApplication.getAppContext();
            if (context != null) {
                AssetManager assets = context.getAssets();
                try {
                    String[] list = assets.list(key);
                    if (list != null) {
                        names = new HashSet<>(Arrays.asList(list));
                    }
                } catch (IOException ignored) {
                }
                dirListings.put(key, names);
            }
        }
        return names;
    }
}
