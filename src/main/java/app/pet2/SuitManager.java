/*
 * Builds the pet's wardrobe catalog and answers queries about it. It keeps two maps: single suits
 * loaded from SuitFactory, and priced outfits (KeyedGroup) that bundle one or more of those suits.
 * The constructor runs initialize, which loads the suits and then registers every outfit through
 * createOutfit or buildOutfitWithFallback. Both of those funnel into buildOutfit, which resolves
 * suit keys against the suit map and tags suits with the outfit key. Query methods then read the
 * outfit map; getSuitsForLevel turns a selector value into a hand-ordered key list and drops keys
 * that have no registered outfit.
 */
package app.pet2;

import com.lanleno.database.clover.CloverManager;
import com.lanleno.model.PetSuit;
import com.lanleno.model.PetSuitCategory;
import com.lanleno.model.KeyedGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.pet.SuitFactory;

import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * Holds the shared catalog state in two public maps that callers can read directly and that
 * initialize rebuilds. Outfits hold references to the PetSuit objects in the suits map rather than
 * copies, so a change to a suit is visible through every outfit that contains it.
 */
public class SuitManager {

    /**
     * Double-checked locking depends on this field being volatile, so that a thread reading a
     * non-null reference also sees a fully constructed instance with both maps filled.
     */
    public static volatile SuitManager instance;

    /**
     * Maps a suit key, as built by buildSuitKey, to its suit; it is filled only by initialize,
     * from SuitFactory.buildSuitMap.
     */
    public final HashMap<String, PetSuit> suits = new HashMap<>();
    /**
     * Maps an outfit key to its outfit; for single-suit outfits the key is the suit key, and for
     * combined outfits it is a name such as "suit_frog_comb"; registerOutfit replaces any earlier
     * entry that has the same key.
     */
    public final HashMap<String, KeyedGroup> outfits = new HashMap<>();

    /**
     * The constructor is public, so calling new creates a separate, fully initialized catalog
     * beside the singleton; getInstance always returns the one shared instance.
     */
    public SuitManager() {
        initialize();
    }

    public static SuitManager getInstance() {
        // The first null check skips locking once the instance exists; the second check inside the
        // lock stops two threads that both saw null from building two managers.
        if (instance == null) {
            synchronized (SuitManager.class) {
                if (instance == null) {
                    instance = new SuitManager();
                }
            }
        }
        return instance;
    }

    // ---------------------------------------------------------------------
    // Helpers
    // ---------------------------------------------------------------------

    public static String buildSuitKey(String baseName, int level) {
        // Delegates to SuitFactory so that keys built here match the keys of the map
        // SuitFactory.buildSuitMap returns; buildOutfit lookups only succeed when both sides build
        // keys the same way.
        return SuitFactory.buildSuitName(baseName, level);
    }

    public final void registerOutfit(KeyedGroup outfit) {
        // Keys by the outfit's own key, so registering a second outfit with the same key replaces
        // the first rather than adding to it.
        outfits.put(outfit.getKey(), outfit);
    }

    public final KeyedGroup createOutfit(String baseName, int price, int level) {
        // The suit key serves both as the outfit key and as the only member key, so a single-suit
        // outfit is always stored under the same key as its suit, and its label is that key until
        // a caller changes it.
        String suitKey = buildSuitKey(baseName, level);
        return buildOutfit(suitKey, price, suitKey);
    }

    public final KeyedGroup buildOutfit(String outfitKey, int price, String... suitKeys) {
        // The price passed in is stored as the group's count, and the label starts out equal to
        // the key.
        KeyedGroup outfit = new KeyedGroup();
        outfit.setKey(outfitKey);
        outfit.setLabel(outfitKey);
        outfit.setCount(price);

        // Suit keys not present in the suits map are skipped without error, so an outfit can end
        // up with fewer items than keys passed, or with none at all.
        ArrayList<PetSuit> items = new ArrayList<>();
        for (String suitKey : suitKeys) {
            PetSuit suit = suits.get(suitKey);
            if (suit != null) {
                // Every found suit records the outfit key in its combIdSet unless that key starts
                // with "suit_normal". For example, building "suit_frog_comb" adds that key to each
                // frog or fallback suit in it, while "suit_normal_comb" adds nothing. Because a
                // single-suit outfit's key is its suit's key, a single suit records its own key as
                // well.
                if (!outfitKey.startsWith("suit_normal")) {
                    suit.combIdSet.add(outfitKey);
                }
                items.add(suit);
            }
        }

        outfit.setItems(items);
        return outfit;
    }

