/*
 * Builds the fixed catalog of wearable suit pieces. buildSuitMap calls putSuits once per outfit
 * base name, passing the piece types that outfit offers. putSuits turns each name and type pair
 * into a PetSuit through buildSuit and files it under the same composed name the suit carries;
 * e.g. "suit_tiger" with type 3 gives key "suit_tiger_shoes". buildSuit attaches the slot parts
 * for the type, and the naming helpers supply the shared naming scheme that links map keys to suit
 * names.
 */
package app.pet;

import com.lanleno.model.PetSuit;
import com.lanleno.model.PetSuitPart;

import java.util.ArrayList;
import java.util.HashMap;

// Suit types: 0 hat, 1 coat, 2 pants, 3 shoes, 4 neck, 5 eye
public abstract class SuitFactory {
    /**
     * The key and the suit's own name both come from buildSuitName, so a lookup by getSuitName
     * finds the suit. An empty types list adds nothing, and a repeated name and type replaces the
     * earlier entry.
     */
    public static void putSuits(HashMap<String, PetSuit> suitNames, String name, int... types) {
        for (int type : types) {
            suitNames.put(buildSuitName(name, type), buildSuit(name, type));
        }
    }

    /**
     * Each part takes the base name for its DragonBones and armature names, and uses one slot name
     * for both the slot and its replacement. Coats add two extra parts for the ZuoShou and YouShou
     * slots, shoes add a part per slot, and any type outside 0 to 5 yields a suit with an empty
     * part list.
     */
    public static PetSuit buildSuit(String name, int type) {
        String suitName = buildSuitName(name, type);
        PetSuit suit = new PetSuit();
        suit.setSuitType(type);
        suit.setSuitName(suitName);
        suit.setPetSuitPartList(new ArrayList<>());

        // Hat, neck and eye each need a single part and return right away.
        if (type == 0) {
            PetSuitPart part = new PetSuitPart();
            part.setDragonBonesName(name);
            part.setArmatureName(name);
            part.setSlotName("suit_hat");
            part.setDisplayName("suit_pic_hat");
            part.setReplaceSlotName("suit_hat");
            suit.getPetSuitPartList().add(part);
            return suit;
        } else if (4 == type) {
            PetSuitPart part = new PetSuitPart();
            part.setDragonBonesName(name);
            part.setArmatureName(name);
            part.setSlotName("suit_neck");
            part.setDisplayName("suit_pic_neck");
            part.setReplaceSlotName("suit_neck");
            suit.getPetSuitPartList().add(part);
            return suit;
        } else if (5 == type) {
            PetSuitPart part = new PetSuitPart();
            part.setDragonBonesName(name);
            part.setArmatureName(name);
            part.setSlotName("suit_eye");
            part.setDisplayName("suit_pic_eye");
            part.setReplaceSlotName("suit_eye");
            suit.getPetSuitPartList().add(part);
            return suit;
        } else {
            // Coat and shoe types span several slots, so they build more than one part.
            if (1 == type) {
                PetSuitPart part = new PetSuitPart();
                part.setDragonBonesName(name);
                part.setArmatureName(name);
                part.setSlotName("suit_coat");
                part.setDisplayName("suit_pic_coat");
                part.setReplaceSlotName("suit_coat");
                suit.getPetSuitPartList().add(part);

                PetSuitPart part2 = new PetSuitPart();
                part2.setDragonBonesName(name);
                part2.setArmatureName(name);
                part2.setSlotName("ZuoShou");
                part2.setDisplayName("suit_pic_handl");
                part2.setReplaceSlotName("ZuoShou");
                suit.getPetSuitPartList().add(part2);

                PetSuitPart part3 = new PetSuitPart();
                part3.setDragonBonesName(name);
                part3.setArmatureName(name);
                part3.setSlotName("YouShou");
                part3.setDisplayName("suit_pic_handr");
                part3.setReplaceSlotName("YouShou");
                suit.getPetSuitPartList().add(part3);

                return suit;
            } else if (2 == type) {
                PetSuitPart part = new PetSuitPart();
                part.setDragonBonesName(name);
                part.setArmatureName(name);
                part.setSlotName("suit_pants");
                part.setDisplayName("suit_pic_pants");
                part.setReplaceSlotName("suit_pants");
                suit.getPetSuitPartList().add(part);
                return suit;
            } else if (3 == type) {
                PetSuitPart part = new PetSuitPart();
                part.setDragonBonesName(name);
                part.setArmatureName(name);
                // Shoe slot names differ from the word "shoes" used in the suit name, so the suit
                // name can't be used to derive them.
                part.setSlotName("suit_shoel");
                part.setDisplayName("suit_pic_shoel");
                part.setReplaceSlotName("suit_shoel");
                suit.getPetSuitPartList().add(part);

                PetSuitPart part2 = new PetSuitPart();
                part2.setDragonBonesName(name);
                part2.setArmatureName(name);
                part2.setSlotName("suit_shoer");
                part2.setDisplayName("suit_pic_shoer");
                part2.setReplaceSlotName("suit_shoer");
                suit.getPetSuitPartList().add(part2);
            }
        }
        // Reached for type 3 and for unknown types, whose part list stays empty.
        return suit;
    }

