/*
 * Factory for positioning strategies that combine alignment values from x0.c_2.a or x0.a_2.a with
 * the caller's int. Methods a, b, c, h and i return b_2, whose a method takes a rect, a size and
 * an extent; d, e, f and g return a_2, which also takes a direction. The int is passed through
 * unchanged as the last constructor argument.
 */
package j0;

public final class f0_2 {
    public static final f0_2 INSTANCE = new f0_2();

    public final b_2 a(int i) {
        x0.c_2.a_2 alignment;
        // a pairs alignment a() with l(); h uses the same two values in swapped order, and c
        // replaces a() with i().
        return new j0.b_2((alignment = x0.c_2.a).a(), alignment.l(), i);
    }

    public final b_2 b(int i) {
        // b and i wrap a single alignment in e1_2 instead of building a j0.b_2.
        return new e1_2(x0.c_2.a.a(), i);
    }

    public final b_2 c(int i) {
        x0.c_2.a_2 alignment;
        return new j0.b_2((alignment = x0.c_2.a).i(), alignment.l(), i);
    }

    public final a_2 d(int i) {
        x0.c_2.a_2 alignment;
        // d and g give both positions the same alignment, j() and k() respectively.
        return new j0.a_2((alignment = x0.c_2.a).j(), alignment.j(), i);
    }

    public final a_2 e(int i) {
        // e and f take their alignment from x0.a_2.a rather than x0.c_2.a and wrap it in d1_2.
        return new d1_2(x0.a_2.a.a(), i);
    }

    public final a_2 f(int i) {
        return new d1_2(x0.a_2.a.b(), i);
    }

    public final a_2 g(int i) {
        x0.c_2.a_2 alignment;
        return new j0.a_2((alignment = x0.c_2.a).k(), alignment.k(), i);
    }

    public final b_2 h(int i) {
        x0.c_2.a_2 alignment;
        return new j0.b_2((alignment = x0.c_2.a).l(), alignment.a(), i);
    }

    public final b_2 i(int i) {
        return new e1_2(x0.c_2.a.l(), i);
    }

    public interface a_2 {
        int a(l2.p_2 rect, long size, int extent, l2.t_2 direction);
    }

    public interface b_2 {
        int a(l2.p_2 rect, long size, int extent);
    }
}
