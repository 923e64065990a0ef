/*
 * Level-select screen that fills a grid with one LevelButton per level of the set. On each fade-in
 * it refreshes every button's state and the size title before the fade starts. The constructor
 * stores the screen in the static instance field.
 */
package menu;

import c.a.a.s.b_2;
import c.a.a.w.a.e_2;
import c.a.a.w.a.k.g_2;
import c.a.a.w.a.k.o;

import app.flow.GameFlow;
import app.puzzle.LevelSet;
import app.puzzle.Palette;
import app.puzzle2.LevelButton;
import app.ui.ButtonListeners;
import app.ui.FadeScreen;
import app.ui.GameUtils;
import app.ui.WidgetFactory;

public class LevelSelectMenu extends FadeScreen {
	public static LevelSelectMenu instance;

	/**
	 * The array length is fixed at construction from LevelSet.levelCount().
	 */
	public LevelButton[] levelButtons = new LevelButton[LevelSet.levelCount()];
	public g_2 titleLabel;

	public LevelSelectMenu() {
		super("bgMenu");
		instance = this;

		ButtonListeners.addClickListener(WidgetFactory.createNamedImageAuto("btBackYellow", 20, HEIGHT - 20, 10, content), () -> {
			exitToNext();
			// A true levelMode returns to the classic mode screen, and false returns to the timer
			// one.
			navigateTo(GameFlow.levelMode ? FadeScreen.ScreenId.ModeClassic : FadeScreen.ScreenId.ModeTimer);
		});

		e_2 title = WidgetFactory.createButtonAuto("5x5", b_2.e, 1.2f, "box_txt1", WIDTH / 2, HEIGHT - 100, 2, content);
		titleLabel = GameUtils.getChildLabel(title);

		o levelGroup = new o();
		// HEIGHT - (HEIGHT - title.M(4)) equals title.M(4).
		WidgetFactory.createContainer(levelGroup, WIDTH / 2, title.M(4) - 5, 2, WIDTH, HEIGHT - (HEIGHT - title.M(4)), content);
		for (int i = 0; i < levelButtons.length; i++) {
			levelButtons[i] = new LevelButton(i);
			levelGroup.Q0(levelButtons[i]).j(5);
			// True after the 5th, 10th, 15th button and so on, so levelGroup.d1() runs once per
			// five buttons.
			if ((i + 1) % 5 == 0)
				levelGroup.d1();
		}
	}

	@Override
	public void fadeIn() {
		for (int i = 0; i < levelButtons.length; i++) {
			levelButtons[i].updateState(Palette.boardSize);
		}

		titleLabel.G0(LevelSet.currentSize + "x" + LevelSet.currentSize);
		super.fadeIn();
	}
}