    // Levels without their own suit fall back to the "suit_normal" one
    public final KeyedGroup buildOutfitWithFallback(String outfitKey, int price, String baseName, int... levels) {
        // Builds one key per level in the order given, so the resulting outfit's items follow the
        // order of the levels array, minus any keys buildOutfit cannot find.
        String[] suitKeys = new String[levels.length];
        for (int i = 0; i < levels.length; i++) {
            String suitKey = buildSuitKey(baseName, levels[i]);
            // Worked case: for base "suit_ghost" and level 2, the key for ghost at level 2 is
            // tried first; if the suits map lacks it, the key for "suit_normal" at level 2 is used
            // instead. If that fallback is also missing, buildOutfit simply drops the slot. The
            // fallback suit also gets the outfit key added to its combIdSet.
            if (suits.get(suitKey) == null) {
                suitKey = buildSuitKey("suit_normal", levels[i]);
            }
            suitKeys[i] = suitKey;
        }
        return buildOutfit(outfitKey, price, suitKeys);
    }

    public final List<KeyedGroup> filterExistingOutfits(List<String> keys) {
        // Keeps the order of the keys passed in and silently drops keys with no registered outfit;
        // a key repeated in the input appears twice in the result. Null or empty input gives an
        // empty list.
        List<KeyedGroup> result = new ArrayList<>();
        for (String key : keys) {
            KeyedGroup outfit = outfits.get(key);
            if (outfit != null) {
                result.add(outfit);
            }
        }
        return result;
    }

    public HashMap<String, KeyedGroup> copyOutfits() {
        // The HashMap copy constructor copies only the map, so the returned KeyedGroup objects are
        // the same ones stored here, and changes to them show up in the catalog.
        return new HashMap<>(outfits);
    }

    // ---------------------------------------------------------------------
    // Public query API
    // ---------------------------------------------------------------------

    public PetSuit getSuit(String key) {
        // Returns null for a key that is not in the suits map.
        return suits.get(key);
    }

    public List<PetSuitCategory> getCategories() {
        // Shorthand that leaves out the id-0 entry.
        return getCategories(false);
    }

    public List<PetSuitCategory> getCategories(boolean includeHot) {
        // A fresh list is built on every call, so callers can change it without affecting later
        // calls.
        List<PetSuitCategory> cat = new ArrayList<>();
        // The optional entry takes id 0 and reuses the coat icon with its own string resource.
        if (includeHot) {
            cat.add(new PetSuitCategory(0, R.drawable.pet_category_coat, R.string.suit_category_hot));
        }
        // The ids run 1, 2, 3, 4, 6, 7 after the optional 0; no category with id 5 is created
        // here.
        cat.add(new PetSuitCategory(1, R.drawable.pet_category_coat, R.string.suit_category_coat));
        cat.add(new PetSuitCategory(2, R.drawable.pet_category_pants, R.string.suit_category_pants));
        cat.add(new PetSuitCategory(3, R.drawable.pet_category_hat, R.string.suit_category_hat));
        cat.add(new PetSuitCategory(4, R.drawable.pet_category_shoes, R.string.suit_category_shoes));
        cat.add(new PetSuitCategory(6, R.drawable.pet_category_dress, R.string.suit_category_dress));
        cat.add(new PetSuitCategory(7, R.drawable.pet_category_neck, R.string.suit_category_neck));
        return cat;
    }

    public KeyedGroup getOutfit(String key) {
        // Returns null when no outfit is registered under the key.
        return outfits.get(key);
    }

