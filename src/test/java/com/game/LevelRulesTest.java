package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.flow.GameFlow;
import app.puzzle.BestScores;
import app.puzzle2.PuzzleScreen;
import app.screen.GameScreen;
import app.screen.MenuScreen;
import app.screen.RatePopup;
import app.screen.ResultScreen;
import menu.LevelSelectMenu;
import menu.ModeSelectMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelRulesTest {
    @Test
    public void lockedLevelsControlsRecordsAndTheLastLevel() {
        Play play = new Play();
        ClassicTest.openLevelList(play);

        // A locked level does not open.
        play.tap(((LevelSelectMenu) play.top()).levelButtons[2]);
        play.frames(30);
        assertTrue(play.top() instanceof LevelSelectMenu);
        assertNull(GameScreen.instance);

        play.tap(((LevelSelectMenu) play.top()).levelButtons[0]);
        play.until(() -> play.top() instanceof GameScreen);
        GameScreen game = (GameScreen) play.top();

        // Next stops one past the last solved level, previous at the first.
        play.tap(Play.image(game, "btBefore"));
        play.tap(Play.image(game, "btAfter"));
        assertEquals(0, GameFlow.levelIndex);
        BestScores.saveRecord(5, 0, 9);
        play.tap(Play.image(game, "btBefore"));
        play.tap(Play.image(game, "btBefore"));
        assertEquals(1, GameFlow.levelIndex);
        play.tap(Play.image(game, "btAfter"));
        assertEquals(0, GameFlow.levelIndex);

        // Reset builds the same level again.
        PuzzleScreen before = PuzzleScreen.instance;
        play.tap(Play.image(game, "btReset"));
        assertNotSame(before, PuzzleScreen.instance);
        assertEquals(0, GameFlow.levelIndex);

        // Fewer moves replace a record, more do not.
        BestScores.saveRecord(5, 0, 12);
        assertEquals(9, BestScores.getRecord(5, 0));
        BestScores.saveRecord(5, 0, 6);
        assertEquals(6, BestScores.getRecord(5, 0));

        // The last level: next stays on it, and after it is solved Next opens the sizes.
        for (int i = 1; i < 5; i++) BestScores.saveRecord(5, i, 9);
        play.tap(Play.image(game, "btBackLevel"));
        play.until(() -> play.top() instanceof LevelSelectMenu);
        play.tap(((LevelSelectMenu) play.top()).levelButtons[4]);
        play.until(() -> play.top() instanceof GameScreen && play.top().P());
        play.tap(Play.image(game, "btBefore"));
        assertEquals(4, GameFlow.levelIndex);
        ClassicTest.solve(play);
        // Level 5 is also where the rate prompt shows.
        play.tap(play.button((RatePopup) play.top(), "NO"));
        play.frames(30);
        play.tap(((ResultScreen) play.top()).nextButton);
        play.until(() -> play.top() instanceof ModeSelectMenu);

        // The menu button leaves a game for the menu.
        play.tap(play.button((ModeSelectMenu) play.top(), "5x5"));
        play.until(() -> play.top() instanceof LevelSelectMenu);
        play.tap(((LevelSelectMenu) play.top()).levelButtons[0]);
        play.until(() -> play.top() instanceof GameScreen && play.top().P());
        play.tap(Play.image(game, "btMenu"));
        play.until(() -> play.top() instanceof MenuScreen);
    }
}
