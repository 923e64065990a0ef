package com.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import c.a.a.u.l;
import c.a.a.w.a.b_2;

import app.ui.GameViewport;
import core.game.MainGame;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the game as Android does and plays it through its view. */
public class Play {
    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;

    public Play() {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        // GameViewport reads the screen size when it loads, so nothing here touches it before the
        // game has built it.
        until(() -> ((MainGame) activity.getApplicationListener()).loadingScreen != null);
    }

    /** Lets the main looper run for n frames of 16 ms. */
    public void frames(int n) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * n));
    }

    /** Runs frames until the condition holds (assets load on their own threads). */
    public void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            frames(1);
        }
    }

    /** The screen on top of the game layer. */
    public b_2 top() {
        return GameViewport.getGameGroup().F0().q();
    }

    /** Touches the view at the middle of the actor and lifts the finger. */
    public void tap(b_2 actor) {
        l at = screenPoint(actor, actor.I() / 2, actor.y() / 2);
        touch(MotionEvent.ACTION_DOWN, at);
        touch(MotionEvent.ACTION_UP, at);
        frames(1);
    }

    public l screenPoint(b_2 actor, float x, float y) {
        return GameViewport.stage.stageToScreenCoordinates(actor.S(new l(x, y)));
    }

    public void touch(int action, l at) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, at.j, at.k, 0);
        activity.bridge.gameView.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The visible button below root that shows the text. */
    public b_2 button(c.a.a.w.a.e_2 root, String text) {
        for (b_2 child : root.F0()) {
            if (!child.P()) continue;
            if (child instanceof c.a.a.w.a.k.g_2 && text.contentEquals(((c.a.a.w.a.k.g_2) child).getText())) return root;
            if (child instanceof c.a.a.w.a.e_2) {
                b_2 found = button((c.a.a.w.a.e_2) child, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Touches the first cell of the board, drags through the others in turn and lifts. */
    public void drag(int... cells) {
        for (int i = 0; i < cells.length; i++) touchCell(i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, cells[i]);
        touchCell(MotionEvent.ACTION_UP, cells[cells.length - 1]);
        frames(30);
    }

    /** A touch event at the middle of a cell of the board. */
    public void touchCell(int action, int cell) {
        float half = app.puzzle.Palette.cellPixels / 2f;
        touch(action, screenPoint(app.puzzle2.PuzzleScreen.instance.pieces.get(cell), half, half));
    }

    /** Each colour's cells from one hole to the other, in the order the level's solution runs. */
    public static java.util.List<int[]> solution() {
        int n = app.puzzle.Palette.boardSize;
        String[] holes = app.puzzle.Palette.currentLevel.v("Holes").asString().split(",");
        String[] hint = app.puzzle.Palette.currentLevel.v("Hint").asString().split(",");
        java.util.List<int[]> paths = new java.util.ArrayList<>();
        java.util.Set<String> done = new java.util.HashSet<>();
        for (int i = 0; i < holes.length; i++) {
            if (holes[i].equals("0") || !done.add(holes[i])) continue;
            int size = 0;
            for (String h : hint) if (h.equals(holes[i])) size++;
            int[] path = new int[size];
            path[0] = i;
            walk(path, 1, n, hint, holes);
            paths.add(path);
        }
        return paths;
    }

    private static boolean walk(int[] path, int at, int n, String[] hint, String[] holes) {
        int last = path[at - 1];
        if (at == path.length) return !holes[last].equals("0");
        for (int next : new int[] {last - n, last + n, last % n > 0 ? last - 1 : -1, last % n < n - 1 ? last + 1 : -1}) {
            if (next < 0 || next >= hint.length || !hint[next].equals(hint[path[0]])) continue;
            boolean used = false;
            for (int k = 0; k < at; k++) used |= path[k] == next;
            if (used || at < path.length - 1 && !holes[next].equals("0")) continue;
            path[at] = next;
            if (walk(path, at + 1, n, hint, holes)) return true;
        }
        return false;
    }

    /** The image below root that shows the named texture. */
    public static c.a.a.w.a.k.d_2 image(c.a.a.w.a.e_2 root, String name) {
        for (b_2 child : root.F0()) {
            if (child instanceof c.a.a.w.a.k.d_2 && ((c.a.a.w.a.k.d_2) child).getDrawable() instanceof c.a.a.w.a.l.k && shows((c.a.a.w.a.k.d_2) child, name)) return (c.a.a.w.a.k.d_2) child;
            if (child instanceof c.a.a.w.a.e_2) {
                c.a.a.w.a.k.d_2 found = image((c.a.a.w.a.e_2) child, name);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether the image shows the named texture. */
    public static boolean shows(c.a.a.w.a.k.d_2 image, String name) {
        return ((c.a.a.w.a.l.k) image.getDrawable()).q().f() == app.ui.AssetCache.getTextureRegion(name).f();
    }

    public void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        frames(1);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
