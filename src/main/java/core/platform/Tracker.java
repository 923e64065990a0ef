package core.platform;

import c.a.a.g_2;

/**
 * Game events: level starts and ends are logged, the rate button opens the store page, and an
 * interstitial is shown after a result.
 */
public class Tracker {
    public static Tracker instance = new Tracker();

    public void logLevelStart(int boardSize, int level) {
        g_2.a.b("Tracker", "level_start " + boardSize + "x" + boardSize + " " + level);
    }

    public void logLevelEnd(int boardSize, int level) {
        g_2.a.b("Tracker", "level_end " + boardSize + "x" + boardSize + " " + level);
    }

    public void openRate() {
        PlatformBridge.instance.rateApp();
    }

    public void showAd() {
        c.b.c_2.b.j();
    }
}