    public List<KeyedGroup> getSuitsForLevel(int level) {
        // The unlock record is read on every call, including for selector values that never use
        // it. It decides whether the clown entries are added in the branches for selectors 3, 4, 7
        // and 6.
        boolean unlocked = CloverManager.getInstance().hasUnlockRecord("clover_beginnerp_01");
        List<String> group = new ArrayList<>();

        // The selector value is not the suit level passed to buildSuitKey: 3 lists level-0 suits,
        // 1 lists level 1, 2 lists level 2, 4 lists level 3, and 7 lists level 4. 6 lists combined
        // outfits, and 0 lists a mixed set. Any value not handled below yields an empty list.
        if (3 == level) {
            group.add(buildSuitKey("suit_normal", 0));
            group.add(buildSuitKey("suit_yellowsweater", 0));
            group.add(buildSuitKey("suit_pinksleep", 0));
            group.add(buildSuitKey("suit_maidblack", 0));
            group.add(buildSuitKey("suit_base003", 0));
            group.add(buildSuitKey("suit_base004", 0));
            group.add(buildSuitKey("suit_blueskirt", 0));
            group.add(buildSuitKey("suit_base009", 0));
            group.add(buildSuitKey("suit_base011", 0));
            // The list order here is the order in which outfits are returned, since
            // filterExistingOutfits keeps input order.
            group.add(buildSuitKey("suit_redmario", 0 ));
            group.add(buildSuitKey("suit_cowboy", 0));
            group.add(buildSuitKey("suit_detective", 0));
            group.add(buildSuitKey("suit_pinkswim",  0));
            group.add(buildSuitKey("suit_yellowswim", 0));
            group.add(buildSuitKey("suit_doctor", 0));
            group.add(buildSuitKey("suit_headsetred", 0));
            group.add(buildSuitKey("suit_pirate", 0));
            group.add(buildSuitKey("suit_redsleep", 0));
            group.add(buildSuitKey("suit_police", 0));
            group.add(buildSuitKey("suit_monster", 0));
            group.add(buildSuitKey("suit_fire", 0));
            group.add(buildSuitKey("suit_frog", 0));
            group.add(buildSuitKey("suit_magician", 0));
            if (unlocked) {
                group.add(buildSuitKey("suit_clown", 0));
            }
        } else if (1 == level) {
            // This is the longest list. Its entries are kept only where initOutfits registered an
            // outfit under the same level-1 key.
            group.add(buildSuitKey("suit_normal", 1));
            group.add(buildSuitKey("suit_base013", 1));
            group.add(buildSuitKey("suit_base014", 1));
            group.add(buildSuitKey("suit_base015", 1));
            group.add(buildSuitKey("suit_bluedenim", 1));
            group.add(buildSuitKey("suit_bear", 1));
            group.add(buildSuitKey("suit_basketball15red", 1));
            group.add(buildSuitKey("suit_basketball12yellow", 1));
            group.add(buildSuitKey("suit_basketball23black", 1));
            group.add(buildSuitKey("suit_quiltpurple", 1));
            group.add(buildSuitKey("suit_quiltblue1", 1));
            group.add(buildSuitKey("suit_sweaterred", 1));
            group.add(buildSuitKey("suit_sweatergreen", 1));
            group.add(buildSuitKey("suit_sweaterwhite", 1));
            group.add(buildSuitKey("suit_yellowsweater", 1));
            group.add(buildSuitKey("suit_camouflage", 1));
            group.add(buildSuitKey("suit_basketball10blue", 1));
            group.add(buildSuitKey("suit_basketball18green", 1));
            group.add(buildSuitKey("suit_base011", 1));
            group.add(buildSuitKey("suit_base002", 1));
            group.add(buildSuitKey("suit_coconutblue", 1));
            group.add(buildSuitKey("suit_coconutred", 1));
            group.add(buildSuitKey("suit_sport22blue", 1));
            group.add(buildSuitKey("suit_basketball7blue", 1));
            group.add(buildSuitKey("suit_redsleep", 1));
            group.add(buildSuitKey("suit_police", 1));
            group.add(buildSuitKey("suit_basketball22black", 1));
            group.add(buildSuitKey("suit_base005", 1));
            group.add(buildSuitKey("suit_base008", 1));
            group.add(buildSuitKey("suit_base001", 1));
            group.add(buildSuitKey("suit_base004", 1));
            group.add(buildSuitKey("suit_base010", 1));
            group.add(buildSuitKey("suit_fire", 1));
            group.add(buildSuitKey("suit_pinkswim",  1));
            group.add(buildSuitKey("suit_yellowswim", 1));
            group.add(buildSuitKey("suit_pinksleep", 1));
            group.add(buildSuitKey("suit_base006", 1));
            group.add(buildSuitKey("suit_base009", 1));
            group.add(buildSuitKey("suit_base003", 1));
            group.add(buildSuitKey("suit_cowboy", 1));
            group.add(buildSuitKey("suit_detective", 1));
            group.add(buildSuitKey("suit_monster", 1));
            group.add(buildSuitKey("suit_magician", 1));
            group.add(buildSuitKey("suit_basketball", 1));
            group.add(buildSuitKey("suit_base007", 1));
            group.add(buildSuitKey("suit_base012", 1));
        } else if (2 == level) {
            // Level-2 entries; each appears in the result only if initOutfits registered the same
            // key at level 2.
            group.add(buildSuitKey("suit_normal", 2));
            group.add(buildSuitKey("suit_yellowsweater", 2));
            group.add(buildSuitKey("suit_bluedenim", 2));
            group.add(buildSuitKey("suit_basketball12yellow", 2));
            group.add(buildSuitKey("suit_basketball24yellow", 2));
            group.add(buildSuitKey("suit_basketball15red", 2));
            group.add(buildSuitKey("suit_camouflage", 2));
            group.add(buildSuitKey("suit_pinksleep", 2));
            group.add(buildSuitKey("suit_cowboy", 2));
            group.add(buildSuitKey("suit_detective", 2));
            group.add(buildSuitKey("suit_monster", 2));
            group.add(buildSuitKey("suit_pinkswim",  2));
            group.add(buildSuitKey("suit_yellowswim", 2));
            group.add(buildSuitKey("suit_fire", 2));
            group.add(buildSuitKey("suit_magician", 2));
            group.add(buildSuitKey("suit_redsleep", 2));
            group.add(buildSuitKey("suit_sport22blue", 2));
            group.add(buildSuitKey("suit_police", 2));
            group.add(buildSuitKey("suit_coconutred", 2));
            group.add(buildSuitKey("suit_coconutblue", 2));
            group.add(buildSuitKey("suit_quiltpurple", 2));
            group.add(buildSuitKey("suit_quiltblue1", 2));
        } else if (4 == level) {
            // Selector 4 maps to suit level 3; for example, the key built for "suit_space" at
            // level 3 matches the outfit registered with price 50 in initOutfits.
            group.add(buildSuitKey("suit_normal", 3));
            group.add(buildSuitKey("suit_quiltpurple", 3));
            group.add(buildSuitKey("suit_quiltblue1", 3));
            group.add(buildSuitKey("suit_space", 3));
            group.add(buildSuitKey("suit_detective", 3));
            group.add(buildSuitKey("suit_black", 3));
            group.add(buildSuitKey("suit_fire", 3));
            group.add(buildSuitKey("suit_magician", 3));
            group.add(buildSuitKey("suit_frog",  3));
            group.add(buildSuitKey("suit_redmario", 3));
            if (unlocked) {
                group.add(buildSuitKey("suit_clown", 3));
            }
        } else if (5 == level) {
            // 5 不返回任何套装
        } else if (7 == level) {
            // Selector 7 maps to suit level 4 for its regular entries.
            group.add(buildSuitKey("suit_normal", 4));
            group.add(buildSuitKey("suit_base003", 4));
            group.add(buildSuitKey("suit_base011", 4));
            group.add(buildSuitKey("suit_base002", 4));
            group.add(buildSuitKey("suit_base010", 4));
            group.add(buildSuitKey("suit_base007", 4));
            group.add(buildSuitKey("suit_base001", 4));
            group.add(buildSuitKey("suit_base006", 4));
            group.add(buildSuitKey("suit_base005", 4));
            if (unlocked) {
                // Unlike the other entries in this branch, the clown entry uses level 5, matching
                // the separate level-5 clown outfit registered in initOutfits.
                group.add(buildSuitKey("suit_clown", 5));
            }
        } else if (6 == level) {
            // These literal keys name combined outfits registered by buildOutfitWithFallback, so
            // they are not passed through buildSuitKey.
            group.add("suit_normal_comb");
            group.add("suit_frog_comb");
            group.add("suit_black_comb");
            group.add("suit_bluebear_comb");
            group.add("suit_maidblack_comb");
            group.add("suit_blueskirt_comb");
            group.add("suit_redmario_comb");
            group.add("suit_mummy_comb");
            group.add("suit_ghost_comb");
            group.add("suit_space_comb");
            group.add("suit_tiger_comb");
            group.add("suit_maid1_comb");
            group.add("suit_pinkskirt_comb");
            if (unlocked) {
                group.add("suit_clown_comb");
            }
        } else if (0 == level) {
            // Mixes single suits from several levels with literal combined-outfit keys in a fixed
            // hand order; for example, the level-0 frog outfit is followed by the frog combined
            // outfit and then the level-3 frog outfit.
            group.add(buildSuitKey("suit_pinksleep", 0));
            group.add(buildSuitKey("suit_base013", 1));
            group.add(buildSuitKey("suit_base014", 1));
            group.add(buildSuitKey("suit_bluedenim", 1));
            group.add(buildSuitKey("suit_bear", 1));
            group.add(buildSuitKey("suit_sweatergreen", 1));
            group.add(buildSuitKey("suit_maidblack", 0));
            group.add(buildSuitKey("suit_base003", 0));
            group.add(buildSuitKey("suit_sweaterred", 1));
            group.add(buildSuitKey("suit_base002", 4));
            group.add(buildSuitKey("suit_base007", 4));
            group.add(buildSuitKey("suit_base011", 4));
            group.add(buildSuitKey("suit_base002", 1));
            group.add(buildSuitKey("suit_pinksleep", 2));
            group.add(buildSuitKey("suit_cowboy", 2));
            group.add(buildSuitKey("suit_frog", 0));
            group.add("suit_frog_comb");
            group.add(buildSuitKey("suit_frog", 3));
            group.add(buildSuitKey("suit_monster",  0));
            group.add(buildSuitKey("suit_monster",  1));
            group.add(buildSuitKey("suit_monster",  2));
            group.add(buildSuitKey("suit_redmario",  0));
            group.add("suit_redmario_comb");
            group.add(buildSuitKey("suit_base001", 1));
            group.add(buildSuitKey("suit_redmario",  3));
            group.add(buildSuitKey("suit_black",  3));
            group.add(buildSuitKey("suit_detective",  3));
            group.add(buildSuitKey("suit_pinkswim",  0));
            group.add(buildSuitKey("suit_pinkswim",  1));
            group.add(buildSuitKey("suit_pinkswim",  2));
            group.add(buildSuitKey("suit_police",  0));
            group.add(buildSuitKey("suit_police",  1));
            group.add(buildSuitKey("suit_police",  2));
            group.add(buildSuitKey("suit_headsetred",  0));
            group.add(buildSuitKey("suit_detective",  0));
            group.add(buildSuitKey("suit_coconutred",  2));
            group.add("suit_black_comb");
            group.add("suit_maid1_comb");
            group.add(buildSuitKey("suit_coconutblue",  2));
            group.add(buildSuitKey("suit_pinksleep",  1));
            group.add(buildSuitKey("suit_coconutred",  1));
            group.add(buildSuitKey("suit_coconutblue",  1));
        }

        // Filtering turns the key list into outfits and drops any key that has no registered
        // outfit, so callers never receive null entries.
        return filterExistingOutfits(group);
    }

