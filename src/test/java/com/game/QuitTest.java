/*
 * Checks that the back key on the main menu opens the quit popup, that NO returns to the menu, and
 * that YES exits with status 0. The exit is caught by a SecurityManager whose checkExit throws, so
 * the test's JVM keeps running. Its empty checkPermission lets the finally block remove the
 * manager again before other tests run.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.screen.MenuScreen;
import app.screen.QuitPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class QuitTest {
    @Test
    public void backOnMenuAsksToQuit() {
        Play play = new Play();
        play.until(() -> play.top() instanceof MenuScreen);

        play.back();
        play.until(() -> play.top() instanceof QuitPopup);
        // c_2.b's interstitialsShown must be 1, so exactly one interstitial was counted as the
        // popup came up.
        assertEquals(1, c.b.c_2.b.interstitialsShown);
        play.tap(play.button((QuitPopup) play.top(), "NO"));
        play.frames(20);
        assertTrue(play.top() instanceof MenuScreen);

        play.back();
        play.until(() -> play.top() instanceof QuitPopup);
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            SecurityException exit = assertThrows(SecurityException.class, () -> play.tap(play.button((QuitPopup) play.top(), "YES")));
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
    }
}
