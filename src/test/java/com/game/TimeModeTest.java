/*
 * Plays the time mode end to end. The mode menu's two dropdowns pick a board size and a time
 * limit, and START opens a GameScreen. Dragging every path of Play.solution() solves a board,
 * which raises the completed count and GameFlow.levelIndex while the timer label counts down. When
 * time runs out, a ResultScreen reports the count, and its buttons lead back to the menu or into a
 * new run.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.flow.GameFlow;
import app.puzzle.Palette;
import app.screen.GameScreen;
import app.screen.MenuScreen;
import app.screen.ResultScreen;
import menu.ModeSelectMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeModeTest {
    static ModeSelectMenu openTimeMode(Play play) {
        play.until(() -> play.top() instanceof MenuScreen);
        play.tap(play.button((MenuScreen) play.top(), "TIME"));
        play.until(() -> play.top() instanceof ModeSelectMenu);
        return (ModeSelectMenu) play.top();
    }

    /**
     * Opens a dropdown by tapping the timerPanel button that carries its current value, then taps
     * value inside that list. As these tests use them, list 0 holds board sizes and list 1 holds
     * times. Afterwards the label with the same index must read value.
     */
    static void choose(Play play, ModeSelectMenu menu, int list, String current, String value) {
        play.tap(play.button(menu.timerPanel, current));
        assertTrue(menu.dropdownLists[list].P());
        play.tap(play.button(menu.dropdownLists[list], value));
        assertFalse(menu.dropdownLists[list].P());
        assertEquals(value, menu.dropdownLabels[list].getText().toString());
    }

    static String clock() {
        return GameScreen.timerLabel.getText().toString();
    }

    @Test
    public void solvePuzzlesAgainstTheClock() {
        Play play = new Play();
        ModeSelectMenu menu = openTimeMode(play);
        choose(play, menu, 0, "5x5", "6x6");
        // Opening the time list and then tapping the menu background must close it without a
        // choice. The time therefore still reads 30 SEC for the next choose call.
        play.tap(play.button(menu.timerPanel, "30 SEC"));
        play.tap(menu.background);
        assertFalse(menu.dropdownLists[1].P());
        choose(play, menu, 1, "30 SEC", "1 MIN");

        play.tap(play.button(menu, "START"));
        play.until(() -> play.top() instanceof GameScreen && play.top().P());
        assertEquals(6, Palette.boardSize);
        assertEquals(0, GameFlow.levelIndex);
        for (int[] path : Play.solution()) play.drag(path);
        play.frames(40);
        assertEquals("Complete: 1", GameScreen.completeLabel.getText().toString());
        assertEquals(1, GameFlow.levelIndex);
        // With a one-minute limit, a read taken soon after the first board is solved must fall
        // between 00:50 and 00:59.
        assertTrue(clock(), clock().matches("00:5\\d"));

        play.until(() -> play.top() instanceof ResultScreen && play.top().P());
        play.frames(100);
        ResultScreen timeUp = (ResultScreen) play.top();
        assertEquals("You cleared [ORANGE]1 puzzles\n[]in [ORANGE]1 minutes", timeUp.resultLabel.getText().toString());

        // Back to the time mode screen: START without picking plays what its labels show; that run
        // is played again when time is up.
        play.tap(timeUp.replayButton);
        play.until(() -> play.top() instanceof ModeSelectMenu);
        menu = (ModeSelectMenu) play.top();
        play.tap(play.button(menu, "START"));
        play.until(() -> play.top() instanceof GameScreen && play.top().P());
        assertEquals(5, Palette.boardSize);
        // Board size 5 and a clock of 00:29 or 00:30 show that the menu came back at 5x5 and 30
        // SEC, not the 6x6 and 1 MIN of the first run.
        assertTrue(clock(), clock().matches("00:(29|30)"));
        play.until(() -> play.top() instanceof ResultScreen && play.top().P());
        play.frames(100);
        assertEquals("You cleared [ORANGE]0 puzzles\n[]in [ORANGE]30 seconds", ((ResultScreen) play.top()).resultLabel.getText().toString());
        play.tap(((ResultScreen) play.top()).nextButton);
        play.frames(30);
        assertEquals("Complete: 0", GameScreen.completeLabel.getText().toString());
        assertEquals(0, GameFlow.levelIndex);
        assertTrue(clock(), clock().matches("00:(29|30)"));
    }

    @Test
    public void playsOnPastTheSetsLastPuzzle() {
        Play play = new Play();
        ModeSelectMenu menu = openTimeMode(play);
        // A six-minute limit leaves time for six solves. After them, levelIndex must equal
        // levelCount() - 1 and the GameScreen must still be active.
        choose(play, menu, 1, "30 SEC", "6 MIN");
        play.tap(play.button(menu, "START"));
        play.until(() -> play.top() instanceof GameScreen && play.top().P());
        for (int solved = 1; solved <= 6; solved++) {
            for (int[] path : Play.solution()) play.drag(path);
            play.frames(40);
            assertEquals("Complete: " + solved, GameScreen.completeLabel.getText().toString());
        }
        assertEquals(app.puzzle.LevelSet.levelCount() - 1, GameFlow.levelIndex);
        assertTrue(play.top() instanceof GameScreen && GameFlow.gameActive);
        String before = clock();
        play.frames(70);
        assertTrue(before + " " + clock(), clock().matches("05:\\d\\d") && !clock().equals(before));
    }
}
