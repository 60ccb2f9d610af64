/*
 * Shuffles a list in place. It draws indices at random, without replacement, from a list of
 * remaining indices, collects the picked elements, then replaces the list's contents with them.
 * Lists of zero or one element are left untouched, and the list must support clear and addAll.
 */
package com.lanleno.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class ListShuffler {
    public static void shuffle(List list) {
        int size = list.size();
        if (size > 1) {
            List sourceList = new ArrayList();
            List indexList = new ArrayList();
            Random random = new Random();
            for (int i = 0; i < size; i++) {
                indexList.add(Integer.valueOf(i));
            }
            for (int i = 0; i < size; i++) {
                int nextInt = random.nextInt(size - i);
                sourceList.add(list.get(((Integer) indexList.get(nextInt)).intValue()));
                indexList.remove(nextInt);
            }
            list.clear();
            list.addAll(sourceList);
        }
    }
}
