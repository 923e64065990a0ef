package app.flow;

import app.puzzle.BestScores;
import app.puzzle.LevelSet;
import app.puzzle.Palette;
import app.puzzle2.PuzzleScreen;
import app.screen.GameScreen;
import core.platform.Tracker;

public class GameFlow {
    public static boolean levelMode;
    public static int levelIndex;
    public static int solvedCount;

    public  static boolean gameActive;
    public GameFlow() {
        // Dữ liệu tĩnh
        new BestScores();
        new LevelSet();
        // Vị trí hiển thị
        GameScreen.boardGroup.w0(PuzzleScreen.root);
    }

    /** Chuyển sang màn chơi tiếp theo */
    public static void nextLevel() {
        // Forward navigation stops at the number of levels that have a saved record for this size,
        // so only one unsolved level past the last solved one can be reached, and at the set's last
        // level.
        if (levelIndex >= BestScores.getLevelCount(Palette.boardSize) || levelIndex >= LevelSet.levelCount() - 1)
            return; // Đã max
        loadLevel(++levelIndex);
    }

    /** Chuyển sang màn chơi trước đó. Trả về true nếu có màn trước */
    public static boolean previousLevel() {
        // Index 0 is the first level. Returns false without reloading anything.
        if (levelIndex <= 0) return false; // đang ở màn đầu tiên (index = 0)
        levelIndex--;
        loadLevel(levelIndex);
        return true;
    }

    /** Tải và hiện level mới màn chơi. Dùng để load màn mới hoặc mode time limit */
    public static void loadLevel(int levelIndex) {
        // Every load reshuffles the colors, including reloading the same level from reset or
        // replay.
        Palette.shuffleColors(); // ngẫu nhiên
        GameScreen.resetCounters();
        gameActive = true;
        // Board reads currentLevel and boardSize when it is built, so this must be assigned before
        // new PuzzleScreen.
        Palette.currentLevel=LevelSet.getLevel(levelIndex);
        new PuzzleScreen();
        GameScreen.showLevelInfo(levelIndex, Palette.boardSize); // Hiển thị level
        // The parameter shadows the static field. The field is updated here, so callers only pass
        // the index.
        GameFlow.levelIndex=levelIndex;
        GameScreen.showBest(BestScores.getRecord(Palette.boardSize, levelIndex));
        Tracker.instance.logLevelStart(Palette.boardSize, levelIndex + 1);
    }

    /**
     * Tải màn chơi mới, tiếp theo màn hiện tại. <br>
     * Dùng để chuyển sang màn. Ko dùng để reset hoặc mode time limit
     */
    public static void advanceLevel() {
        // Past the set's last level the level loaded stays the last one (time mode plays it again).
        // ResultScreen routes the last level elsewhere before calling this.
        if(levelIndex >= LevelSet.levelCount()-1) levelIndex = LevelSet.levelCount()-2; // Giới hạn chỉ số trước khi tăng
        loadLevel(++levelIndex);
    }
}
