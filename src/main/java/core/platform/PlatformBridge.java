package core.platform;

import app.platform.Settings;
import remote.RemoteConfig;

/**
 * What the game asks of the platform it runs on. The running bridge records itself in instance
 * when it is built.
 */
public abstract class PlatformBridge {
    public static PlatformBridge instance;
    public final RemoteConfig remoteConfig;

    protected PlatformBridge(RemoteConfig remoteConfig) {
        instance = this;
        this.remoteConfig = remoteConfig;
    }

    /** A remote config value, or def when it has none. */
    public String getRemoteString(String key, String def) {
        return remoteConfig.getString(key, def);
    }

    public double getRemoteDouble(String key, double def) {
        return remoteConfig.getDouble(key, def);
    }

    public abstract void openUrl(String url);

    /** Opens this app's store page. */
    public abstract void rateApp();

    /** Plays a rewarded video; the callback says on the game's thread whether it was watched. */
    public abstract void showRewardedVideo(Settings.Callback callback);
}
