/*
 * Checks the menu's sound and vibration toggles and that both survive a restart. Sound off must
 * stop the current music, empty SoundManager.soundMap and keep the menu silent when it is shown
 * again. Vibration off must leave Robolectric's shadow vibrator idle when SoundManager.vibrate
 * runs. After a new Play starts, the save preferences hold true for both keys. Turning both back
 * on restarts the music, loads sfx_pop again and gives a 50 ms vibration.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import c.a.a.w.a.k.d_2;

import app.screen.MenuScreen;
import app.ui.AssetCache;
import app.ui.SoundManager;
import menu.ModeSelectMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToggleTest {
    @Test
    public void soundAndVibrationTogglesAreKept() {
        Play play = new Play();
        play.until(() -> play.top() instanceof MenuScreen);
        MenuScreen menu = (MenuScreen) play.top();
        d_2 sound = Play.image(menu, "btSoundOn");

        play.tap(sound);
        assertTrue(Play.shows(sound, "btSoundOff"));
        assertFalse(AssetCache.getMusic(SoundManager.currentMusic).isPlaying());
        assertTrue(SoundManager.soundMap.isEmpty());
        // The menu shown again stays silent.
        play.tap(play.button(menu, "CLASSIC"));
        play.until(() -> play.top() instanceof ModeSelectMenu);
        play.back();
        play.until(() -> play.top() instanceof MenuScreen);
        assertFalse(AssetCache.getMusic(SoundManager.currentMusic).isPlaying());

        d_2 vibration = Play.image((MenuScreen) play.top(), "btVibrateOn");
        play.tap(vibration);
        assertTrue(Play.shows(vibration, "btVibrateOff"));
        Vibrator vibrator = (Vibrator) play.activity.getSystemService(Context.VIBRATOR_SERVICE);
        SoundManager.vibrate();
        assertFalse(shadowOf(vibrator).isVibrating());

        // The first activity is paused, stopped and destroyed before a second Play starts, so the
        // toggles seen afterwards can only come from what was written to the save preferences.
        play.controller.pause().stop().destroy();
        Play again = new Play();
        assertTrue(again.activity.f("save").b("sound", false));
        assertTrue(again.activity.f("save").b("vibrate", false));
        again.until(() -> again.top() instanceof MenuScreen);
        menu = (MenuScreen) again.top();
        again.tap(Play.image(menu, "btSoundOff"));
        assertTrue(AssetCache.getMusic(SoundManager.currentMusic).isPlaying());
        assertTrue(SoundManager.soundMap.containsKey("sfx_pop"));
        again.tap(Play.image(menu, "btVibrateOff"));
        SoundManager.vibrate();
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
    }
}
