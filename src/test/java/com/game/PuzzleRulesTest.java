/*
 * Opens the first classic level and checks how a drag edits paths on the PuzzleScreen instance,
 * using the paths from Play.solution(). All the steps share one board: a short path is pulled
 * back, a path of a second colour is laid, and that path is then crossed twice.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import app.puzzle2.LevelButton;
import app.puzzle2.PuzzleScreen;
import app.screen.GameScreen;
import menu.LevelSelectMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PuzzleRulesTest {
    @Test
    public void pathsShortenAndCutOtherColoursUntilRelease() {
        Play play = new Play();
        ClassicTest.openLevelList(play);
        LevelButton[] levels = ((LevelSelectMenu) play.top()).levelButtons;
        play.tap(levels[0]);
        play.until(() -> play.top() instanceof GameScreen);
        PuzzleScreen board = PuzzleScreen.instance;
        List<int[]> paths = Play.solution();

        // Dragging back over the path shortens it.
        int[] first = paths.stream().filter(p -> p.length >= 3).findFirst().get();
        int colour = board.pieces.get(first[0]).data.hint;
        // Starts on the path's first cell, goes out to its third cell and back to its second.
        // moveCount stays 0 after this partial drag, while the full drag of another path below
        // counts as one move.
        play.drag(first[0], first[1], first[2], first[1]);
        assertEquals(2, board.getGroupIds(colour).k);
        assertTrue(board.pieces.get(first[1]).hasPipe());
        assertFalse(board.pieces.get(first[2]).hasPipe());
        assertEquals(0, board.moveCount);

        // A hole of one colour next to a middle cell of another.
        int n = app.puzzle.Palette.boardSize;
        int hole = -1, cut = -1;
        int[] other = null;
        // Finds the first cell a[0] of one path that sits beside a middle cell b[k] of another
        // path; k runs from 1 to length - 2, so no end cell qualifies. Cells are numbered row by
        // row. A difference of n means the cell above or below, and a difference of 1 counts only
        // inside one row, so with n = 5 cells 4 and 5 are not neighbours.
        for (int[] a : paths) for (int[] b : paths) for (int k = 1; k < b.length - 1 && cut < 0; k++) {
            int d = Math.abs(a[0] - b[k]);
            if (a != b && (d == n || d == 1 && a[0] / n == b[k] / n)) {
                hole = a[0];
                cut = b[k];
                other = b;
            }
        }
        assertTrue(cut >= 0);
        play.drag(other);
        int otherColour = board.pieces.get(other[0]).data.hint;
        assertEquals(1, board.moveCount);

        // Crossing it cuts the other path while the finger is down; going back restores it.
        play.touchCell(MotionEvent.ACTION_DOWN, hole);
        play.touchCell(MotionEvent.ACTION_MOVE, cut);
        assertEquals(board.pieces.get(hole).data.hint, board.pieces.get(cut).data.hint);
        assertFalse(board.pieces.get(other[other.length - 1]).hasPipe());
        play.touchCell(MotionEvent.ACTION_MOVE, hole);
        play.touchCell(MotionEvent.ACTION_UP, hole);
        play.frames(30);
        for (int cell : other) assertTrue(board.pieces.get(cell).hasPipe());
        assertEquals(otherColour, board.pieces.get(cut).data.hint);

        // Released across it, the cut stays.
        play.drag(hole, cut);
        assertEquals(board.pieces.get(hole).data.hint, board.pieces.get(cut).data.hint);
        assertFalse(board.getGroupIds(otherColour).j(cut, true));
        assertFalse(board.pieces.get(other[other.length - 1]).hasPipe());
    }
}
