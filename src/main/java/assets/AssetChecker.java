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
 * Answers whether a file is bundled in the assets. Each asset folder is listed once and the names
 * are kept. A bare file name is looked up in the "material" folder, where the bundled images are.
 */
public class AssetChecker {

    private static final String MATERIAL_DIR = "material";

    private static volatile AssetChecker instance;

    private final Map<String, Set<String>> dirFiles = new HashMap<>();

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

    /**
     * Is this file (bare name) in the "material" asset folder.
     */
    public boolean exists(String fileName) {
        return exists(MATERIAL_DIR, fileName);
    }

    public boolean contains(String fileName) {
        return exists(fileName);
    }

    public boolean hasAsset(String fileName) {
        return exists(fileName);
    }

    /**
     * Is the file fileName in the asset folder dir ("" is the asset root).
     */
    public boolean exists(String dir, String fileName) {
        if (fileName == null) {
            return false;
        }
        return listDir(dir == null ? "" : dir).contains(fileName);
    }

    private synchronized Set<String> listDir(String dir) {
        Set<String> files = dirFiles.get(dir);
        if (files == null) {
            files = Collections.emptySet();
            Context context = MainApplication.getAppContext();
            if (context != null) {
                AssetManager assets = context.getAssets();
                try {
                    String[] names = assets.list(dir);
                    if (names != null) {
                        files = new HashSet<>(Arrays.asList(names));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                dirFiles.put(dir, files);
            }
        }
        return files;
    }
}
