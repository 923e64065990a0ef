package core.desktop;

import c.a.a.backends.lwjgl3.Lwjgl3Application;
import c.a.a.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import c.a.a.g_2;

import app.platform.Settings;
import core.game.MainGame;
import core.platform.PlatformBridge;
import remote.RemoteConfig;

import java.io.File;

/**
 * Runs MainGame in a window. The working folder is the asset folder; the desktop start rebuilds
 * its index and stores encoded images plain before the game loads them.
 */
public class DesktopLauncher extends PlatformBridge {
    public DesktopLauncher() {
        super(new RemoteConfig(new File("remote_config.json")));
        new c.b.c_2();
    }

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Pipe Puzzle");
        config.setWindowedMode(360, 640);
        new Lwjgl3Application(new MainGame(new DesktopLauncher()), config);
    }

    @Override
    public void openUrl(String url) {
        g_2.net.openURI(url);
    }

    @Override
    public void rateApp() {
        openUrl("https://play.google.com/store/apps/details?id=com.geda.connectpipe");
    }

    @Override
    public void showRewardedVideo(Settings.Callback callback) {
        c.b.c_2.b.showRewardedVideo(watched -> g_2.a.g(() -> callback.onResult(watched)));
    }
}
