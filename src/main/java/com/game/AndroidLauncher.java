/*
 * The Android entry activity. It creates a PlatformBridge, passes a MainGame built on it to x
 * together with a b_2 config, and gives the View that x returns to the bridge. It forwards
 * destroy, resume, pause and activity results to the bridge. It re-applies immersive full-screen
 * flags each time the window gains focus.
 */
package com.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import c.a.a.q.a.b_2;
import core.game.MainGame;
import core.game.PlatformBridge;

import com.badlogic.gdx.backends.android.AndroidApplication;

public class AndroidLauncher extends AndroidApplication {

    public PlatformBridge bridge;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        b_2 config = new b_2();
        config.o = true;
        config.s = true;

        // The bridge must exist before x is called so MainGame receives it. setGameView can only
        // follow once x has returned the view.
        bridge = new PlatformBridge(this);

        View view = x(new MainGame(bridge), config);

        bridge.setGameView(view);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUi();
        }
    }

    public final void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public void onDestroy() {
        // The bridge is torn down, and in onPause paused, before the superclass call. In onResume
        // it is resumed after the superclass call.
        bridge.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        bridge.onResume();
    }

    @Override
    public void onPause() {
        bridge.onPause();
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        bridge.onActivityResult(requestCode, resultCode, data);
    }

}
