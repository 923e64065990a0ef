/*
 * Rating prompt meant to appear once: maybeShowRate opens it at a remotely set level. Any close
 * marks it done and stores that flag under "doneRate".
 */
package app.screen;

import c.a.a.s.b_2;
import core.platform.PlatformBridge;

import app.ui.ButtonListeners;
import app.ui.FadeScreen;
import app.ui.GameUtils;
import app.ui.WidgetFactory;

public class RatePopup extends FadeScreen {
	/**
	 * Read once when the class loads; the remote double is truncated, so 5.0 or 5.9 gives 5.
	 */
	public static int levelRate = (int)PlatformBridge.instance.getRemoteDouble("levelRate", 5.0);
	public static boolean rateDone = GameUtils.getBoolean("doneRate", false);

	public RatePopup() {
		super("popup");

		WidgetFactory.createLabelSized("IF YOU LIKE THIS GAME, PLEASE LEAVE A REVIEW AND RATE US.\nTHANK YOU!", b_2.e, 0.9f, WIDTH / 2, background.M(1) + 40, 1, background.I() - 50, 300, content);
		ButtonListeners.addClickListener(WidgetFactory.createButtonSized("NO", b_2.e, 0.8f, "btGreen", WIDTH / 2 - 110, background.M(4) + 40, 4, 210, 100, content), () -> {
			exitToNext();
		});
		ButtonListeners.addClickListener(WidgetFactory.createButtonSized("YES", b_2.e, 0.8f, "btYellow", WIDTH / 2 + 110, background.M(4) + 40, 4, 210, 100, content), () -> {
			exitToNext();
			PlatformBridge.instance.rateApp();
		});
	}

	public static void maybeShowRate(int level) {
		// Fires when the given level is one below levelRate: with levelRate 5, it opens after
		// level 4.
		if (!rateDone && levelRate == level + 1)
			navigateTo(FadeScreen.ScreenId.Rate);
	}

	@Override
	public void exitToNext() {
		rateDone = true;
		GameUtils.putBoolean("doneRate", true);
		super.exitToNext();
	}
}
