package app.puzzle;

/** Dữ liệu để dựng UI */
public class ItemData {
    public String name;
    public int x, y;
    public float width, height;
    public int index;
    public int count;
    /**
     * z is stored as index and realCount as count.
     */
    public ItemData(String imgName, int posX, int posY, float objWidth, float objHeight, int z, int realCount) {
        name=imgName;
        x=posX;
        y=posY;
        width=objWidth;
        height=objHeight;
        index=z;
        count=realCount;
    }
}
