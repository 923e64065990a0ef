/*
 * Plays the 5x5 classic mode through the Android view. It opens the level list and solves levels
 * with the drag paths Play derives from the level data. It then checks the result text, the stored
 * records, the level button states, the result screen's three exits, and that records survive an
 * activity restart.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.flow.GameFlow;
import app.puzzle.BestScores;
import app.puzzle2.LevelButton;
import app.puzzle2.PuzzleScreen;
import app.screen.GameScreen;
import app.screen.MenuScreen;
import app.screen.ResultScreen;
import app.ui.WidgetFactory;
import c.a.a.w.a.k.g_2;
import menu.LevelSelectMenu;
import menu.ModeSelectMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassicTest {
    /**
     * Screens change over several frames, so each wait is needed; a tap made before the next
     * screen is on top would hit the old one.
     */
    static void openLevelList(Play play) {
        play.until(() -> play.top() instanceof MenuScreen);
        play.tap(play.button((MenuScreen) play.top(), "CLASSIC"));
        play.until(() -> play.top() instanceof ModeSelectMenu);
        play.tap(play.button((ModeSelectMenu) play.top(), "5x5"));
        play.until(() -> play.top() instanceof LevelSelectMenu);
    }

    static void solve(Play play) {
        // One drag per colour, so the move count equals the number of paths.
        for (int[] path : Play.solution()) play.drag(path);
        play.until(() -> play.top() instanceof ResultScreen && play.top().P());
        play.frames(100);
    }

    @Test
    public void solveLevelsAndKeepTheirRecords() {
        Play play = new Play();
        openLevelList(play);
        LevelButton[] levels = ((LevelSelectMenu) play.top()).levelButtons;
        assertTrue(Play.shows(levels[0].button, "btLevelRed"));
        assertTrue(Play.shows(levels[1].button, "btLevelLock"));

        play.tap(levels[0]);
        play.until(() -> play.top() instanceof GameScreen);
        // The solution has one path per colour, so with five colours pairs is 5, and the result
        // text, the record and the best label must all read 5.
        int pairs = Play.solution().size();
        solve(play);
        assertEquals(100, PuzzleScreen.instance.pipePercent);
        assertEquals("You clear in\n[ORANGE]" + pairs + "[] moves", ((ResultScreen) play.top()).resultLabel.getText().toString());
        assertEquals(pairs, BestScores.getRecord(5, 0));
        assertEquals("Best: " + pairs, GameScreen.bestLabel.getText().toString());

        // A text too tall for its label shrinks it in tenths of its scale, to the largest that fits.
        g_2 label = ((ResultScreen) play.top()).resultLabel;
        float base = label.z0();
        WidgetFactory.fitLabel(label, "You clear in\n".repeat(12), true);
        // If the label ends at six tenths of its starting value, tenths is 6.0. The check needs a
        // whole number below 9, and adding one more tenth must break the fit.
        float tenths = label.z0() / base * 10;
        assertEquals(Math.round(tenths), tenths, 1e-4);
        assertTrue(tenths < 9 && label.d() <= label.y());
        label.D0(label.z0() + base / 10);
        assertTrue(label.d() > label.y());
        label.D0(base);

        // Replay: the same level again; Next: the level after it; X: the level list.
        ResultScreen result = (ResultScreen) play.top();
        play.tap(result.replayButton);
        play.until(() -> play.top() instanceof GameScreen);
        assertEquals(0, GameFlow.levelIndex);
        solve(play);
        play.tap(((ResultScreen) play.top()).nextButton);
        play.until(() -> play.top() instanceof GameScreen);
        assertEquals(1, GameFlow.levelIndex);
        solve(play);
        play.tap(Play.image((ResultScreen) play.top(), "btX"));
        play.until(() -> play.top() instanceof LevelSelectMenu);
        levels = ((LevelSelectMenu) play.top()).levelButtons;
        // After levels 0 and 1 are solved, level 1 shows btLevelGreen and level 2, the next open
        // one, shows btLevelRed.
        assertTrue(Play.shows(levels[1].button, "btLevelGreen"));
        assertTrue(Play.shows(levels[2].button, "btLevelRed"));

        // A new start reads the records back from the saved preferences.
        play.controller.pause().stop().destroy();
        Play again = new Play();
        openLevelList(again);
        assertTrue(Play.shows(((LevelSelectMenu) again.top()).levelButtons[1].button, "btLevelGreen"));
        // 2 matches the two levels solved before the restart.
        assertEquals(2, again.activity.f("save").d("numLevel0", 0));
    }
}
