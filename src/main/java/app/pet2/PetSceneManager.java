/*
 * Keeps a map from eleven scene ids to PageConfig objects, built by createScene when the singleton
 * is first created. getSceneIds fixes both the ids and their display order, and getScenes returns
 * the configs in that order. getFeaturedIds lists the football scene, which initScenes marks
 * hidden after building and getFeaturedScenes returns. getScene resolves a requested id with a
 * fallback. getSceneMap exposes the live map, so changes made through it show in every later
 * lookup.
 */
package app.pet2;

import com.lanleno.model.PageConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import app.intent.StringUtils;

public class PetSceneManager {
    public static volatile PetSceneManager instance;
    /**
     * Keyed by scene id and filled only by initScenes.
     */
    public final HashMap scenes = new HashMap();

    public static int version = 2;

    public PetSceneManager() {
        initScenes();
    }

    public static PetSceneManager getInstance() {
        if (instance == null) {
            synchronized (PetSceneManager.class) {
                if (instance == null) {
                    instance = new PetSceneManager();
                }
            }
        }

        return instance;
    }

    /**
     * A new list on each call; it supplies both the keys initScenes builds and the order getScenes
     * returns.
     */
    public List getSceneIds() {
        List sceneIds = new ArrayList();
        sceneIds.add("pet_scene_winter");
        sceneIds.add("pet_scene_beach");
        sceneIds.add("pet_scene_football");
        sceneIds.add("pet_scene_flowers");
        sceneIds.add("pet_scene_halloween");
        sceneIds.add("pet_scene_spring");
        sceneIds.add("pet_scene_alien");
        sceneIds.add("pet_scene_autumn");
        sceneIds.add("pet_scene_night");
        sceneIds.add("pet_scene_sakura");
        sceneIds.add("pet_scene_planet");
        return sceneIds;
    }

    /**
     * A non-blank sceneId is used only if it is already in the map; otherwise defaultScene is
     * looked up unchecked. For example, ("pet_scene_x", "pet_scene_winter") gives the winter
     * config. An unknown default gives null, and so does a blank one.
     */
    public PageConfig getScene(String sceneId, String defaultScene) {
        String tagId = defaultScene;
        if (!StringUtils.isBlank(sceneId) && scenes.containsKey(sceneId)) {
            tagId = sceneId;
        }

        if (StringUtils.isBlank(tagId)) {
            return null;
        }
        return (PageConfig) scenes.get(tagId);
    }

    public HashMap getSceneMap() {
        // Returns the backing map itself, so callers share and can alter the stored configs.
        return scenes;
    }

    public List getScenes() {
        // The local list shadows the field, so the map is reached through this.scenes. An id
        // without an entry would add null.
        List scenes = new ArrayList();
        Iterator it = getSceneIds().iterator();

        while (it.hasNext()) {
            String key = (String) it.next();
            scenes.add(this.scenes.get(key));
        }

        return scenes;
    }

    public List getFeaturedScenes() {
        // The returned configs are the same ones initScenes marked hidden.
        List scenes = new ArrayList();
        Iterator it = getFeaturedIds().iterator();

        while (it.hasNext()) {
            String key = (String) it.next();
            scenes.add(this.scenes.get(key));
        }

        return scenes;
    }

    public List getFeaturedIds() {
        List sceneIds = new ArrayList();
        sceneIds.add("pet_scene_football");
        return sceneIds;
    }

    public final void initScenes() {
        // Clearing first makes a rerun replace the entries instead of merging with them.
        scenes.clear();
        List sceneIds = getSceneIds();
        Iterator sceneIt = sceneIds.iterator();

        while (sceneIt.hasNext()) {
            String scene = (String) sceneIt.next();
            scenes.put(scene, createScene(scene));
        }

        List featuredIds = getFeaturedIds();
        Iterator featuredIt = featuredIds.iterator();

        // Hiding must follow building, since it changes configs already in the map. Football ends
        // up both hidden and enabled.
        while (featuredIt.hasNext()) {
            String scene = (String) featuredIt.next();
            PageConfig pageConfig = (PageConfig) scenes.get(scene);
            if (pageConfig != null) {
                pageConfig.setHidden(true);
            }
        }

    }