    public List<KeyedGroup> getBasketballOutfits() {
        // The fixed level-1 and level-2 basketball keys, in display order. initialize uses the
        // same list to flag these outfits as expanded.
        List<String> group = new ArrayList<>();
        group.add(buildSuitKey("suit_basketball15red", 1));
        group.add(buildSuitKey("suit_basketball12yellow", 1));
        group.add(buildSuitKey("suit_basketball23black", 1));
        group.add(buildSuitKey("suit_basketball15red", 2));
        group.add(buildSuitKey("suit_basketball12yellow", 2));
        group.add(buildSuitKey("suit_basketball24yellow", 2));
        group.add(buildSuitKey("suit_basketball18red", 1));
        group.add(buildSuitKey("suit_basketball24blue", 1));
        group.add(buildSuitKey("suit_basketball24yellow", 1));
        group.add(buildSuitKey("suit_basketball10blue", 2));
        group.add(buildSuitKey("suit_basketball18green", 2));
        group.add(buildSuitKey("suit_basketball18red", 2));
        group.add(buildSuitKey("suit_basketball22black", 2));
        group.add(buildSuitKey("suit_basketball24blue", 2));
        return filterExistingOutfits(group);
    }

    // ---------------------------------------------------------------------
    // Internal initialize
    // ---------------------------------------------------------------------

