package petdata;

import com.lanleno.model.NamedItem;

import java.util.ArrayList;
import java.util.List;

import app.pet2.PetSceneManager;

/**
 * The pet's backgrounds as named items, one per scene.
 */
public class PetBackgroundManager {
    private static PetBackgroundManager instance;

    private final List<NamedItem> items = new ArrayList<>();

    public static synchronized PetBackgroundManager getInstance() {
        if (instance == null) {
            instance = new PetBackgroundManager();
        }
        return instance;
    }

    private PetBackgroundManager() {
        for (Object sceneId : PetSceneManager.getInstance().getSceneIds()) {
            NamedItem item = new NamedItem();
            item.setName((String) sceneId);
            items.add(item);
        }
    }

    public List<NamedItem> getItems() {
        return items;
    }
}
