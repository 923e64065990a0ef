package core.game;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import c.a.a.g_2;

import app.platform.Settings;
import remote.RemoteConfig;

import java.io.File;

/**
 * The Android side of the platform bridge. AndroidLauncher builds it, hands it the game view and
 * passes it the activity's lifecycle.
 */
public class PlatformBridge extends core.platform.PlatformBridge {
    public final Activity activity;
    public View gameView;

    public PlatformBridge(Activity activity) {
        super(new RemoteConfig(new File(activity.getFilesDir(), "remote_config.json")));
        this.activity = activity;
        new c.b.c_2();
    }

    public void setGameView(View view) {
        gameView = view;
        activity.setContentView(view);
        view.requestFocus();
    }

    @Override
    public void openUrl(String url) {
        activity.runOnUiThread(() -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
    }

    @Override
    public void rateApp() {
        openUrl("market://details?id=" + activity.getPackageName());
    }

    @Override
    public void showRewardedVideo(Settings.Callback callback) {
        activity.runOnUiThread(() -> c.b.c_2.b.showRewardedVideo(watched -> g_2.a.g(() -> callback.onResult(watched))));
    }

    // The ads stand-in holds nothing across the lifecycle and no activity is started for a result,
    // so these have nothing to pass on.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
