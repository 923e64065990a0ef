package app.ui;

import c.a.a.w.a.b_2;
import c.a.a.w.a.j.a_2;
import c.a.a.w.a.j.l;

public class LineDrawer {
    /**
     * Builds a segment from (x1, y) to (x2, y) for target. Only x varies along it.
     */
    public static void drawHorizontalLine(b_2 target, float x1, float x2, float y) {
        target.d0(1);
        target.k(a_2.g(new l(a_2.l(x1, y), a_2.l(x2, y))));
    }
}
