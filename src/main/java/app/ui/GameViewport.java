/*
 * Builds one shared stage whose viewport is sized from the screen, and adds three groups to it in
 * the order background, game, overlay. It then hands the stage to g_2.d through b and sets
 * a(true). Construct a GameViewport before calling updateStage, drawStage or resize, since all
 * three use the static stage that initStage sets.
 */
package app.ui;

import c.a.a.g_2;
import c.a.a.w.a.b_2;
import c.a.a.w.a.e_2;
import c.a.a.w.a.h_2;
import c.a.a.x.s0.a_2;

public class GameViewport {
    public static int viewportWidth = 720;
    public static int viewportHeight = 1280;
    public static int screenWidth = g_2.b.getWidth();
    public static int screenHeight = g_2.b.getHeight();

    public static float widthScale = 1;
    public static float heightScale = 1;

    public static h_2 stage;

    // layer 0
    public static e_2 backgroundGroup = new e_2();
    // layer 1
    public static e_2 gameGroup = new e_2();
    // layer 2
    public static e_2 overlayGroup = new e_2();

    public GameViewport() {
        computeScale();
        initStage();
    }

    public final void initStage() {
        stage = new h_2(new a_2(viewportWidth, viewportHeight));
        stage.O(backgroundGroup);
        stage.O(gameGroup);
        stage.O(overlayGroup);
        g_2.d.b(stage);
        g_2.d.a(true);
    }

    public final void computeScale() {
        screenHeight = screenHeight <= 0 ? 1 : screenHeight;
        float scale;
        // width/height ratio compared against 16:9
        if ((float) screenWidth / screenHeight > 1.7777778F) {
            scale = 1280f / (float) screenHeight;
        } else {
            scale = 720f / (float) screenWidth;
        }
        viewportWidth = (int) (screenWidth * scale);
        viewportHeight = (int) (screenHeight * scale);

        widthScale = (float) viewportWidth / 720f;
        heightScale = (float) viewportHeight / 1280f;
    }

    public static void updateStage() {
        stage.N(GameUtils.getDeltaTime());
    }

    public static void addToGameGroup(b_2 actor) {
        gameGroup.H0(actor);
        gameGroup.w0(actor);
    }

    public static e_2 getGameGroup() {
        return gameGroup;
    }

    public static void drawStage() {
        stage.W();
    }

    public static void resize(int width, int height) {
        stage.d0().n(width, height);
    }
}
