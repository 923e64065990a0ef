/*
 * Static helpers that build actors, size them with l0, place them with g0 at a point and align
 * value, and add them to a parent only when one is given, returning the actor either way. Buttons
 * combine a named image and a font label inside a new group. Labels are shrunk by fitLabel to fit
 * their box. Names starting with "bt" get addPressFeedback, a listener that swaps the color with
 * a0 and plays a short p sequence on l. createSolidRegion builds the texture behind the solid and
 * colored panels.
 */
package app.ui;

import c.a.a.s.s.m;
import c.a.a.w.a.j.a_2;
import c.a.a.w.a.k.o;

public class WidgetFactory {
    public static void addPressFeedback(final c.a.a.w.a.b_2 actor) {
        actor.d0(1);
        actor.m(new c.a.a.w.a.l.c_2() {
            // These are per-listener values that the shown code never changes. With scale 1 and
            // step 0.1, the l sequence is p(0.9, 0.9, 0.1) followed by p(1, 1, 0.1).
            public float scale = 1;
            public float step = 0.1f;
            @Override
            public void b(c.a.a.w.a.f_2 event, float x, float y, int pointer, c.a.a.w.a.b_2 toActor) {
                // b and c react only to pointer 0, while l has no pointer check.
                if (pointer != 0) return;
                actor.a0(c.a.a.s.b_2.f);
            }
            @Override
            public void c(c.a.a.w.a.f_2 event, float x, float y, int pointer, c.a.a.w.a.b_2 fromActor) {
                if (pointer != 0) return;
                actor.a0(c.a.a.s.b_2.e);
            }
            @Override
            public void l(c.a.a.w.a.f_2 event, float x, float y) {
                actor.k(a_2.r(
                        a_2.p(scale - 0.1f,scale - 0.1f, step),
                        a_2.p(scale , scale ,step)
                        )
                );
            }
        });
    }

    public static void fitLabel(c.a.a.w.a.k.g_2 label, String text, boolean wrap) {
        label.G0(text);
        label.H0(wrap);
        // D0 gets the current z0 value before base is read, so base is the scale the label already
        // had.
        label.D0(label.z0());
        float base = label.z0();
        if (wrap) {
            if (label.d() > label.y()) {
                // Tries 1.0, 0.9 and so on down to 0.1 times base, stopping at the first factor
                // where d() is within y(). If none fits, the label keeps 0.1 times base. With base
                // 1.2 the steps are 1.2, 1.08, 0.96 and onward.
                for (int i = 10;i > 0;--i) {
                    label.D0(i * 0.1f * base);
                    if (label.d() <= label.y()) break;
                }
            }
        } else {
            if (label.c() > label.I()) {
                // The new value is the plain ratio I() / c(), not multiplied by base: an I() of
                // 200 and a c() of 400 give 0.5.
                label.D0(label.I() / label.c());
            }
        }
    }

    public static c.a.a.w.a.e_2 createButton(String label, int align, c.a.a.s.b_2 color, float scale, float labelOffsetX, float labelOffsetY, String image, float buttonX, float buttonY, int buttonAlign, int buttonW, int buttonH, int labelW, int labelH, c.a.a.w.a.e_2 parent) {
        c.a.a.w.a.e_2 button = new c.a.a.w.a.e_2();
        button.l0(buttonW, buttonH);
        button.g0(buttonX, buttonY, buttonAlign);
        // l0 and g0 run first because the image and label are placed at half of the group's I()
        // and y().
        createNamedImage(image, button.I() / 2, button.y() / 2, 1, buttonW, buttonH, button);
        createLabelWithFont(label, align, color, scale, button.I() / 2, button.y() / 2,1, labelW, labelH, button);
        // image needs at least two characters here, unlike in createNamedImage. With a "bt" name,
        // both this group and the image from createNamedImage get a press listener.
        if (image.substring(0, 2).equals("bt")) {
            addPressFeedback(button);
        }
        if (parent != null) {
            parent.w0(button);
        }
        return button;
    }

    public static c.a.a.w.a.e_2 createButtonAt(String label, c.a.a.s.b_2 color, float scale, float labelOffsetX, float labelOffsetY, String image, float buttonX, float buttonY, int buttonAlign, int buttonW, int buttonH, int labelW, int labelH, c.a.a.w.a.e_2 parent) {
        return createButton(label, 1, color, scale, labelOffsetX, labelOffsetY, image, buttonX, buttonY, buttonAlign, buttonW, buttonH, labelW, labelH, parent);
    }

