/*
 * Loads the shared "font" font once, when the class initializes.
 */
package app.ui;

public class FontHolder {
    public static c.a.a.s.s.b_2 font;

    static {
        font = GameUtils.loadFont("font");
        font.l().q = true;
    }
}
