/*
 * Pause popup that clears GameFlow.gameActive when it fades in and sets it back to true whenever
 * it closes, whether by the close button, Resume or Main Menu.
 */
package app.screen;

import c.a.a.w.a.b_2;

import app.flow.GameFlow;
import app.ui.ButtonListeners;
import app.ui.FadeScreen;
import app.ui.WidgetFactory;

public class PausePopup extends FadeScreen {

	public PausePopup() {
		super("popup");

		ButtonListeners.addClickListener(WidgetFactory.createNamedImageAuto("btX", background.K(16) - 40, background.M(2) - 90, 1, content), () -> exitToNext());

		b_2 text = WidgetFactory.createNamedImageAuto("txtPause", WIDTH / 2, HEIGHT / 2 + 50, 4, content);
		b_2 btnResume = WidgetFactory.createNamedImageAuto("btResume", WIDTH / 2, text.M(4) - 35, 2, content);
		ButtonListeners.addClickListener(btnResume, () -> exitToNext());
		b_2 btnMainMenu = WidgetFactory.createNamedImageAuto("btMain", WIDTH / 2, btnResume.M(4) - 20, 2, content);
		// Closes this popup first, which sets gameActive back to true, then closes the game screen
		// and opens the menu.
		ButtonListeners.addClickListener(btnMainMenu, () -> {
			exitToNext();
			GameScreen.instance.exitToNext();
			navigateTo(FadeScreen.ScreenId.Menu);
		});
	}

	@Override
	public void exitToNext() {
		GameFlow.gameActive = true;
		super.exitToNext();
	}

	@Override
	public void fadeIn() {
		GameFlow.gameActive = false;
		super.fadeIn();
	}
}