    public static c.a.a.w.a.e_2 createButtonCentered(String label, c.a.a.s.b_2 color, float scale, String image, float buttonX, float buttonY, int buttonAlign, int buttonW, int buttonH, int labelW, int labelH, c.a.a.w.a.e_2 parent) {
        // Offsets use integer division: a 200 wide button with a 190 wide label gives 5.
        return createButtonAt(label, color, scale, (buttonW - labelW) / 2, (buttonH - labelH) / 2, image, buttonX, buttonY, buttonAlign, buttonW, buttonH, labelW, labelH, parent);
    }

    public static c.a.a.w.a.e_2 createButtonSized(String label, c.a.a.s.b_2 color, float scale, String image, float buttonX, float buttonY, int buttonAlign, int buttonW, int buttonH, c.a.a.w.a.e_2 parent) {
        // The label box is 10 smaller than the button in each direction.
        return createButton(label, 1, color, scale, 0, 0, image, buttonX, buttonY, buttonAlign, buttonW, buttonH, buttonW - 10, buttonH - 10, parent);
    }

    public static c.a.a.w.a.e_2 createButtonAuto(String label, c.a.a.s.b_2 color, float scale, String image, float buttonX, float buttonY, int buttonAlign, c.a.a.w.a.e_2 parent) {
        // Size comes from the named texture, and the label box is 10 smaller each way, so a 120 by
        // 60 texture gives a 110 by 50 label.
        return createButtonCentered(label, color, scale, image, buttonX, buttonY, buttonAlign, GameUtils.getTextureWidthByName(image), GameUtils.getTextureHeightByName(image), GameUtils.getTextureWidthByName(image) - 10, GameUtils.getTextureHeightByName(image) - 10, parent);
    }

    public static c.a.a.w.a.k.d_2 createSolidPanel(float x, float y, int align, int width, int height, c.a.a.w.a.e_2 parent) {
        // Each panel builds its own region from width and height, the same values l0 receives.
        c.a.a.w.a.k.d_2 p = new c.a.a.w.a.k.d_2(createSolidRegion(width, height));
        p.l0(width, height);
        p.g0(x, y, align);
        // Unlike createColoredPanel, this panel always gets addPressFeedback, whatever its use.
        addPressFeedback(p);
        if (parent != null) {
            parent.w0(p);
        }
        return p;
    }

    public static c.a.a.w.a.k.d_2 createColoredPanel(c.a.a.s.b_2 color, float x, float y, int align, int width, int height, c.a.a.w.a.e_2 parent) {
        // There is no l0 call here: width and height reach the widget only through the region, and
        // a0 applies the color.
        c.a.a.w.a.k.d_2 p = new c.a.a.w.a.k.d_2(createSolidRegion(width, height));
        p.a0(color);
        p.g0(x, y, align);
        if (parent != null) {
            parent.w0(p);
        }
        return p;
    }

    public static c.a.a.w.a.k.d_2 createImageAt(m region, float x, float y, int align, int w, int h, c.a.a.w.a.e_2 parent) {
        c.a.a.w.a.k.d_2 img = new c.a.a.w.a.k.d_2(region);
        img.l0(w, h);
        img.g0(x, y, align);
        if (parent != null) {
            parent.w0(img);
        }
        return img;
    }

    public static c.a.a.w.a.k.d_2 createImageAutoSize(m region, float x, float y, int align, c.a.a.w.a.e_2 parent) {
        c.a.a.w.a.k.d_2 img = new c.a.a.w.a.k.d_2(region);
        img.l0(GameUtils.getTextureWidth(region),GameUtils.getTextureHeight(region) );
        img.g0(x, y, align);
        if (parent != null) {
            parent.w0(img);
        }
        return img;
    }

    public static c.a.a.w.a.k.d_2 createImageCentered(m region, int w, int h, c.a.a.w.a.e_2 parent) {
        // parent must be non-null, because its I() and y() are read before createImageAt checks
        // for null.
        return createImageAt(region, parent.I()/2, parent.y()/2, 1, w, h, parent);
    }
    
    public static c.a.a.w.a.k.d_2 createRegionCentered(m region, c.a.a.w.a.e_2 parent) {
        return createImageCentered(region, GameUtils.getTextureWidth(region), GameUtils.getTextureHeight(region), parent);
    }

    public static c.a.a.w.a.k.d_2 createNamedImage(String name, float x, float y, int align, int w, int h, c.a.a.w.a.e_2 parent) {
        c.a.a.w.a.k.d_2 img = createImageAt(AssetCache.getTextureRegion(name), x, y, align, w, h, parent);
        // Names shorter than two characters skip the prefix test, so substring cannot throw.
        if (name.length() < 2) return img;
        if (name.substring(0, 2).equals("bt")) {
            addPressFeedback(img);
        }
        return img;
    }

