/*
 * Quit confirmation popup: NO, placed right of centre, only closes it, while YES, left of centre,
 * calls GameUtils.exitApp.
 */
package app.screen;

import c.a.a.s.b_2;

import app.ui.ButtonListeners;
import app.ui.FadeScreen;
import app.ui.GameUtils;
import app.ui.WidgetFactory;

public class QuitPopup extends FadeScreen {

	public QuitPopup() {
		super("popup");

		WidgetFactory.createLabelSized("DO YOU WANT TO QUIT GAME?", b_2.e, 1.2f, WIDTH / 2, background.M(1) + 40, 1, background.I() - 50, 300, content);
		ButtonListeners.addClickListener(WidgetFactory.createButtonSized("NO", b_2.e, 1, "btYellow", WIDTH / 2 + 110, background.M(4) + 40, 4, 210, 100, content), () -> {
			exitToNext();
		});
		// YES does not close the popup first; it goes straight to exitApp.
		ButtonListeners.addClickListener(WidgetFactory.createButtonSized("YES", b_2.e, 1, "btGreen", WIDTH / 2 - 110, background.M(4) + 40, 4, 210, 100, content), () -> GameUtils.exitApp());
	}
}
