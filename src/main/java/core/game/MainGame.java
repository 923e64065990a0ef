/*
 * Builds the viewport and asset cache, then shows the loading screen, and when the cache reports
 * the load done it closes that screen and starts App. After that, each frame clears to black,
 * advances loading, handles back, then updates and draws the stage.
 */
package core.game;

import c.a.a.ApplicationListener;
import c.a.a.g_2;
import c.a.a.s.GL20;

import app.flow.App;
import app.screen.LoadingScreen;
import app.ui.AssetCache;
import app.ui.FadeScreen;
import app.ui.GameViewport;

/**
 * The game: shows the loading screen while every asset loads, then closes it and starts App.
 */
public class MainGame implements ApplicationListener {
    public final core.platform.PlatformBridge bridge;
    public LoadingScreen loadingScreen;

    public MainGame(core.platform.PlatformBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void create() {
        new GameViewport();
        new AssetCache();
        loadingScreen = new LoadingScreen();
        AssetCache.setLoadCallback(() -> {
            loadingScreen.exitToNext();
            new App();
        });
    }

    @Override
    public void resize(int width, int height) {
        GameViewport.resize(width, height);
    }

    @Override
    public void render() {
        // Alpha 1 gives an opaque black background under whatever the stage draws.
        g_2.gl.glClearColor(0, 0, 0, 1);
        g_2.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        AssetCache.update();
        // Back handling runs before the stage update and draw, so anything it changes is already
        // applied when this frame is drawn.
        FadeScreen.handleBack();
        GameViewport.updateStage();
        GameViewport.drawStage();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        GameViewport.stage.a();
    }
}
