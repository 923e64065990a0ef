/*
 * Checks the hint button on the first 5x5 level. Three free hints each reveal a different colour
 * group. With none left, the button opens a video popup only when a video is ready, and watching
 * it adds one hint that is also saved.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.puzzle2.PipeTile;
import app.puzzle2.PuzzleScreen;
import app.screen.GameScreen;
import app.screen.VideoHintPopup;
import menu.LevelSelectMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HintTest {
    static String hints() {
        return GameScreen.hintLabel.getText().toString();
    }

    @Test
    public void hintsShowOneColourEachThenAVideoAddsOne() {
        Play play = new Play();
        ClassicTest.openLevelList(play);
        play.tap(((LevelSelectMenu) play.top()).levelButtons[0]);
        play.until(() -> play.top() instanceof GameScreen && play.top().P());
        GameScreen game = (GameScreen) play.top();
        PuzzleScreen board = PuzzleScreen.instance;
        assertEquals("3", hints());

        play.tap(Play.image(game, "btHint"));
        assertEquals("2", hints());
        // hintedGroups records group indexes in the order the hints were used.
        int shown = board.hintedGroups.get(0);
        for (int[] cell : board.levelBoard.hintGroups.get(shown)) {
            // Cells are stored row by row, so a group cell at row 2, column 3 on a 5x5 board is
            // piece 2*5+3 = 13.
            PipeTile tile = board.pieces.get(cell[0] * app.puzzle.Palette.boardSize + cell[1]);
            assertTrue(tile.image.P());
        }
        play.tap(Play.image(game, "btHint"));
        // Each hint picks a group that has not already been shown.
        assertNotEquals(shown, (int) board.hintedGroups.get(1));
        play.tap(Play.image(game, "btHint"));
        assertEquals("0", hints());

        // No hints and no video: nothing opens.
        c.b.c_2.b.videoReady = false;
        play.tap(Play.image(game, "btHint"));
        play.frames(30);
        assertTrue(play.top() instanceof GameScreen);

        // With a video ready: NO closes the popup, WATCH adds a hint.
        c.b.c_2.b.videoReady = true;
        play.tap(Play.image(game, "btHint"));
        play.until(() -> play.top() instanceof VideoHintPopup);
        play.tap(play.button((VideoHintPopup) play.top(), "NO"));
        play.until(() -> play.top() instanceof GameScreen);
        assertEquals("0", hints());
        play.tap(Play.image(game, "btHint"));
        play.until(() -> play.top() instanceof VideoHintPopup);
        play.tap(play.button((VideoHintPopup) play.top(), "WATCH"));
        play.until(() -> play.top() instanceof GameScreen);
        assertEquals("1", hints());
        // The default passed is 3, so reading 1 shows that a value was written, matching the
        // label.
        assertEquals(1, play.activity.f("save").d("totalHint", 3));
    }
}
