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
        activity.game.gameView.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The button of a screen that shows the text, or the actor that shows it. */
    public b_2 button(c.a.a.w.a.e_2 root, String text) {
        for (b_2 child : root.F0()) {
            if (child instanceof c.a.a.w.a.k.g_2 && text.contentEquals(((c.a.a.w.a.k.g_2) child).getText())) return root;
            if (child instanceof c.a.a.w.a.e_2) {
                b_2 found = button((c.a.a.w.a.e_2) child, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        frames(1);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
