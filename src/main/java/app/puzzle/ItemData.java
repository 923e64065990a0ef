package app.puzzle;

/** Dữ liệu để dựng UI */
public class ItemData {
    public String name;
    public int index, hint;
    public float x, y;
    public int sides;
    public int rotation;
    /**
     * A pipe as PipeTile.placeSprite takes it back: its type name, its cell's index and colour, and
     * its placement.
     */
    public ItemData(String name, int index, int hint, float x, float y, int sides, int rotation) {
        this.name=name;
        this.index=index;
        this.hint=hint;
        this.x=x;
        this.y=y;
        this.sides=sides;
        this.rotation=rotation;
    }
}
