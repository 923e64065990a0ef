package app.puzzle;

import app.ui.GameUtils;
import c.a.a.x.o;
import c.a.a.x.p;

/** Dữ liệu record của user*/
public class BestScores {
    public static String savedLevelsJson=GameUtils.getString("prefLevel", "");
    public static p levelData;
    /**
     * Indexed by size-5, so the ten slots cover sizes 5 through 14. Each slot holds how many
     * levels of that size have a record.
     */
    public static int[] levelCounts=new int[10]; // Số level đã qua theo kích thước

    public BestScores(){
        for(int i=0; i<10; i++) {
            levelCounts[i]=GameUtils.getInteger("numLevel"+i, 0);
        }
        // Nếu chưa có record json
        if(savedLevelsJson.equals("")) {
            levelData=new p(p.d_2.array); // Array of array
            for(int i=0; i<10; i++)
                levelData.a(new p(p.d_2.array));
        }
        else levelData=new o().q(savedLevelsJson);
    }

    public static int getRecord(int size, int levelIndex) {
        // Levels without a record return 0.
        return levelIndex>=levelCounts[size-5]
                ?0:Integer.parseInt(levelData.get(size-5).get(levelIndex).toString());
    }

    public static int getLevelCount(int size) {
        return levelCounts[size-5];
    }

    public static void saveRecord(int size, int levelIndex, int value) {
        int sizeIndex=size-5;
        // Level chưa có record thì thêm mới
        if(levelIndex>=levelCounts[sizeIndex]) {
            levelData.get(sizeIndex).a(new p(value));
            GameUtils.putInteger("numLevel"+sizeIndex, ++levelCounts[sizeIndex]);
            savedLevelsJson=levelData.toString();
            GameUtils.putString("prefLevel",savedLevelsJson);
            return;
        }
        // Ko thấp hơn record thì thôi
        if(value>=Integer.parseInt(levelData.get(sizeIndex).get(levelIndex).toString()))
            return;
        // Lưu score mới vào con record
        levelData.get(sizeIndex).get(levelIndex).set(""+value);
        savedLevelsJson=levelData.toString();
        GameUtils.putString("prefLevel",savedLevelsJson);
    }
}