    public static c.a.a.w.a.k.d_2 createNamedImageAuto(String name, float x, float y, int align, c.a.a.w.a.e_2 parent) {
        return createNamedImage(name, x, y, align, GameUtils.getTextureWidthByName(name), GameUtils.getTextureHeightByName(name), parent);
    }

    public static c.a.a.w.a.k.d_2 createNamedImageCentered(String name, c.a.a.w.a.e_2 parent) {
        // Goes straight to createImageAt, so a "bt" name gets no press listener here, unlike in
        // createNamedImage.
        return createImageAt(AssetCache.getTextureRegion(name), parent.I() / 2f, parent.y() / 2f, 1, GameUtils.getTextureWidthByName(name), GameUtils.getTextureHeightByName(name), parent);
    }

    public static c.a.a.w.a.k.g_2 createLabel(c.a.a.s.s.b_2 font, String text, int textAlign, c.a.a.s.b_2 color, float scale, float x, float y, int labelAlign, float labelW, float labelH, c.a.a.w.a.e_2 parent) {
        c.a.a.w.a.k.g_2 label = new c.a.a.w.a.k.g_2(text, new c.a.a.w.a.k.g_2.a_2(font, color) );
        // D0(scale) runs before sizing and fitLabel, so this scale becomes fitLabel's base.
        label.D0(scale);
        // A labelW of 0 keeps the label's own I() and y() and ignores labelH; createLabelDefault
        // always takes this path.
        if (labelW == 0) {
            label.l0(label.I(), label.y());
        } else {
            label.l0(labelW, labelH);
        }
        label.g0(x, y, labelAlign);
        label.B0(textAlign);
        label.n0(c.a.a.w.a.i.disabled);
        // Always wraps, and runs after l0 so the fit is checked against the final y().
        fitLabel(label, text, true);
        if (parent != null) {
            parent.w0(label);
        }
        return label;
    }

    public static c.a.a.w.a.k.g_2 createLabelDefault(c.a.a.s.s.b_2 font, String text, c.a.a.s.b_2 color, float scale, float x, float y, int align, c.a.a.w.a.e_2 parent) {
        return createLabel(font, text, 1, color, scale, x, y, align, 0, 0, parent);
    }

    public static c.a.a.w.a.k.g_2 createLabelWithFont(String text, int textAlign, c.a.a.s.b_2 color, float scale, float x, float y, int align, float labelW, float labelH, c.a.a.w.a.e_2 parent) {
        return createLabel(FontHolder.font, text, textAlign, color, scale, x, y, align, labelW, labelH, parent);
    }

    public static c.a.a.w.a.k.g_2 createLabelSized(String text, c.a.a.s.b_2 color, float scale, float x, float y, int align, float labelW, float labelH, c.a.a.w.a.e_2 parent) {
        return createLabel(FontHolder.font, text, 1, color, scale, x, y, align, labelW, labelH, parent);
    }

    public static c.a.a.w.a.k.g_2 createLabelAt(String text, c.a.a.s.b_2 color, float scale, float x, float y, int align, c.a.a.w.a.e_2 parent) {
        return createLabelDefault(FontHolder.font, text, color, scale, x, y, align, parent);
    }

    public static c.a.a.w.a.k.j createContainer(c.a.a.w.a.b_2 widget, float x, float y, int align, float containerW, float containerH, c.a.a.w.a.e_2 parent) {
        c.a.a.w.a.k.j con = new c.a.a.w.a.k.j(widget);
        con.l0(containerW, containerH);
        con.g0(x, y, align);
        if (parent != null) {
            parent.w0(con);
        }
        return con;
    }

    public static o createTable(float x, float y, int align, float width, float height, c.a.a.w.a.e_2 parent) {
        o a = new o();
        a.l0(width, height);
        a.g0(x, y, align);
        if (parent != null) {
            parent.w0(a);
        }
        return a;
    }

    public static m createSolidRegion(int w, int h) {
        c.a.a.s.k pixmap = new c.a.a.s.k(w, h, c.a.a.s.k.c_2.RGBA8888);
        // The pixmap is w by h in RGBA8888; o sets it to c.a.a.s.b_2.e and q covers the full area
        // from 0, 0.
        pixmap.o(c.a.a.s.b_2.e);
        pixmap.q(0, 0, w, h);
        c.a.a.s.m texture = new c.a.a.s.m(pixmap);
        // pixmap.a() is called only after the texture has been built from the pixmap. Each call
        // makes a new pixmap and a new texture.
        pixmap.a();
        return new m(texture);
    }
}
