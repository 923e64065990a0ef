/*
 * Draws the coloured hole marker for a cell whose hint names a colour.
 */
package app.puzzle2;

import c.a.a.w.a.e_2;
import c.a.a.w.a.k.d_2;

import app.puzzle.Palette;
import app.ui.GameUtils;

public class HoleActor extends d_2 {

    public HoleActor(int hint, float x, float y, e_2 group) {
        String hole = "hole" + Palette.colorName(hint);
        // The marker is placed 5 units below the given y and is 15 units narrower and shorter than
        // a cell.
        GameUtils.addNamedImageAt(this, hole, x, y - 5, 1, (Palette.cellPixels - 15), (Palette.cellPixels - 15), group);
    }

}