    public synchronized void initOutfits() {
        // Each combined outfit below is built with one suit slot per value here, levels 0 through
        // 5, with suit_normal filling any level the named suit lacks.
        int[] basemoodLevelSet = new int[]{0, 1, 2, 3, 4, 5};

        // The plain outfits for levels 0 to 5 cost 0 and have their label blanked, so they are not
        // labeled with their key like other outfits. Level 5 is registered before level 4; because
        // the keys differ, the order has no effect.
        KeyedGroup normalOutfit = createOutfit("suit_normal", 0, 0);
        normalOutfit.setLabel("");
        registerOutfit(normalOutfit);

        KeyedGroup normalOutfit1 = createOutfit("suit_normal", 0, 1);
        normalOutfit1.setLabel("");
        registerOutfit(normalOutfit1);

        KeyedGroup normalOutfit2 = createOutfit("suit_normal", 0, 2);
        normalOutfit2.setLabel("");
        registerOutfit(normalOutfit2);

        KeyedGroup normalOutfit3 = createOutfit("suit_normal", 0, 3);
        normalOutfit3.setLabel("");
        registerOutfit(normalOutfit3);

        KeyedGroup normalOutfit5 = createOutfit("suit_normal", 0, 5);
        normalOutfit5.setLabel("");
        registerOutfit(normalOutfit5);

        KeyedGroup normalOutfit4 = createOutfit("suit_normal", 0, 4);
        normalOutfit4.setLabel("");
        registerOutfit(normalOutfit4);

        // Here the base name is suit_normal itself, so the fallback cannot supply anything new;
        // the buildOutfit prefix rule keeps these suits from recording this outfit's key.
        KeyedGroup normanCombOutfit = buildOutfitWithFallback("suit_normal_comb", 0, "suit_normal", basemoodLevelSet);
        normanCombOutfit.setLabel("");
        registerOutfit(normanCombOutfit);


        // The second argument is the price stored as the outfit's count and the third is the suit
        // level used to build the key. Outfits are registered even if the suit itself is missing,
        // in which case the outfit has no items.
        registerOutfit(createOutfit("suit_yellowsweater", 50, 0));
        registerOutfit(createOutfit("suit_pinksleep", 20, 0));
        registerOutfit(createOutfit("suit_maidblack", 100, 0));
        registerOutfit(createOutfit("suit_blueskirt", 100, 0));
        registerOutfit(createOutfit("suit_redmario", 50, 0));
        registerOutfit(createOutfit("suit_cowboy", 80, 0));
        registerOutfit(createOutfit("suit_detective", 70, 0));
        registerOutfit(createOutfit("suit_pinkswim", 100, 0));
        registerOutfit(createOutfit("suit_yellowswim", 100, 0));
        registerOutfit(createOutfit("suit_doctor", 120, 0));
        registerOutfit(createOutfit("suit_headsetred", 120, 0));
        registerOutfit(createOutfit("suit_pirate", 120, 0));
        registerOutfit(createOutfit("suit_redsleep", 120, 0));
        registerOutfit(createOutfit("suit_police", 120, 0));
        registerOutfit(createOutfit("suit_monster", 100, 0));
        registerOutfit(createOutfit("suit_fire", 70, 0));
        registerOutfit(createOutfit("suit_frog", 120, 0));
        registerOutfit(createOutfit("suit_magician", 120, 0));
        registerOutfit(createOutfit("suit_base003", 80, 0));
        registerOutfit(createOutfit("suit_base004", 80, 0));
        registerOutfit(createOutfit("suit_base009", 80, 0));
        registerOutfit(createOutfit("suit_base011", 80, 0));
        registerOutfit(createOutfit("suit_clown", 200, 0));

        // The level-4 set; several base names also appear at other levels under distinct keys with
        // their own prices.
        registerOutfit(createOutfit("suit_base001", 100, 4));
        registerOutfit(createOutfit("suit_base002", 80, 4));
        registerOutfit(createOutfit("suit_base003", 50, 4));
        registerOutfit(createOutfit("suit_base004", 80, 4));
        registerOutfit(createOutfit("suit_base005", 100, 4));
        registerOutfit(createOutfit("suit_base006", 100, 4));
        registerOutfit(createOutfit("suit_base007", 80, 4));
        registerOutfit(createOutfit("suit_base008", 80, 4));
        registerOutfit(createOutfit("suit_base009", 80, 4));
        registerOutfit(createOutfit("suit_base010", 80, 4));
        registerOutfit(createOutfit("suit_base011", 80, 4));

        // The level-1 set, covering the entries listed by selector 1 and by the level-1 part of
        // getBasketballOutfits.
        registerOutfit(createOutfit("suit_basketball24blue", 999, 1));
        registerOutfit(createOutfit("suit_basketball12yellow", 120, 1));
        registerOutfit(createOutfit("suit_basketball18red", 999, 1));
        registerOutfit(createOutfit("suit_basketball23black", 120, 1));
        registerOutfit(createOutfit("suit_basketball24yellow", 120, 1));
        registerOutfit(createOutfit("suit_basketball10blue", 100, 1));
        registerOutfit(createOutfit("suit_basketball18green", 100, 1));
        registerOutfit(createOutfit("suit_bluedenim", 80, 1));
        registerOutfit(createOutfit("suit_camouflage", 100, 1));
        registerOutfit(createOutfit("suit_yellowsweater", 80, 1));
        registerOutfit(createOutfit("suit_base013", 40, 1));
        registerOutfit(createOutfit("suit_base014", 40, 1));
        registerOutfit(createOutfit("suit_base015", 40, 1));
        registerOutfit(createOutfit("suit_base011", 100, 1));
        registerOutfit(createOutfit("suit_base002", 120, 1));
        registerOutfit(createOutfit("suit_coconutblue", 120, 1));
        registerOutfit(createOutfit("suit_coconutred", 120, 1));
        registerOutfit(createOutfit("suit_sport22blue", 160, 1));
        registerOutfit(createOutfit("suit_basketball7blue", 120, 1));
        registerOutfit(createOutfit("suit_redsleep", 120, 1));
        registerOutfit(createOutfit("suit_police", 120, 1));
        registerOutfit(createOutfit("suit_basketball22black", 120, 1));
        registerOutfit(createOutfit("suit_basketball15red", 120, 1));
        registerOutfit(createOutfit("suit_base005", 120, 1));
        registerOutfit(createOutfit("suit_base008", 120, 1));
        registerOutfit(createOutfit("suit_base001", 120, 1));
        registerOutfit(createOutfit("suit_base004", 120, 1));
        registerOutfit(createOutfit("suit_base010", 120, 1));
        registerOutfit(createOutfit("suit_fire", 100, 1));
        registerOutfit(createOutfit("suit_pinkswim", 120, 1));
        registerOutfit(createOutfit("suit_yellowswim", 120, 1));
        registerOutfit(createOutfit("suit_pinksleep", 80, 1));
        registerOutfit(createOutfit("suit_base006", 80, 1));
        registerOutfit(createOutfit("suit_base009", 80, 1));
        registerOutfit(createOutfit("suit_base003", 80, 1));
        registerOutfit(createOutfit("suit_cowboy", 120, 1));
        registerOutfit(createOutfit("suit_detective", 120, 1));
        registerOutfit(createOutfit("suit_monster", 120, 1));
        registerOutfit(createOutfit("suit_magician", 120, 1));
        registerOutfit(createOutfit("suit_basketball", 100, 1));
        registerOutfit(createOutfit("suit_base007", 120, 1));
        registerOutfit(createOutfit("suit_base012", 120, 1));
        registerOutfit(createOutfit("suit_bear", 120, 1));
        registerOutfit(createOutfit("suit_quiltblue1", 120, 1));
        registerOutfit(createOutfit("suit_quiltpurple", 120, 1));
        registerOutfit(createOutfit("suit_sweatergreen", 120, 1));
        registerOutfit(createOutfit("suit_sweaterred", 120, 1));
        registerOutfit(createOutfit("suit_sweaterwhite", 120, 1));

        // The level-2 set; most basketball variants here are also referenced by
        // getBasketballOutfits.
        registerOutfit(createOutfit("suit_basketball10blue", 999, 2));
        registerOutfit(createOutfit("suit_basketball15red", 100, 2));
        registerOutfit(createOutfit("suit_basketball18green", 999, 2));
        registerOutfit(createOutfit("suit_basketball22black", 999, 2));
        registerOutfit(createOutfit("suit_basketball24blue", 999, 2));
        registerOutfit(createOutfit("suit_basketball12yellow", 100, 2));
        registerOutfit(createOutfit("suit_basketball18red", 999, 2));
        registerOutfit(createOutfit("suit_basketball23black", 100, 2));
        registerOutfit(createOutfit("suit_basketball24yellow", 100, 2));
        registerOutfit(createOutfit("suit_bluedenim", 70, 2));
        registerOutfit(createOutfit("suit_camouflage", 100, 2));
        registerOutfit(createOutfit("suit_yellowsweater", 50, 2));
        registerOutfit(createOutfit("suit_pinksleep", 50, 2));
        registerOutfit(createOutfit("suit_cowboy", 50, 2));
        registerOutfit(createOutfit("suit_detective", 70, 2));
        registerOutfit(createOutfit("suit_monster", 50, 2));
        registerOutfit(createOutfit("suit_pinkswim", 100, 2));
        registerOutfit(createOutfit("suit_yellowswim", 100, 2));
        registerOutfit(createOutfit("suit_fire", 100, 2));
        registerOutfit(createOutfit("suit_magician", 100, 2));
        registerOutfit(createOutfit("suit_redsleep", 100, 2));
        registerOutfit(createOutfit("suit_sport22blue", 100, 2));
        registerOutfit(createOutfit("suit_police", 100, 2));
        registerOutfit(createOutfit("suit_coconutred", 100, 2));
        registerOutfit(createOutfit("suit_coconutblue", 100, 2));
        registerOutfit(createOutfit("suit_quiltpurple", 100, 2));
        registerOutfit(createOutfit("suit_quiltblue1", 100, 2));

        // The level-3 set, which getSuitsForLevel lists under selector 4.
        registerOutfit(createOutfit("suit_space", 50, 3));
        registerOutfit(createOutfit("suit_detective", 50, 3));
        registerOutfit(createOutfit("suit_black", 50, 3));
        registerOutfit(createOutfit("suit_fire", 50, 3));
        registerOutfit(createOutfit("suit_magician", 50, 3));
        registerOutfit(createOutfit("suit_frog", 50, 3));
        registerOutfit(createOutfit("suit_redmario", 50, 3));
        registerOutfit(createOutfit("suit_quiltpurple", 50, 3));
        registerOutfit(createOutfit("suit_quiltblue1", 50, 3));
        registerOutfit(createOutfit("suit_clown", 100, 3));

        // The only level-5 single outfit, referenced by selector 7 when the unlock record exists.
        registerOutfit(createOutfit("suit_clown", 200, 5));

        // Each combined outfit spans levels 0 to 5 and tags every suit it resolves, including
        // suit_normal fallbacks, with its key in combIdSet.
        registerOutfit(buildOutfitWithFallback("suit_ghost_comb", 320, "suit_ghost", basemoodLevelSet));
        registerOutfit(buildOutfitWithFallback("suit_bluebear_comb", 320, "suit_bluebear", basemoodLevelSet));
        registerOutfit(buildOutfitWithFallback("suit_blueskirt_comb", 320, "suit_blueskirt", basemoodLevelSet));
        registerOutfit(buildOutfitWithFallback("suit_mummy_comb", 320, "suit_mummy", basemoodLevelSet));
        registerOutfit(buildOutfitWithFallback("suit_maidblack_comb", 320, "suit_maidblack", basemoodLevelSet));
        registerOutfit(buildOutfitWithFallback("suit_space_comb", 320, "suit_space", basemoodLevelSet));
        registerOutfit(buildOutfitWithFallback("suit_tiger_comb", 320, "suit_tiger", basemoodLevelSet));
        registerOutfit(buildOutfitWithFallback("suit_maid1_comb", 320, "suit_maid1", basemoodLevelSet));
        registerOutfit(buildOutfitWithFallback("suit_pinkskirt_comb", 180, "suit_pinkskirt", basemoodLevelSet));
        registerOutfit(buildOutfitWithFallback("suit_black_comb", 320, "suit_black", basemoodLevelSet));
        registerOutfit(buildOutfitWithFallback("suit_frog_comb", 320, "suit_frog", basemoodLevelSet));
        registerOutfit(buildOutfitWithFallback("suit_redmario_comb", 320, "suit_redmario", basemoodLevelSet));

        // The clown combined outfit is priced separately and is the only outfit marked selected
        // here; getSuitsForLevel lists it under selector 6 only when the unlock record exists.
        KeyedGroup clownOutfit = buildOutfitWithFallback("suit_clown_comb", 500, "suit_clown", basemoodLevelSet);
        clownOutfit.setSelected(true);
        registerOutfit(clownOutfit);
    }

    // ---------------------------------------------------------------------
    // init entry
    // ---------------------------------------------------------------------

    public final void initialize() {
        // Clearing before putAll drops any suit key that the factory no longer returns when
        // initialize runs again. The outfits map is not cleared, so re-running initialize replaces
        // outfits with matching keys and leaves any others in place.
        suits.clear();
        suits.putAll(SuitFactory.buildSuitMap());

        // Must run after the suits map is filled: buildOutfit looks each suit up by key, so
        // building outfits first would give every outfit an empty item list and tag no suits.
        initOutfits();

        // Must follow initOutfits, because getBasketballOutfits returns only registered outfits;
        // run earlier, it would return an empty list and nothing would be flagged.
        for (KeyedGroup outfit : getBasketballOutfits()) {
            outfit.setExpanded(true);
        }


    }
}
