/*
 * Represents one board cell as a group holding a hidden full-cell highlight image, an optional
 * HoleActor and a Pipe. Placing or clearing a pipe writes the colour hint back into the shared
 * Cell and toggles the tile highlight through PuzzleScreen. getSprite snapshots the pipe's
 * placement as ItemData and reuses it until clearSprite is called.
 */
package app.puzzle2;

import c.a.a.s.b_2;
import c.a.a.u.l;
import c.a.a.w.a.e_2;
import c.a.a.w.a.j.a_2;
import c.a.a.w.a.k.d_2;

import app.puzzle.Cell;
import app.puzzle.ItemData;
import app.puzzle.Palette;
import app.ui.WidgetFactory;

public class PipeTile extends e_2 {
    public Pipe pipe;
    public Cell data;
    public boolean hasHole;
    public d_2 image;
    public ItemData cachedSprite;

    public PipeTile(Cell data, float x, float y, e_2 parent) {
        l0(Palette.cellPixels, Palette.cellPixels);
        f0(x, y);
        parent.w0(this);
        this.data = data;
        image = WidgetFactory.createRegionCentered(WidgetFactory.createSolidRegion(Palette.cellPixels, Palette.cellPixels), this);
        image.d0(1);
        hideImage();
        // A hint of 0 means no hole; any other hint marks a fixed endpoint of that colour.
        hasHole = data.hint != 0;
        if (hasHole) {
            new HoleActor(data.hint, (Palette.cellPixels / 2), (Palette.cellPixels / 2), this);
        }
        pipe = new Pipe(this);
    }

    public void hideImage() {
        image.i0(0);
        image.o0(false);
    }

    public void clearPipe() {
        // Hole cells keep their endpoint colour; other cells go back to 0.
        data.hint = hasHole ? data.hint : 0;
        pipe.o0(false);
        PuzzleScreen.setTileHighlight(this, false);
    }

    public ItemData getSprite() {
        if (cachedSprite == null) {
            // Built once; later pipe changes are not reflected until clearSprite drops the cache.
            cachedSprite = new ItemData(String.valueOf(pipe.type), data.index, data.hint, pipe.x, pipe.y, pipe.sides, pipe.rotation);
        }
        return cachedSprite;
    }

    public boolean hasPipe() {
        return pipe.P();
    }

    public void clearSprite() {
        cachedSprite = null;
    }

    public void selectPipeType(l point, l lastPoint, l hoverPoint) {
        // The colour comes from the index stored by an earlier placePipe call on this tile.
        pipe.selectType(point, lastPoint, hoverPoint);
    }

    public void highlight(int hint) {
        image.o();
        image.k(a_2.p(1, 1, 0.2f));
        // Tints the highlight with the palette colour of the hint.
        image.a0(b_2.j(Palette.colorHex(hint)));
        image.w().d = 0.2f;
        image.o0(true);
    }

    public void placePipe(int hint, l point, l lastPoint) {
        data.hint = hint;
        PuzzleScreen.setTileHighlight(this, true);
        // The hint is also passed as the pipe index, so the texture colour, the stored index and
        // data.hint agree.
        pipe.orientTowards(hint, point, lastPoint);
    }

    /**
     * Takes the same type, hint, offsets, sides and rotation that getSprite records, but leaves
     * the pipe's stored index unchanged.
     */
    public void placeSprite(String pipeType, int hint, float x, float y, int rotation, int sides) {
        data.hint = hint;
        PuzzleScreen.setTileHighlight(this, true);
        pipe.placePipe(pipeType, hint, x, y, rotation, sides);
    }
}
