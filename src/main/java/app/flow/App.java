package app.flow;

import app.puzzle.Palette;
import app.ui.FadeScreen;

/**
 * Built once at startup. The constructor records itself in instance, then builds the static
 * helpers, then opens the menu.
 */
public class App {
    static public App instance; // Singleton
    public App() {
        instance=this;
        // Khởi tạo các lớp tĩnh
        new Palette();
        new GameFlow();
        FadeScreen.navigateTo(FadeScreen.ScreenId.Menu);
    }
}