    /**
     * The type order in each call doesn't matter, since every type gets its own key; e.g.
     * suit_normal registers all six pieces, while suit_doctor registers only a hat.
     */
    public static HashMap<String, PetSuit> buildSuitMap() {
        HashMap<String, PetSuit> suitNames = new HashMap<>();

        
        putSuits(suitNames, "suit_base001", 1, 0, 4);
        putSuits(suitNames, "suit_base002", 1,0, 4);
        putSuits(suitNames, "suit_base003", 1,0, 4);
        putSuits(suitNames, "suit_base004", 1,0, 4);
        putSuits(suitNames, "suit_base005", 1,4);
        putSuits(suitNames, "suit_base006", 1,4);
        putSuits(suitNames, "suit_base007", 1,4);
        putSuits(suitNames, "suit_base008", 1,4);
        putSuits(suitNames, "suit_base009", 1,0, 4);
        putSuits(suitNames, "suit_base010", 1,4);
        putSuits(suitNames, "suit_base011", 1,0, 4);
        
        putSuits(suitNames, "suit_base012", 1);
        putSuits(suitNames, "suit_base013", 1);
        putSuits(suitNames, "suit_base014", 1);
        putSuits(suitNames, "suit_base015", 1);

        
        putSuits(suitNames, "suit_basketball", 1);
        putSuits(suitNames, "suit_basketball7blue", 1);
        putSuits(suitNames, "suit_basketball10blue", 1, 2);
        putSuits(suitNames, "suit_basketball15red", 1, 2);
        putSuits(suitNames, "suit_basketball18green", 1, 2);
        putSuits(suitNames, "suit_basketball22black", 1, 2);
        putSuits(suitNames, "suit_basketball24blue", 1, 2);
        putSuits(suitNames, "suit_basketball12yellow", 1, 2);
        putSuits(suitNames, "suit_basketball18red", 1, 2);
        putSuits(suitNames, "suit_basketball23black", 1, 2);
        putSuits(suitNames, "suit_basketball24yellow", 1, 2);
        putSuits(suitNames, "suit_bear", 1);
        putSuits(suitNames, "suit_black", 1, 3);
        putSuits(suitNames, "suit_bluebear", 1);
        putSuits(suitNames, "suit_bluedenim", 1, 2);
        putSuits(suitNames, "suit_blueskirt", 1, 0);
        putSuits(suitNames, "suit_camouflage", 1, 2);
        putSuits(suitNames, "suit_clown", 1, 5, 0, 3);
        putSuits(suitNames, "suit_coconutblue", 1, 2);
        putSuits(suitNames, "suit_coconutred", 1, 2);
        putSuits(suitNames, "suit_cowboy", 1, 0, 2);
        putSuits(suitNames, "suit_detective", 1, 0, 2, 3);
        putSuits(suitNames, "suit_doctor", 0);
        putSuits(suitNames, "suit_fire", 1, 0, 2, 3);
        putSuits(suitNames, "suit_frog", 1, 0, 3);
        putSuits(suitNames, "suit_ghost", 1, 0);
        putSuits(suitNames, "suit_headsetred", 0);
        putSuits(suitNames, "suit_magician", 1, 0, 2, 3);

        putSuits(suitNames, "suit_maid1", 1);
        putSuits(suitNames, "suit_maidblack", 1, 0);
        putSuits(suitNames, "suit_maidbrown", 1, 0); 

        putSuits(suitNames, "suit_monster", 1, 0, 2);
        putSuits(suitNames, "suit_mummy", 1, 0);
        putSuits(suitNames, "suit_normal", 1, 5, 0, 4, 2, 3);
        putSuits(suitNames, "suit_orangesand", 1, 2);
        putSuits(suitNames, "suit_pinkbear", 1);
        putSuits(suitNames, "suit_pinkskirt", 1, 2);
        putSuits(suitNames, "suit_pinksleep", 1, 0, 2);
        putSuits(suitNames, "suit_pinkswim", 1, 0, 2);
        putSuits(suitNames, "suit_pirate", 0);
        putSuits(suitNames, "suit_police", 1, 0, 2);
        putSuits(suitNames, "suit_quiltblue1", 1, 0, 2, 3);
        putSuits(suitNames, "suit_quiltpurple", 1, 0, 2, 3);
        putSuits(suitNames, "suit_redmario", 1, 0, 3);
        putSuits(suitNames, "suit_redsleep", 1, 0, 2);
        putSuits(suitNames, "suit_space", 1, 0, 3);
        putSuits(suitNames, "suit_sport22blue", 1, 2);
        putSuits(suitNames, "suit_sweatergreen", 1);
        putSuits(suitNames, "suit_sweaterred", 1);
        putSuits(suitNames, "suit_sweaterwhite", 1);
        putSuits(suitNames, "suit_tiger", 1, 0, 3);
        putSuits(suitNames, "suit_yellowsweater", 1, 0, 2);
        putSuits(suitNames, "suit_yellowswim", 1, 0, 2);
        return suitNames;
    }

    /**
     * Joins the base name, an underscore and the type word; e.g. ("suit_base005", 4) gives
     * "suit_base005_neck", and an unknown type leaves a trailing underscore.
     */
    public static String buildSuitName(String name, int level) {
        return name + "_" + getSuitTypeName(level);
    }

    /**
     * Uses the same 0 to 5 numbering as PetManager.getSuitPartKey; any other value returns the
     * empty string.
     */
    public static String getSuitTypeName(int level) {
        String name = "";
        if (level == 0) {
            name = "hat";
        } else if (1 == level) {
            name = "coat";
        } else if (2 == level) {
            name = "pants";
        } else if (3 == level) {
            name = "shoes";
        } else if (4 == level) {
            name = "neck";
        } else if (5 == level) {
            name = "eye";
        }

        return name;
    }
}
