package app.ui;

import c.a.a.w.a.b_2;
import c.a.a.w.a.j.a_2;
import c.a.a.w.a.j.l;

public class LineDrawer {
    /**
     * Turns target about its centre to angle1 and back to angle2, duration seconds each way, forever.
     */
    public static void swing(b_2 target, float angle1, float angle2, float duration) {
        target.d0(1);
        target.k(a_2.g(new l(a_2.l(angle1, duration), a_2.l(angle2, duration))));
    }
}
