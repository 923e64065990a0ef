/*
 * Static helpers shared by the UI code: building a font from a .fnt and .png pair, reading and
 * writing the "save" preferences store, scaling frame time, reading positions and texture sizes,
 * and sizing, placing and filling images. Images are filled from texture regions looked up by name
 * in AssetCache. The image helpers all end in addImageAt or addTextureImage, which call l0 with
 * the size, then g0 with the placement, then setDrawable. Each actor helper calls d0(1) before the
 * single h0, i0 or k0 call it wraps.
 */
package app.ui;

import c.a.a.a_2;
import c.a.a.g_2;
import c.a.a.n;
import c.a.a.s.s.m;
import c.a.a.u.l;
import c.a.a.w.a.b_2;
import c.a.a.w.a.k.d_2;
import c.a.a.w.a.l.e_2;
import c.a.a.w.a.l.k;

public class GameUtils {

    /**
     * getDeltaTime multiplies every frame time it returns by this value: 1 leaves it unchanged,
     * and 0.5 turns 0.016 into 0.008.
     */
    public static float timeScale = 1f;
    /**
     * This is read from g_2.a when the class initializes, so g_2.a must be set before any
     * GameUtils member is first used, or class initialization fails.
     */
    public static n preferences = g_2.a.f("save");

    public static c.a.a.s.s.b_2 loadFont(String fontName) {
        // Both files come from the font folder under the same base name: loadFont("font") reads
        // font/font.fnt and font/font.png.
        c.a.a.s.s.b_2 font = new c.a.a.s.s.b_2(c.a.a.g_2.e.b("font/" + fontName + ".fnt"), createTextureRegion(c.a.a.g_2.e.b("font/" + fontName + ".png")), false);
        setLinearFilter(font.q());
        return font;
    }

    public static m createTextureRegion(c.a.a.r.a_2 assetFile) {
        return new m(new c.a.a.s.m(assetFile));
    }

    public static void setLinearFilter(m textureCacheRegion) {
        textureCacheRegion.f().F(c.a.a.s.m.b_2.Linear, c.a.a.s.m.b_2.Linear);
    }

    public static int getInteger(String key, int defaultValue) {
        return preferences.d(key, defaultValue);
    }

    /**
     * Every put flushes at once, so three putInteger calls in a row cause three flushes.
     */
    public static void putInteger(String key, int value) {
        preferences.c(key, value);
        preferences.flush();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences.b(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.f(key, value);
        preferences.flush();
    }

    public static String getString(String key, String defaultValue) {
        return preferences.e(key, defaultValue);
    }

    public static void putString(String key, String value) {
        preferences.a(key, value);
        preferences.flush();
    }

    public static void setActorRotation(b_2 actor, float rotation) {
        actor.d0(1);
        actor.h0(rotation);
    }

    public static void setActorScale(b_2 actor, float scale) {
        actor.d0(1);
        actor.i0(scale);
    }

    public static void setActorScaleY(b_2 actor, float scaleY) {
        actor.d0(1);
        actor.k0(scaleY);
    }

    public static float getDeltaTime() {
        // If g_2.b.a() returns 0.016 and timeScale is 2, this returns 0.032. A timeScale of 0
        // freezes everything driven by it, including GameViewport.updateStage.
        return g_2.b.a() * timeScale;
    }

    public static int getTextureWidth(m region) {
        return region.c();
    }

    public static int getTextureWidthByName(String name) {
        // This looks the region up in AssetCache on every call, so callers that also need the
        // height look the same name up twice.
        return getTextureWidth(AssetCache.getTextureRegion(name));
    }

    public static int getTextureHeight(m region) {
        return region.b();
    }

    public static int getTextureHeightByName(String name) {
        return getTextureHeight(AssetCache.getTextureRegion(name));
    }

    public static c.a.a.w.a.k.g_2 getChildLabel(c.a.a.w.a.e_2 group) {
        // Expects the element at index 1 of F0() to be the label. With fewer elements the get
        // throws, and with another type the cast throws.
        return (c.a.a.w.a.k.g_2) group.F0().get(1);
    }

    public static l toStageCoordinates(b_2 actor) {
        // Each call makes a new l. When both x and y are needed, read them from a single
        // toStageCoordinates result.
        l position = new l();
        actor.S(position);
        return position;
    }

    public static float getStageX(b_2 actor) {
        return toStageCoordinates(actor).j;
    }

    public static float getStageY(b_2 actor) {
        return toStageCoordinates(actor).k;
    }

    public static boolean isDesktop() {
        return g_2.a.getType() == a_2.a_3.Desktop;
    }

    public static boolean isWebGl() {
        return g_2.a.getType() == a_2.a_3.WebGL;
    }

    public static void logDebug(Object message) {
        if (message == null) {
            return;
        }
        // The text is wrapped in the ANSI sequences ESC[31m and ESC[0m, which show it in red on
        // terminals that honour them. Null messages are dropped without output.
        g_2.a.b("log", (char) 27 + "[31m" + message.toString() + (char) 27 + "[0m");
    }

    public static e_2 createDrawable(m region) {
        return new k(region);
    }

    public static e_2 createDrawableByName(String name) {
        return new k(AssetCache.getTextureRegion(name));
    }

    public static void exitApp() {
        System.exit(0);
    }

    public static void addTextureImage(
            d_2 image,
            m region,
            float placementX, float placementY,
            int align,
            int width, int height,
            c.a.a.w.a.e_2 parent) {
        image.l0(width, height);
        image.g0(placementX, placementY, align);
        setDrawable(image, createDrawable(region));
        // With a null parent, the image is sized, placed and filled but not attached to anything.
        if (parent != null) {
            parent.w0(image);
        }
    }

    public static void setDrawable(d_2 image, e_2 drawable) {
        image.y0(drawable);
    }

    public static void addImageFull(d_2 image, String name) {
        // This passes the image's own K(1) and M(1) back as the placement with align 1, and uses
        // the named texture's pixel size: a 64x32 region gives a 64x32 image.
        addImageAt(image, name, image.K(1), image.M(1), 1, getTextureWidthByName(name), getTextureHeightByName(name));
    }

    /**
     * Unlike addTextureImage, this takes no parent and attaches the image nowhere.
     */
    public static void addImageAt(d_2 image, String name, float x, float y, int align, int width, int height) {
        image.l0(width, height);
        image.g0(x, y, align);
        setDrawable(image, createDrawableByName(name));
    }

    public static void addNamedImageAt(d_2 image, String name, float placementX, float placementY, int align, int width, int height, c.a.a.w.a.e_2 parent) {
        addTextureImage(image, AssetCache.getTextureRegion(name), placementX, placementY, align, width, height, parent);
    }

    public static void addImageSized(d_2 image, String name, int width, int height) {
        // This is the same as addImageFull, but the caller chooses the size.
        addImageAt(image, name, image.K(1), image.M(1), 1, width, height);
    }
}
