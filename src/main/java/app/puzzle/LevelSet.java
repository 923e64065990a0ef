package app.puzzle;

import app.ui.GameViewport;
import c.a.a.x.a_2;
import c.a.a.x.p;
import loaders.AssetLoader;

import java.util.HashMap;
import java.util.Iterator;

/** Bộ level tất cả kích thước. Bộ puzzle theo màn hiện tại */
public class LevelSet {
    public static int currentSize=5;
    /**
     * Until loadLevelSet runs, the key is "level_", which has no cache entry, so getLevel and
     * levelCount depend on loadLevelSet being called first.
     */
    public static String currentLevelKey="level_";
    /** Level nạp 1 lần cho mỗi kích thước, truy xuất nhiều lần */
    static public HashMap<String, a_2<p>> levelCache=new HashMap<>();
    static public LevelSet instance;

    public LevelSet(){
        instance=this;
        // Creates empty lists for sizes 5 through 14 only. Other sizes have no cache entry.
        for(int size=5; size<15; size++)
            levelCache.put(currentLevelKey+size,new a_2<>());
    }

    public static p getLevel(int i) {
        return levelCache.get(currentLevelKey).get(i);
    }

    /** Nạp vào bộ level tuỳ theo kích thước puzzle vào lần đầu.
     *  Các lần sau ko xử lý */
    public static void loadLevelSet(int size) {
        currentSize=size;
        Palette.boardSize=size;
        // This is integer division. For example, a width of 720 on a 6x6 board gives 120 pixels
        // per cell.
        Palette.cellPixels=GameViewport.viewportWidth/size;
        currentLevelKey="level_"+size;
        // Nếu chưa nạp vào thì mới nạp vào
        if(levelCache.get(currentLevelKey).k>0) return;

        Iterator<p> i=AssetLoader.loadJson("data/level/"+size+"x"+size+".txt").iterator();
        while (i.hasNext()) { // Duyệt tất cả con level trong chuỗi JSON/mảng ngoài cùng
            p level=i.next();
            levelCache.get(currentLevelKey).a(level);
        }
    }

    public static int levelCount() {
        return levelCache.get(currentLevelKey).k;
    }
}
