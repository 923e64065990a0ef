package c.b;

import java.util.function.Consumer;

/**
 * Stand-in for the ads library's entry point (rewarded videos and interstitials). It shows no ads:
 * a rewarded video is ready unless a test says otherwise, and showing one reports it watched.
 */
public class c_2 {
    /** The running instance. */
    public static c_2 b;

    public boolean videoReady = true;
    public int interstitialsShown;

    public c_2() {
        b = this;
    }

    /** Whether a rewarded video is ready. */
    public boolean f() {
        return videoReady;
    }

    /** Shows an interstitial. */
    public void j() {
        interstitialsShown++;
    }

    /** Plays a rewarded video through and reports whether it was watched to the end. */
    public void showRewardedVideo(Consumer<Boolean> onFinished) {
        onFinished.accept(videoReady);
    }
}
