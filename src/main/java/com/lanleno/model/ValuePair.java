/*
 * Holds two public ints; the one-argument constructor leaves second at 0.
 */
package com.lanleno.model;

public class ValuePair {
    public int first;
    public int second;

    public ValuePair(int first) {
        this.first = first;
    }

    public ValuePair(int first, int second) {
        this.first = first;
        this.second = second;
    }

}
