/*
 * Builds a popup listing other games from a remote string read under the "moreGameRequest" key.
 * Except on WebGL, the constructor calls loadMoreGames. That method parses the string on a new
 * thread and takes up to eight entries. It then hands their names, icon links and store links to a
 * callback that loads the icons and calls showGames, which adds one clickable icon and label per
 * game.
 */
package app.screen;

import c.a.a.g_2;
import c.a.a.s.b_2;
import c.a.a.w.a.k.d_2;
import c.a.a.x.a_2;
import c.a.a.x.o;
import c.a.a.x.p;
import core.platform.PlatformBridge;

import loaders.RemoteTextureLoader;
import app.ui.ButtonListeners;
import app.ui.FadeScreen;
import app.ui.GameUtils;
import app.ui.WidgetFactory;

public class MoreGamesPopup extends FadeScreen {

	public MoreGamesPopup() {
		super("popup");

		GameUtils.setActorScale(background, 1.2F);

		WidgetFactory.createLabelSized("More App", b_2.e, 1, WIDTH / 2, background.M(2) - 5, 1, 300, 70, content);
		ButtonListeners.addClickListener(WidgetFactory.createNamedImageAuto("btX", background.K(16), background.M(2) - 40, 1, content), () -> exitToNext());

		if (!GameUtils.isWebGl()) {
			loadMoreGames();
		}
	}

	/**
	 * Parsing and field reads run on the new thread. Any exception there is caught and only its
	 * message is logged, so no games are shown.
	 */
	public final void loadMoreGames() {
		new Thread(() -> {
			String request = PlatformBridge.instance.getRemoteString("moreGameRequest", "");

			o reader = new o();
			try {
				p data = reader.q(request);

				a_2<p> gameList = new a_2<>();
				for (p gameData : data.v("crossData")) {
					gameList.a(gameData);
				}

				gameList.y();
				// Caps the list at eight: 12 entries give 8, 5 entries give 5, and an empty list
				// gives zero-length arrays and no games.
				int gameCount = gameList.k >= 8 ? 8 : gameList.k;
				String[] gameNames = new String[gameCount];
				String[] gameLinks = new String[gameCount];
				String[] iconLinks = new String[gameCount];
				for (int i = 0; i < gameCount; i++) {
					gameNames[i] = gameList.get(i).A("name_vi");
					gameLinks[i] = gameList.get(i).A("packageUrl");
					iconLinks[i] = gameList.get(i).A("icon128");
				}

				// Icon loading and showGames run in the callback passed to g_2.a.g, not on the
				// worker thread. Each icon is requested at 180 by 180.
				g_2.a.g(() -> {
					c.a.a.w.a.l.e_2[] gameIcons = new c.a.a.w.a.l.e_2[iconLinks.length];
					for (int j = 0; j < iconLinks.length; j++) {
						RemoteTextureLoader loader = new RemoteTextureLoader(iconLinks[j], 180, 180);
						gameIcons[j] = loader.image;
					}

					showGames(gameNames, gameIcons, gameLinks);
				});
			}
			catch (Exception e) {
				GameUtils.logDebug(e.getMessage());
			}
		}).start();
	}

	public final void showGames(String[] gameNames, c.a.a.w.a.l.e_2[] gameIcons, String[] gameLinks) {
		c.a.a.w.a.k.o gameContainer = WidgetFactory.createTable(WIDTH / 2, background.M(1) - 35, 1, 600, 300, content);
		for (int i = 0; i < gameNames.length; i++) {
			c.a.a.w.a.e_2 game = new c.a.a.w.a.e_2();
			game.l0(150, 150);

			d_2 icon = WidgetFactory.createSolidPanel(game.I() / 2, game.y(), 2, 100, 100, game);
			// A per-iteration copy of i, since the click lambda can only capture an effectively
			// final value.
			int gameIndex = i;
			ButtonListeners.addClickListener(icon, () -> PlatformBridge.instance.openUrl(gameLinks[gameIndex]));
			GameUtils.setDrawable(icon, gameIcons[i]);

			WidgetFactory.createLabelSized(gameNames[i], b_2.e, 0.4f, icon.K(1), icon.M(4), 2, 150, 50, game);
			gameContainer.Q0(game);
			if (i == 3) {
				gameContainer.d1().l(15);
			}
		}
	}
}
