/*
 * Popup offering a rewarded video for a hint: NO just closes it, and WATCH requests the video.
 */
package app.screen;

import c.a.a.s.b_2;
import core.platform.PlatformBridge;

import app.puzzle2.PuzzleScreen;
import app.ui.ButtonListeners;
import app.ui.FadeScreen;
import app.ui.WidgetFactory;

public class VideoHintPopup extends FadeScreen {

	public VideoHintPopup() {
		super("popup");

		WidgetFactory.createLabelSized("WATCH THE VIDEO TO HINT?", b_2.e, 1.2f, WIDTH / 2, background.M(1) + 40, 1, background.I() - 50, 300, content);
		ButtonListeners.addClickListener(WidgetFactory.createButtonSized("NO", b_2.e, 0.8f, "btGreen", WIDTH / 2 - 110, background.M(4) + 40, 4, 210, 100, content), () -> {
			exitToNext();
		});
		ButtonListeners.addClickListener(WidgetFactory.createButtonSized("WATCH", b_2.e, 0.8f, "btYellow", WIDTH / 2 + 110, background.M(4) + 40, 4, 210, 100, content), () -> {
			// The popup closes only inside this callback, whatever the outcome. One hint is added
			// only when watched is true.
			PlatformBridge.instance.showRewardedVideo(watched -> {
				exitToNext();
				if (watched)
					PuzzleScreen.addHints(1);
			});
		});
	}
}
