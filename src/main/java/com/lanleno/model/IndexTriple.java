/*
 * Plain holder for three int values that the three-argument constructor sets together; the
 * no-argument form leaves second and third at 0.
 */
package com.lanleno.model;

public class IndexTriple {
    public int first = -1;
    public int second;
    public int third;

    // 默认构造函数，初始化first为-1
    public IndexTriple() {

    }

    public int getSecond() {
        return second;
    }

    public int getFirst() {
        return first;
    }

    public int getThird() {
        return third;
    }

    public IndexTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

}
