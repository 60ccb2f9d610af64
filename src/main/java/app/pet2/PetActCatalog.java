/*
 * Builds a fixed catalog of four pet actions, each a NamedItem keyed by its action constant. Each
 * item holds its icon drawable in the level field and an amount of 5. The lazily created singleton
 * fills its map once in the constructor. getItem looks an action up by key, and getItems returns
 * the four in a fixed order.
 */
package app.pet2;

import com.lanleno.model.NamedItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public class PetActCatalog {
    public static final String END_EAT = "chidongxi";
    public static final String END_DRINK = "hedongxi";
    public static final String END_FITNESS = "juzhong";
    public static final String END_BATH = "xizao";
    public static volatile PetActCatalog instance;
    public static final String[] PET_TAGS = {"keaimaimeng", "maoaixin"};
    public final HashMap items = new HashMap();

    /**
     * Names other than the four constants keep NamedItem's default amount and get a level of 0
     * from getIconRes.
     */
    public static NamedItem createItem(String name) {
        NamedItem item = new NamedItem();
        item.setName(name);
        item.setLevel(getIconRes(name));

        if (END_EAT.equals(name)) {
        item.setAmount(5);
    } else if (END_DRINK.equals(name)) {
        item.setAmount(5);
    } else if (END_FITNESS.equals(name)) {
        item.setAmount(5);
    } else if (END_BATH.equals(name)) {
        item.setAmount(5);
    }

        return item;
    }

    /**
     * Equality is checked on the constants, so a null name is safe and, like any unknown name,
     * returns 0.
     */
    public static int getIconRes(String name) {

        if (END_EAT.equals(name)) {
            return R.drawable.pet_ic_action_eat;
        }

        if (END_DRINK.equals(name)) {
            return R.drawable.pet_ic_action_drink;
        }

        if (END_FITNESS.equals(name)) {
            return R.drawable.pet_ic_action_fitness;
        }

        if (END_BATH.equals(name)) {
            return R.drawable.pet_ic_action_bath;
        }

        return 0;
    }

    public PetActCatalog() {
        items.clear();
        items.put(END_EAT, createItem(END_EAT));
        items.put(END_DRINK, createItem(END_DRINK));
        items.put(END_FITNESS, createItem(END_FITNESS));
        items.put(END_BATH, createItem(END_BATH));

    }

    /**
     * Double-checked locking: the volatile field lets other threads see the fully built catalog
     * once it is assigned.
     */
    public static PetActCatalog getInstance() {
        if (instance == null) {
            synchronized (PetActCatalog.class) {
                if (instance == null) {
                    instance = new PetActCatalog();
                }
            }
        }

        return instance;
    }

    /**
     * Returns null for any key not among the four constants.
     */
    public final NamedItem getItem(String itemName) {
        return (NamedItem) items.get(itemName);
    }

    public List getItems() {
        // A new list is built on each call, always in the order eat, drink, fitness, bath.
        List list = new ArrayList();
        list.add(getItem(END_EAT));
        list.add(getItem(END_DRINK));
        list.add(getItem(END_FITNESS));
        list.add(getItem(END_BATH));


        return list;
    }

}
