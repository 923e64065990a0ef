/*
 * Checks in time mode that pausing freezes the clock and ignores board drags, and that resuming
 * restarts both. The back key opens the pause popup, where X returns to the game and Main goes to
 * the menu. Back also steps from the level list to the mode screen and then to the menu.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.puzzle2.PuzzleScreen;
import app.screen.GameScreen;
import app.screen.MenuScreen;
import app.screen.PausePopup;
import menu.LevelSelectMenu;
import menu.ModeSelectMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {
    @Test
    public void pauseStopsTheClockAndTheBoard() {
        Play play = new Play();
        ModeSelectMenu menu = TimeModeTest.openTimeMode(play);
        play.tap(play.button(menu, "START"));
        play.until(() -> play.top() instanceof GameScreen && play.top().P());
        GameScreen game = (GameScreen) play.top();
        // Ninety frames, about 1.4 seconds at 16 ms each, let the clock run before the pause.
        play.frames(90);

        play.tap(Play.image(game, "btPause"));
        play.until(() -> play.top() instanceof PausePopup);
        String paused = TimeModeTest.clock();
        play.frames(200);
        // 200 paused frames, 3.2 seconds, must leave the clock text unchanged.
        assertEquals(paused, TimeModeTest.clock());
        int[] path = Play.solution().get(0);
        play.drag(path);
        // A drag during the pause counts no move; the same path after resuming counts one.
        assertEquals(0, PuzzleScreen.instance.moveCount);

        play.tap(Play.image((PausePopup) play.top(), "btResume"));
        play.frames(120);
        assertNotEquals(paused, TimeModeTest.clock());
        play.drag(path);
        assertEquals(1, PuzzleScreen.instance.moveCount);

        // The back key pauses too; X goes on, Main menu leaves.
        play.back();
        play.until(() -> play.top() instanceof PausePopup);
        play.tap(Play.image((PausePopup) play.top(), "btX"));
        // X only closes the popup, so after 30 frames the game is still on top.
        play.frames(30);
        assertTrue(play.top() instanceof GameScreen);
        play.back();
        play.until(() -> play.top() instanceof PausePopup);
        play.tap(Play.image((PausePopup) play.top(), "btMain"));
        play.until(() -> play.top() instanceof MenuScreen);

        // The back key on a level list and on a mode screen.
        play.tap(play.button((MenuScreen) play.top(), "CLASSIC"));
        play.until(() -> play.top() instanceof ModeSelectMenu);
        play.tap(play.button((ModeSelectMenu) play.top(), "5x5"));
        play.until(() -> play.top() instanceof LevelSelectMenu);
        play.back();
        play.until(() -> play.top() instanceof ModeSelectMenu);
        play.back();
        play.until(() -> play.top() instanceof MenuScreen);
    }
}
