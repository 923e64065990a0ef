/*
 * Base for screens and popups placed in the game group. setup sizes a content group to WIDTH by
 * HEIGHT, adds it to this screen, adds the screen to the game group and leaves it with o0(false).
 * fadeIn is the only shown method that calls o0(true). fadeOutAndThen queues a_2.f(0.2f) and then
 * a callback that calls either W() or o0(false). The static navigateTo builds or reuses a screen
 * for each ScreenId, and handleBack turns the back or escape key into a navigation step chosen by
 * the actor returned from F0().q().
 */
package app.ui;

import c.a.a.s.s.m;
import c.a.a.w.a.j.a_2;

import app.screen.GameScreen;
import app.screen.MenuScreen;
import app.screen.MoreGamesPopup;
import app.screen.PausePopup;
import app.screen.QuitPopup;
import app.screen.RatePopup;
import app.screen.ResultScreen;
import app.screen.VideoHintPopup;
import menu.LevelSelectMenu;
import menu.ModeSelectMenu;

public class FadeScreen extends c.a.a.w.a.e_2 {
    public c.a.a.w.a.e_2 content = new c.a.a.w.a.e_2();
    public c.a.a.w.a.k.d_2 background;
    /**
     * Read once when the class is initialised, so later changes to GameViewport's values are not
     * seen here.
     */
    public static int WIDTH = GameViewport.viewportWidth, HEIGHT = GameViewport.viewportHeight;
    public enum ScreenId {
        GamePlay, Menu, ModeClassic, ModeTimer, Level, Win, Lose, Pause, MoreGame, Quit, Video, Rate;
    }

    public static void handleBack() {
        if (c.a.a.g_2.d.g(GameUtils.isDesktop() ? c.a.a.Input.Keys.ESCAPE : c.a.a.Input.Keys.BACK)) {
            // The else-if order matters: a ResultScreen returns with no action, the specific types
            // are tested before the general FadeScreen case, and an actor matching none of them is
            // ignored.
            c.a.a.w.a.b_2 topmost = GameViewport.getGameGroup().F0().q();
            if (topmost instanceof ResultScreen) return;
            if (topmost instanceof MenuScreen) {
                navigateTo(ScreenId.Quit);
            } else if (topmost instanceof GameScreen) {
                navigateTo(ScreenId.Pause);
            } else if (topmost instanceof ModeSelectMenu) {
                ((FadeScreen)topmost).exitToNext();
                // exitToNext is called on the current screen before the next one is built. In this
                // branch and the LevelSelectMenu branch, the cast to FadeScreen has no instanceof
                // FadeScreen test of its own.
                navigateTo(ScreenId.Menu);
            } else if (topmost instanceof LevelSelectMenu) {
                ((FadeScreen)topmost).exitToNext();
                navigateTo(ScreenId.ModeClassic);
            } else if (topmost instanceof FadeScreen) {
                ((FadeScreen)topmost).exitToNext();
            }
        }
    }

    public static void navigateTo(ScreenId screen) {
        switch (screen) {
            case MoreGame:
                new MoreGamesPopup().fadeIn();
                break;
            case Video:
                new VideoHintPopup().fadeIn();
                break;
            case Quit:
                new QuitPopup().fadeIn();
                // Quit is the only case that also calls c.b.c_2.b.j(), and it does so after the
                // popup's fadeIn.
                c.b.c_2.b.j();
                break;
            case Rate:
                new RatePopup().fadeIn();
                break;
            case Pause:
                new PausePopup().fadeIn();
                break;
            case Level:
                new LevelSelectMenu().fadeIn();
                break;
            case Menu:
                new MenuScreen().fadeIn();
                break;
            case GamePlay:
                // GamePlay reuses GameScreen.instance when it is set, instead of building a new
                // screen.
                if (GameScreen.instance != null) {
                    GameScreen.instance.fadeIn();
                } else {
                    new GameScreen().fadeIn();
                }
                break;
            case ModeClassic:
                // The mode and result cases call setClassicMode or setResult on the new screen
                // instead of fadeIn. The boolean picks classic or timer, and win or lose.
                new ModeSelectMenu().setClassicMode(true);
                break;
            case ModeTimer:
                new ModeSelectMenu().setClassicMode(false);
                break;
            case Win:
                new ResultScreen().setResult(true);
                break;
            case Lose:
                new ResultScreen().setResult(false);
                break;
        }
    }

    public void exitToNext() {
        fadeOutAndThen(true);
    }

    /**
     * With next true the queued callback calls W(); with false it calls o0(false). n0(disabled) is
     * set before queuing, the opposite of the n0(enabled) in fadeIn.
     */
    public final void fadeOutAndThen(final boolean next) {
        content.o();
        n0(c.a.a.w.a.i.disabled);
        // a_2.f(0.2f) comes first in the a_2.r sequence, so the callback comes after it. fadeIn
        // uses the same 0.2f with a_2.e.
        content.k(a_2.r(
                a_2.f(0.2f),
                a_2.n(() -> {
                    if (next) {
                        W();
                    } else {
                        o0(false);
                    }
                })
        ));
    }

    public void fadeOutAndHide() {
        fadeOutAndThen(false);
    }

    public final void setup() {
        // WIDTH / 2 and HEIGHT / 2 use integer division, so an odd width of 1281 gives 640.
        content.l0(WIDTH, HEIGHT);
        content.g0(WIDTH / 2, HEIGHT / 2, 1);
        content.d0(1);
        w0(content);
        // Every constructor calls setup, so each new screen joins the game group and stays at
        // o0(false) with content.w().d at 0 until fadeIn calls o0(true).
        GameViewport.addToGameGroup(this);
        o0(false);
        content.w().d = 0;
    }

    public final void addDimmer() {
        c.a.a.s.b_2 mask = new c.a.a.s.b_2(0, 0, 0, 0.7f);
        // The dimmer is parented to this, not to content. Its region is WIDTH by HEIGHT, and it is
        // placed at WIDTH / 2, HEIGHT / 2 with align 1.
        WidgetFactory.createColoredPanel(mask, WIDTH / 2, HEIGHT / 2, 1, WIDTH, HEIGHT, this);
    }

    public void fadeIn() {
        content.o();
        o0(true);
        n0(c.a.a.w.a.i.enabled);
        content.k(a_2.e(0.2f));
    }

    public FadeScreen(m asset) {
        // setup runs before the background is created, so content is already attached when the
        // image goes into it. No dimmer is made on this path.
        setup();
        background = WidgetFactory.createImageAt(asset, WIDTH / 2, HEIGHT / 2, 1, WIDTH, HEIGHT, content);
    }

    public FadeScreen(String assetName) {
        // assetName needs at least two characters or substring throws. A name starting with "bg"
        // is drawn WIDTH by HEIGHT; any other name gets a dimmer and its own texture size.
        if (!assetName.substring(0, 2).equals("bg")) {
            // The dimmer is added to this before setup adds content, so it comes before content
            // among the screen's children.
            addDimmer();
            background = WidgetFactory.createNamedImageAuto(assetName, WIDTH / 2, HEIGHT / 2, 1, content);
        } else {
            background = WidgetFactory.createNamedImage(assetName, WIDTH / 2, HEIGHT / 2, 1, WIDTH, HEIGHT, content);
        }
        setup();
    }

    public FadeScreen() {
        addDimmer();
        setup();
    }
}
