/*
 * Starts the game and checks that the loading screen comes before the menu. Once the menu is up,
 * AssetCache.manager.d0() must return true and the music named by SoundManager.currentMusic must
 * be playing.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.screen.LoadingScreen;
import app.screen.MenuScreen;
import app.ui.AssetCache;
import app.ui.SoundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launchShowsLoadingThenMenuWithMusic() {
        Play play = new Play();
        play.until(() -> play.top() instanceof LoadingScreen);
        play.until(() -> play.top() instanceof MenuScreen);
        assertTrue(AssetCache.manager.d0());
        assertTrue(AssetCache.getMusic(SoundManager.currentMusic).isPlaying());
    }
}
