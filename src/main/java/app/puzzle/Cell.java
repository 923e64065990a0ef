package app.puzzle;

import c.a.a.u.l;

/** Nút của lưới */
public class Cell {
    public l coords;
    /**
     * Equals row*boardSize+col as set by Board.
     */
    public final int index; // Để map ngược
    /**
     * 0 means no hole. Board sets it to the hole id.
     */
    public int hint=0;

    public Cell(int x, int y, int index) {
        coords=new l(x, y);
        this.index=index;
    }
}
