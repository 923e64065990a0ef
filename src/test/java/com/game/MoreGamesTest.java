/*
 * Serves a real PNG from a local HTTP server and feeds a ten-game list through remote config. It
 * then checks that the more-games popup shows eight distinct games, draws downloaded icons at one
 * width and failed ones at a placeholder width, and opens a game's store link on tap. A config
 * value that cannot be parsed must leave only the title and the close button.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import c.a.a.w.a.b_2;
import c.a.a.w.a.e_2;
import c.a.a.w.a.k.d_2;
import c.a.a.w.a.k.g_2;
import c.a.a.w.a.k.o;
import c.a.a.w.a.l.k;

import app.screen.MenuScreen;
import app.screen.MoreGamesPopup;
import app.ui.FadeScreen;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MoreGamesTest {
    static o games(MoreGamesPopup popup) {
        for (b_2 child : popup.content.F0()) if (child instanceof o) return (o) child;
        return null;
    }

    static String name(b_2 game) {
        return ((g_2) ((e_2) game).F0().get(1)).getText().toString();
    }

    static boolean failed(b_2 game) {
        // Only games 0 to 2 point at the path with no handler. With one-digit numbers, text order
        // matches number order, so "Game 2" sorts before "Game 3" and "Game 7" after it.
        return name(game).compareTo("Game 3") < 0;
    }

    static int iconWidth(b_2 game) {
        return ((k) ((d_2) ((e_2) game).F0().get(0)).getDrawable()).q().c();
    }

    @Test
    public void moreGamesShowsEightWithTheirIcons() throws Exception {
        byte[] icon = MoreGamesTest.class.getResourceAsStream("/texture/ui/btX.png").readAllBytes();
        // Port 0 lets the system pick a free port, which is read back below to build the URLs.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/icon.png", exchange -> {
            exchange.sendResponseHeaders(200, icon.length);
            exchange.getResponseBody().write(icon);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            StringBuilder list = new StringBuilder();
            for (int i = 0; i < 10; i++) {
                // The list is JSON text held inside a JSON string value, so its quotes are escaped
                // once for that string and again for the Java literal.
                list.append(i == 0 ? "" : ",").append("{\\\"name_vi\\\":\\\"Game ").append(i)
                        .append("\\\",\\\"packageUrl\\\":\\\"market://details?id=game").append(i)
                        .append("\\\",\\\"icon128\\\":\\\"").append(base).append(i < 3 ? "/missing.png" : "/icon.png").append("\\\"}");
            }
            RateTest.remoteConfig("{\"moreGameRequest\": \"{\\\"crossData\\\":[" + list + "]}\"}");
            Play play = new Play();
            play.until(() -> play.top() instanceof MenuScreen);
            FadeScreen.navigateTo(FadeScreen.ScreenId.MoreGame);
            MoreGamesPopup popup = (MoreGamesPopup) play.top();
            play.until(() -> games(popup) != null);

            // Three of the ten icons fail to download, so at least one of them is among the eight.
            Set<String> names = new HashSet<>();
            for (b_2 game : games(popup).F0()) names.add(name(game));
            assertEquals(8, names.size());
            // Downloads finish on other threads, so this waits until every working entry's icon
            // reports width 70.
            play.until(() -> {
                for (b_2 game : games(popup).F0()) if (!failed(game) && iconWidth(game) != 70) return false;
                return true;
            });
            int placeholders = 0;
            for (b_2 game : games(popup).F0()) {
                if (!failed(game)) continue;
                // Failed entries keep the placeholder, whose width is 180.
                assertEquals(180, iconWidth(game));
                placeholders++;
            }
            assertTrue(placeholders > 0);

            b_2 first = games(popup).F0().get(0);
            play.tap(((e_2) first).F0().get(0));
            assertEquals("market://details?id=game" + name(first).substring(5), shadowOf(play.activity).getNextStartedActivity().getDataString());

            // A broken value leaves the title and the close button.
            RateTest.remoteConfig("{\"moreGameRequest\": \"{crossData:[\"}");
            FadeScreen.navigateTo(FadeScreen.ScreenId.MoreGame);
            MoreGamesPopup broken = (MoreGamesPopup) play.top();
            // The wait gives any background work on the broken value time to finish before the
            // check.
            Thread.sleep(500);
            play.frames(10);
            assertNull(games(broken));
            assertTrue(play.button(broken, "More App") != null && Play.image(broken, "btX") != null);
        } finally {
            // Stops the server even when an assertion fails, so the port is freed.
            server.stop(0);
        }
    }
}
