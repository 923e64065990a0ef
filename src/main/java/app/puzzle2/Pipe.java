/*
 * Draws one pipe segment inside a tile and remembers its offset, rotation, sides code, type and
 * index, which PipeTile reads back when saving. placePipe loads the texture named by type plus
 * hint colour and scales it to the board size. orientTowards draws the pipe1 end piece facing the
 * previous cell and stores index, which selectType later passes as the colour. selectType then
 * replaces it with a straight pipe3 or a corner pipe2 once the next cell is known.
 */
package app.puzzle2;

import c.a.a.u.l;
import c.a.a.w.a.e_2;
import c.a.a.w.a.i;
import c.a.a.w.a.k.d_2;

import app.puzzle.Palette;
import app.ui.GameUtils;

public class Pipe extends d_2 {
    /**
     * x and y are offsets inside the tile; -1 marks that no direction matched.
     */
    public float x;
    public float y;
    public int rotation;
    /**
     * A per-direction code passed unchanged to GameUtils.addImageAt.
     */
    public int sides;
    public PipeType type;
    public int index;

    public Pipe(e_2 parent) {
        parent.w0(this);
        n0(i.disabled);
        o0(false);
    }

    public void placePipe(String pipeType, int hint, float x, float y, int rotation, int sides) {
        this.x = x;
        this.y = y;
        this.rotation = rotation;
        this.sides = sides;
        // valueOf throws IllegalArgumentException for any name other than pipe1, pipe2 or pipe3.
        this.type = PipeType.valueOf(pipeType);
        String pipeColor1 = type + Palette.colorName(hint);
        // The scale 5/boardSize keeps native size on a 5-wide board. A 100-wide texture becomes 50
        // on a 10-wide board; the cast below truncates fractions.
        float sx = GameUtils.getTextureWidthByName(pipeColor1) * (5f / Palette.boardSize);
        float sy = GameUtils.getTextureHeightByName(pipeColor1) * (5f / Palette.boardSize);
        GameUtils.addImageAt(this, type + Palette.colorName(hint), x, y, sides, (int) sx, (int) sy);
        GameUtils.setActorRotation(this, rotation);
        o0(true);
    }

    /**
     * index is later used as the colour hint by both this call and selectType, so callers pass the
     * cell's hint here.
     */
    public void orientTowards(int index, l point, l lastPoint) {
        this.index = index;
        x = -1;
        y = -1;
        // The four branches test point against the cells one step either side of lastPoint along
        // j, then along k, and set an edge offset, sides code and rotation for each.
        if (point.b(lastPoint.j + 1, lastPoint.k)) {
            x = 0;
            y = (Palette.cellPixels / 2);
            sides = 8;
            rotation = 90;
        } else if (point.b(lastPoint.j - 1, lastPoint.k)) {
            x = Palette.cellPixels;
            y = (Palette.cellPixels / 2);
            sides = 16;
            rotation = -90;
        } else if (point.b(lastPoint.j, lastPoint.k + 1)) {
            x = (Palette.cellPixels / 2);
            y = (Palette.boardSize - 5 - 15);
            sides = 4;
            rotation = 180;
        } else if (point.b(lastPoint.j, lastPoint.k - 1)) {
            x = (Palette.cellPixels / 2);
            y = (Palette.cellPixels + 15 - (Palette.boardSize - 5));
            sides = 2;
            rotation = 0;
        }
        // If no branch matched, nothing is drawn, but index, x and y have already been
        // overwritten.
        if (x == -1) {
            return;
        }
        placePipe(String.valueOf(PipeType.pipe1), index, x, y, rotation, sides);
    }

    public void selectType(l point, l lastPoint, l hoverPoint) {
        // previous and next cells on opposite sides give a straight pipe, otherwise a corner
        type = PipeType.pipe2;
        // Example: last (2,3), point (3,3), hover (4,3) satisfies the first group, giving a
        // straight pipe.
        if (((point.j == lastPoint.j + 1) & (point.j == hoverPoint.j - 1)) | ((point.j == lastPoint.j - 1) & (point.j == hoverPoint.j + 1)) | ((point.k == lastPoint.k + 1) & (point.k == hoverPoint.k - 1)) | ((point.k == lastPoint.k - 1) & (point.k == hoverPoint.k + 1))) {
            type = PipeType.pipe3;
        }
        x = -1;
        y = -1;

        if (type == PipeType.pipe3) {
            sides = 1;
            x = (Palette.cellPixels / 2);
            y = (Palette.cellPixels / 2);
            // A run along j is rotated 90, a run along k stays at 0.
            rotation = (((point.j == lastPoint.j + 1) & (point.j == hoverPoint.j - 1)) | ((point.j == lastPoint.j - 1) & (point.j == hoverPoint.j + 1))) ? 90 : 0;
        } else if (type == PipeType.pipe2) {
            // Because & binds tighter than |, each test accepts both orders of the same two
            // neighbours. For example, last (3,2), point (3,3), hover (4,3) and last (4,3), point
            // (3,3), hover (3,2) both give sides 20, rotation 0.
            if ((point.j == lastPoint.j) & (point.k == lastPoint.k + 1) & (point.j == hoverPoint.j - 1) & (point.k == hoverPoint.k) | (point.j == lastPoint.j - 1) & (point.k == lastPoint.k) & (point.j == hoverPoint.j) & (point.k == hoverPoint.k + 1)) {
                x = (Palette.cellPixels + 10 - (Palette.boardSize - 5));
                y = (Palette.boardSize - 5) - 12;
                sides = 20;
                rotation = 0;
            }
            if ((point.j == lastPoint.j) & (point.k == lastPoint.k + 1) & (point.j == hoverPoint.j + 1) & (point.k == hoverPoint.k) | (point.j == lastPoint.j + 1) & (point.k == lastPoint.k) & (point.j == hoverPoint.j) & (point.k == hoverPoint.k + 1)) {
                x = (Palette.boardSize - 5) - 10;
                y = (Palette.boardSize - 5) - 12;
                sides = 12;
                rotation = 270;
            }
            if ((point.j == lastPoint.j - 1) & (point.k == lastPoint.k) & (point.j == hoverPoint.j) & (point.k == hoverPoint.k - 1) | (point.j == lastPoint.j) & (point.k == lastPoint.k - 1) & (point.j == hoverPoint.j - 1) & (point.k == hoverPoint.k)) {
                x = (Palette.cellPixels + 10 - (Palette.boardSize - 5));
                y = (Palette.cellPixels + 10 - (Palette.boardSize - 5));
                sides = 18;
                rotation = 90;
            }
            if ((point.j == lastPoint.j + 1) & (point.k == lastPoint.k) & (point.j == hoverPoint.j) & (point.k == hoverPoint.k - 1) | (point.j == lastPoint.j) & (point.k == lastPoint.k - 1) & (point.j == hoverPoint.j + 1) & (point.k == hoverPoint.k)) {
                x = (Palette.boardSize - 5) - 10;
                y = (Palette.cellPixels + 10 - (Palette.boardSize - 5));
                sides = 10;
                rotation = 180;
            }
        }
        type = type == PipeType.pipe2 ? PipeType.pipe2 : PipeType.pipe3;
        // If no corner test matched, the draw still happens with x and y of -1 and the earlier
        // sides and rotation.
        placePipe(String.valueOf(type), index, x, y, rotation, sides);
    }


    /**
     * The names double as texture prefixes: pipe1 is the end piece, pipe2 the corner and pipe3 the
     * straight.
     */
    public enum PipeType {pipe1, pipe2, pipe3}

}