    /**
     * Unknown keys still get an enabled PageConfig with only the key set. Each known key passes
     * its base, _main and _menu drawables to setOrder, setIconResId and setTitleResId, its price to setMoodAdd, and a colour
     * string to setIconName.
     */
    public static PageConfig createScene(String key) {
        // A new config is made on each call, and within this class only initScenes stores one.
        PageConfig scene = new PageConfig();
        scene.setEnabled(true);
        scene.setKey(key);

        // alien, night, planet and halloween end up disabled because the setEnabled call inside
        // each branch overrides the one above. Winter is the only branch that does not call
        // setMoodAdd, so it is the free scene.
        if ("pet_scene_beach".equals(key)) {
            scene.setOrder(R.drawable.pet_scene_beach);
            scene.setIconResId(R.drawable.pet_scene_beach_main);
            scene.setTitleResId(R.drawable.pet_scene_beach_menu);
            scene.setIconName("#C5FAFF");
            // Every scene that sets a price uses the same value, 360.
            scene.setMoodAdd(360);
            scene.setEnabled(true);
        } else if ("pet_scene_flowers".equals(key)) {
            scene.setOrder(R.drawable.pet_scene_flowers);
            scene.setIconResId(R.drawable.pet_scene_flowers_main);
            scene.setTitleResId(R.drawable.pet_scene_flowers_menu);
            scene.setIconName("#ABEAFF");
            scene.setMoodAdd(360);
            scene.setEnabled(true);
        } else if ("pet_scene_spring".equals(key)) {
            scene.setOrder(R.drawable.pet_scene_spring);
            scene.setIconResId(R.drawable.pet_scene_spring_main);
            scene.setTitleResId(R.drawable.pet_scene_spring_menu);
            scene.setIconName("#DFFCD9");
            scene.setMoodAdd(360);
            scene.setEnabled(true);
        } else if ("pet_scene_winter".equals(key)) {
            scene.setOrder(R.drawable.pet_scene_winter);
            scene.setIconResId(R.drawable.pet_scene_winter_main);
            scene.setTitleResId(R.drawable.pet_scene_winter_menu);
            scene.setIconName("#D7F3FF");
            scene.setEnabled(true);
        } else if ("pet_scene_alien".equals(key)) {
            scene.setOrder(R.drawable.pet_scene_alien);
            scene.setIconResId(R.drawable.pet_scene_alien_main);
            scene.setTitleResId(R.drawable.pet_scene_alien_menu);
            scene.setIconName("#522977");
            scene.setMoodAdd(360);
            scene.setEnabled(false);
        } else if ("pet_scene_autumn".equals(key)) {
            scene.setOrder(R.drawable.pet_scene_autumn);
            scene.setIconResId(R.drawable.pet_scene_autumn_main);
            scene.setTitleResId(R.drawable.pet_scene_autumn_menu);
            scene.setIconName("#FFF7E9");
            scene.setMoodAdd(360);
            scene.setEnabled(true);
        } else if ("pet_scene_night".equals(key)) {
            scene.setOrder(R.drawable.pet_scene_night);
            scene.setIconResId(R.drawable.pet_scene_night_main);
            scene.setTitleResId(R.drawable.pet_scene_night_menu);
            scene.setIconName("#3845A0");
            scene.setMoodAdd(360);
            scene.setEnabled(false);
        } else if ("pet_scene_sakura".equals(key)) {
            scene.setOrder(R.drawable.pet_scene_sakura);
            scene.setIconResId(R.drawable.pet_scene_sakura_main);
            scene.setTitleResId(R.drawable.pet_scene_sakura_menu);
            scene.setIconName("#FAE6FF");
            scene.setMoodAdd(360);
            scene.setEnabled(true);
        } else if ("pet_scene_planet".equals(key)) {
            scene.setOrder(R.drawable.pet_scene_planet);
            scene.setIconResId(R.drawable.pet_scene_planet_main);
            scene.setTitleResId(R.drawable.pet_scene_planet_menu);
            scene.setIconName("#341F77");
            scene.setMoodAdd(360);
            scene.setEnabled(false);
        } else if ("pet_scene_football".equals(key)) {
            scene.setOrder(R.drawable.pet_scene_football);
            scene.setIconResId(R.drawable.pet_scene_football_main);
            scene.setTitleResId(R.drawable.pet_scene_football_menu);
            scene.setIconName("#C7F7FF");
            scene.setMoodAdd(360);
            scene.setEnabled(true);
        } else if ("pet_scene_halloween".equals(key)) {
            scene.setOrder(R.drawable.pet_scene_halloween);
            scene.setIconResId(R.drawable.pet_scene_halloween_main);
            scene.setTitleResId(R.drawable.pet_scene_halloween_menu);
            scene.setIconName("#291451");
            scene.setMoodAdd(360);
            scene.setEnabled(false);
        }

        // Unknown keys come back with only the defaults set above the branches.
        return scene;
    }

}
