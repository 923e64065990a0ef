/*
 * Plays music and sound effects fetched from AssetCache, with the mute and vibration flags kept in
 * the preferences store under "music", "sound" and "vibrate". Music tracks its name in
 * currentMusic and its instance in musicMap, so stopMusic can reach the playing track. Sounds are
 * started with p(volume) and recorded in soundMap. The toggles flip a flag, save it, and reset the
 * button's image to the matching on or off icon at that icon's texture size. Toggling sound also
 * stops or restarts game music.
 */
package app.ui;

import c.a.a.g_2;
import c.a.a.p.a_2;
import c.a.a.p.b_2;
import c.a.a.u.f_2;
import c.a.a.w.a.k.d_2;

import java.util.HashMap;

public class SoundManager {

    public static HashMap<String, a_2> musicMap = new HashMap<>();
    public static HashMap<String, b_2> soundMap = new HashMap<>();

    public static String currentMusic;

    /**
     * These are read once when the class initializes. Only the toggles below change soundMuted and
     * vibrationMuted, and nothing here changes musicMuted.
     */
    public static boolean musicMuted = GameUtils.getBoolean("music", false);
    public static boolean soundMuted = GameUtils.getBoolean("sound", false);
    public static boolean vibrationMuted = GameUtils.getBoolean("vibrate", false);

    public static void toggleSound(d_2 button) {
        soundMuted = !soundMuted;
        GameUtils.putBoolean("sound", soundMuted);
        GameUtils.addImageSized(button, getSoundIconName(),
                GameUtils.getTextureWidthByName(getSoundIconName()),
                GameUtils.getTextureHeightByName(getSoundIconName()));
        // Muting sound also stops music, since playMusic checks soundMuted too. Unmuting starts a
        // freshly chosen game track rather than resuming the old one.
        if (soundMuted) {
            stopMusic();
        } else {
            playGameMusic();
        }
    }

    public static void toggleVibration(d_2 button) {
        vibrationMuted = !vibrationMuted;
        GameUtils.putBoolean("vibrate", vibrationMuted);
        GameUtils.addImageSized(button, getVibrationIconName(),
                GameUtils.getTextureWidthByName(getVibrationIconName()),
                GameUtils.getTextureHeightByName(getVibrationIconName()));
    }

    public static String getSoundIconName() {
        return soundMuted ? "btSoundOff" : "btSoundOn";
    }

    public static String getVibrationIconName() {
        return vibrationMuted ? "btVibrateOff" : "btVibrateOn";
    }

    public static void playGameMusic() {
        // The value from f_2.j(1, 2) is appended to "ms_game" and also picks the volume: 1 gives
        // ms_game1 at 0.6, and any other value gives full volume.
        int randomChoice = f_2.j(1, 2);
        playMusic("ms_game" + randomChoice, randomChoice == 1 ? 0.6f : 1f);
    }

    public static void playMusic(String name, float volume) {
        if (musicMuted || soundMuted) {
            return;
        }
        // The old track is stopped only when the name differs. Replaying the current name skips
        // the stop and calls h(true), J and t on it again.
        if (currentMusic != null && !currentMusic.equals(name)) {
            stopMusic();
        }

        currentMusic = name;

        a_2 currentAudio = AssetCache.getMusic(name);
        currentAudio.h(true);
        currentAudio.J(volume);
        currentAudio.t();

        // The first instance stored for a name is kept. Because a muted call returns early, music
        // requested while muted never enters musicMap.
        if (!musicMap.containsKey(currentMusic)) {
            musicMap.put(currentMusic, currentAudio);
        }
    }

    public static void playSound(String name) {
        playSoundWithVolume(name, 1f);
    }

    public static void playSoundWithVolume(String name, float volume) {
        if (soundMuted) {
            return;
        }
        b_2 currentAudio = AssetCache.getSound(name);
        currentAudio.p(volume);

        if (!soundMap.containsKey(name)) {
            soundMap.put(name, currentAudio);
        }
    }

    public static void playPopSound() {
        playSound("sfx_pop");
    }

    public static void playConnectSound() {
        playSound("sfx_connect" + f_2.j(1, 2));
    }

    public static void playDisconnectSound() {
        playSound("sfx_disconnect" + f_2.j(1, 2));
    }

    public static void playHintSound() {
        playSound("sfx_hint");
    }

    public static void playMoveSound() {
        playSound("sfx_move");
    }

    public static void playTouchHoleSound() {
        playSound("sfx_touchhole");
    }

    public static void playWinSound() {
        playSound("sfx_win1");
    }

    public static void playResultSound(boolean isWin) {
        playSound(isWin ? "sfx_win" + f_2.j(1, 2) : "sfx_lose");
    }

    public static void stopMusic() {
        stopMusicNamed(currentMusic);
    }

    public static void stopMusicNamed(String key) {
        // Unknown and null keys are ignored, so stopMusic before any playMusic does nothing.
        if (musicMap.containsKey(key)) {
            musicMap.get(key).stop();
        }
    }

    public static void vibrate() {
        vibrateFor(50);
    }

    public static void vibrateFor(int ms) {
        if (!vibrationMuted) {
            // Any exception from g_2.d.c is swallowed, so a failed vibration never reaches the
            // caller.
            try {
                g_2.d.c(ms);
            } catch (Exception e) {
            }
        }
    }
}
