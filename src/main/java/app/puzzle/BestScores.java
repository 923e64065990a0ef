package app.puzzle;

import app.ui.GameUtils;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/** Dữ liệu record của user*/
public class BestScores {
    public static String savedLevelsJson=GameUtils.getString("prefLevel", "");
    public static JsonValue levelData;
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
            levelData=new JsonValue(JsonValue.ValueType.array); // Array of array
            for(int i=0; i<10; i++)
                levelData.addChild(new JsonValue(JsonValue.ValueType.array));
        }
        else levelData=(new JsonReader()).parse(savedLevelsJson);
    }

    public static int getRecord(int size, int levelIndex) {
        // Levels without a record return 0.
        return levelIndex>=(levelCounts[size-5])
                ?0:Integer.parseInt(levelData.get(size-5).get(levelIndex).toString());
    }

    public static int getLevelCount(int size) {
        return levelCounts[size-5];
    }

    public static void saveRecord(int size, int levelIndex, int value) {
        int sizeIndex=size-5;
        // Level chưa có record thì thêm mới
        if(levelIndex>=(levelCounts[sizeIndex])) {
            levelData.get(sizeIndex).addChild(new JsonValue(value));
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
