/*
 * Mutable two-slot pair whose equality and hash compare both slots by value and accept nulls. set
 * replaces both slots in place, so a pair used as a hash key must not be changed while it is
 * stored, or its hash will no longer match.
 */
package animation.model;

public class ObjectPair {

    /**
     * Returns true when both are the same reference, including both null. Otherwise it returns
     * false if lhs is null, else the result of lhs.equals(rhs).
     */
    public static boolean objectsEqual(Object lhs, Object rhs) {
        return lhs == rhs || (lhs != null && lhs.equals(rhs));
    }

    public Object first;
    public Object second;

    public void set(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override public boolean equals(Object o) {
        if (!(o instanceof ObjectPair)) {
            return false;
        }
        ObjectPair that = (ObjectPair) o;
        return objectsEqual(that.first, first) && objectsEqual(that.second, second);
    }

    @Override public int hashCode() {
        // Combines the two hashes with XOR, counting null as 0. Swapping first and second gives
        // the same hash, and a pair of two equal objects hashes to 0.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override public String toString() {
        return "Pair{" + first + " " + second + "}";
    }

}
