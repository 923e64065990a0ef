/*
 * Checks a rate prompt that depends on a levelRate value in a remote config file. The RatePopup
 * appears once the second classic level is solved. YES starts a view intent for the store page and
 * sets doneRate in the save preferences. A replay afterwards ends straight on the result screen,
 * and the menu's btRate image gives the same link.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.screen.MenuScreen;
import app.screen.RatePopup;
import app.screen.ResultScreen;
import menu.LevelSelectMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RateTest {
    /**
     * Puts remote_config.json in the app's files folder as UTF-8, and the test writes it before
     * creating its Play.
     */
    static void remoteConfig(String json) throws Exception {
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "remote_config.json").toPath(), json.getBytes("UTF-8"));
    }

    @Test
    public void ratePromptAfterTheRemoteLevelOnce() throws Exception {
        remoteConfig("{\"levelRate\": 2}");
        Play play = new Play();
        ClassicTest.openLevelList(play);
        play.tap(((LevelSelectMenu) play.top()).levelButtons[0]);
        ClassicTest.solve(play);
        assertTrue(play.top() instanceof ResultScreen);

        play.tap(((ResultScreen) play.top()).nextButton);
        ClassicTest.solve(play);
        play.until(() -> play.top() instanceof RatePopup);
        play.tap(play.button((RatePopup) play.top(), "YES"));
        Intent store = shadowOf(play.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.geda.connectpipe", store.getDataString());
        assertTrue(play.activity.f("save").b("doneRate", false));

        // Answered once, it does not show again.
        play.until(() -> play.top() instanceof ResultScreen);
        play.tap(((ResultScreen) play.top()).replayButton);
        ClassicTest.solve(play);
        assertTrue(play.top() instanceof ResultScreen);

        // The menu's rate button opens the same page.
        play.tap(Play.image((ResultScreen) play.top(), "btX"));
        play.until(() -> play.top() instanceof LevelSelectMenu);
        play.back();
        play.frames(30);
        play.back();
        play.until(() -> play.top() instanceof MenuScreen);
        play.tap(Play.image((MenuScreen) play.top(), "btRate"));
        assertEquals("market://details?id=com.geda.connectpipe", shadowOf(play.activity).getNextStartedActivity().getDataString());
    }
}
