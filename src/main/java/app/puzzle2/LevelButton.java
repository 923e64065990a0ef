/*
 * Shows a numbered button for one level in the level-select grid. Clicking an unlocked level
 * leaves the menu, fades to gameplay and loads that level. updateState picks a green, red or lock
 * texture by comparing the index with the best-score level count for a board size.
 */
package app.puzzle2;

import c.a.a.s.b_2;
import c.a.a.w.a.e_2;
import c.a.a.w.a.k.d_2;
import c.a.a.w.a.k.g_2;

import app.flow.GameFlow;
import app.puzzle.BestScores;
import app.puzzle.Palette;
import app.ui.ButtonListeners;
import app.ui.FadeScreen;
import app.ui.GameUtils;
import app.ui.WidgetFactory;
import menu.LevelSelectMenu;

public class LevelButton extends e_2 {
    public int levelIndex;
    public d_2 button;
    public g_2 label;

    public LevelButton(int levelIndex) {
        l0(125, 130);
        this.levelIndex = levelIndex;
        button = WidgetFactory.createNamedImageAuto("btLevelGreen", K(1), M(1), 1, this);
        // The label shows levelIndex + 1, so index 0 reads as level 1.
        label = WidgetFactory.createLabelAt("" + (levelIndex + 1), b_2.e, 1, button.K(1), button.M(1), 1, this);
        ButtonListeners.addClickListener(this, () -> {
            // locked levels ignore the click
            if (levelIndex > BestScores.getLevelCount(Palette.boardSize))
                return;
            // The menu exit and the screen fade run before the level is loaded.
            LevelSelectMenu.instance.exitToNext();
            FadeScreen.navigateTo(FadeScreen.ScreenId.GamePlay);
            GameFlow.loadLevel(levelIndex);
        });
    }

    /**
     * With a level count of 3, indices 0 to 2 get the green texture, index 3 gets red, and indices
     * 4 and up get the lock.
     */
    public void updateState(int size) {
        String textureName;
        int levelCount = BestScores.getLevelCount(size);
        if (levelIndex < levelCount) {
            textureName = "btLevelGreen";
        } else if (levelIndex == levelCount) {
            textureName = "btLevelRed";
        } else {
            textureName = "btLevelLock";
        }
        GameUtils.addImageAt(button, textureName, button.K(1), button.M(1), 1, GameUtils.getTextureWidthByName(textureName), GameUtils.getTextureHeightByName(textureName));
        // Passes true for green and red buttons (index ≤ count) and false for locked ones.
        label.o0(levelIndex <= levelCount);
    }
}
