/*
 * Runs a libGDX listener inside an activity with no GL surface. libGDX's own AndroidApplication
 * renders on a GLSurfaceView thread, but here each frame is posted on the main looper every 16 ms.
 * GL calls go to a proxy that returns zeros, except 1 for created shaders and programs and for
 * their compile and link status. Files come from HeadlessFiles. Preferences are
 * HeadlessPreferences files in the app's files folder rather than SharedPreferences. Audio only
 * records music state.
 */
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import c.a.a.ApplicationListener;
import c.a.a.ApplicationLogger;
import c.a.a.Audio;
import c.a.a.Files;
import c.a.a.Graphics;
import c.a.a.Input;
import c.a.a.InputProcessor;
import c.a.a.LifecycleListener;
import c.a.a.Net;
import c.a.a.backends.headless.HeadlessFiles;
import c.a.a.backends.headless.HeadlessPreferences;
import c.a.a.backends.headless.mock.audio.MockAudio;
import c.a.a.backends.headless.mock.audio.MockMusic;
import c.a.a.backends.headless.mock.audio.MockSound;
import c.a.a.backends.headless.mock.graphics.MockGraphics;
import c.a.a.backends.headless.mock.input.MockInput;
import c.a.a.g_2;
import c.a.a.n;
import c.a.a.s.GL20;
import c.a.a.x.Clipboard;
import c.a.a.x.GdxNativesLoader;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for libGDX's Android backend, which needs a device and a GL surface. It runs the
 * listener on the main looper, one frame every 16 ms of the looper's clock, gives libGDX a GL that
 * draws nothing, internal files from the assets on the class path, preferences in the app's files
 * folder, silent audio and Android's vibrator, and passes the view's touches and keys to the input
 * processor.
 */
public class AndroidApplication extends Activity implements c.a.a.a_2 {
    private ApplicationListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Runnable> runnables = new ArrayList<>();
    private final Map<String, n> preferences = new HashMap<>();
    private final Host graphics = new Host();
    private final Keys input = new Keys();
    private View view;
    private boolean created;
    private long lastFrame;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            // Posting the next frame first keeps the loop going through the early return while the
            // view has no width, and after a frame that throws.
            handler.postDelayed(this, 16);
            long now = SystemClock.uptimeMillis();
            if (!created) {
                // The real backend creates the game once its surface has a size.
                if (view.getWidth() == 0) return;
                created = true;
                listener.create();
                listener.resize(view.getWidth(), view.getHeight());
                lastFrame = now;
            }
            graphics.delta = (now - lastFrame) / 1000f;
            lastFrame = now;
            List<Runnable> posted;
            synchronized (runnables) {
                posted = new ArrayList<>(runnables);
                runnables.clear();
            }
            for (Runnable r : posted) r.run();
            listener.render();
            input.justPressed.clear();
        }
    };

    /** initializeForView: sets libGDX's globals and returns the view that shows the game. */
    public View x(ApplicationListener listener, c.a.a.q.a.b_2 config) {
        GdxNativesLoader.load();
        this.listener = listener;
        view = new GameView(this);
        g_2.a = this;
        g_2.b = graphics;
        g_2.d = input;
        g_2.e = new HeadlessFiles();
        g_2.audio = new SilentAudio();
        g_2.gl = g_2.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] {GL20.class}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("glCreateShader") || name.equals("glCreateProgram")) return 1;
            // Shaders compile and link; nothing else is reported.
            if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                    && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS)) {
                ((IntBuffer) args[2]).put(0, 1);
            }
            Class<?> type = method.getReturnType();
            return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
        });
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (created) listener.resume();
        handler.removeCallbacks(frame);
        handler.post(frame);
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(frame);
        if (created) listener.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(frame);
        if (created) listener.dispose();
        super.onDestroy();
    }

    /** The game's view: touches go to the input processor as libGDX touch events. */
    private class GameView extends View {
        GameView(Context context) {
            super(context);
            setFocusable(true);
            setFocusableInTouchMode(true);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            InputProcessor processor = input.processor;
            if (processor == null) return true;
            int index = event.getActionIndex();
            int pointer = event.getPointerId(index);
            int x = (int) event.getX(index), y = (int) event.getY(index);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    processor.touchDown(x, y, pointer, Input.Buttons.LEFT);
                    break;
                case MotionEvent.ACTION_MOVE:
                    for (int i = 0; i < event.getPointerCount(); i++) {
                        processor.touchDragged((int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    processor.touchUp(x, y, pointer, Input.Buttons.LEFT);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    processor.touchCancelled(x, y, pointer, Input.Buttons.LEFT);
                    break;
            }
            return true;
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            input.justPressed.add(keyCode);
            if (input.processor != null) input.processor.keyDown(keyCode);
            return keyCode == KeyEvent.KEYCODE_BACK && input.catchBack || super.onKeyDown(keyCode, event);
        }

        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event) {
            if (input.processor != null) input.processor.keyUp(keyCode);
            return keyCode == KeyEvent.KEYCODE_BACK && input.catchBack || super.onKeyUp(keyCode, event);
        }
    }

    /** The view's size and the looper's frame time. */
    private class Host extends MockGraphics {
        float delta;

        @Override
        public float a() {
            return delta;
        }

        @Override
        public int getWidth() {
            return view.getWidth();
        }

        @Override
        public int getHeight() {
            return view.getHeight();
        }

        @Override
        public int getBackBufferWidth() {
            return view.getWidth();
        }

        @Override
        public int getBackBufferHeight() {
            return view.getHeight();
        }
    }

    /** Keys pressed since the last frame, the processor, the back key switch and the vibrator. */
    private class Keys extends MockInput {
        final Set<Integer> justPressed = new HashSet<>();
        InputProcessor processor;
        boolean catchBack;

        @Override
        public boolean g(int key) {
            return justPressed.contains(key);
        }

        @Override
        public void c(int milliseconds) {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
        }

        @Override
        public void b(InputProcessor processor) {
            this.processor = processor;
        }

        @Override
        public InputProcessor getInputProcessor() {
            return processor;
        }

        @Override
        public void a(boolean catchBack) {
            this.catchBack = catchBack;
        }
    }

    /** Audio that plays nothing: music keeps its state, and a missing file fails as it would. */
    private static class SilentAudio extends MockAudio {
        @Override
        public c.a.a.p.a_2 newMusic(c.a.a.r.a_2 file) {
            if (!file.exists()) throw new c.a.a.x.j("Couldn't load music: " + file);
            return new MockMusic() {
                boolean playing, looping;
                float volume = 1;

                @Override
                public void t() {
                    playing = true;
                }

                @Override
                public void stop() {
                    playing = false;
                }

                @Override
                public void pause() {
                    playing = false;
                }

                @Override
                public boolean isPlaying() {
                    return playing;
                }

                @Override
                public void h(boolean looping) {
                    this.looping = looping;
                }

                @Override
                public boolean isLooping() {
                    return looping;
                }

                @Override
                public void J(float volume) {
                    this.volume = volume;
                }

                @Override
                public float getVolume() {
                    return volume;
                }
            };
        }

        @Override
        public c.a.a.p.b_2 newSound(c.a.a.r.a_2 file) {
            if (!file.exists()) throw new c.a.a.x.j("Couldn't load sound: " + file);
            return new MockSound();
        }
    }

    @Override
    public ApplicationListener getApplicationListener() {
        return listener;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    @Override
    public Audio getAudio() {
        return g_2.audio;
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public Files getFiles() {
        return g_2.e;
    }

    /**
     * Gives null here, whereas libGDX returns an AndroidNet.
     */
    @Override
    public Net getNet() {
        return null;
    }

    @Override
    public void b(String tag, String message) {
        Log.i(tag, message);
    }

    @Override
    public void log(String tag, String message, Throwable exception) {
        Log.i(tag, message, exception);
    }

    @Override
    public void error(String tag, String message) {
        Log.e(tag, message);
    }

    @Override
    public void error(String tag, String message, Throwable exception) {
        Log.e(tag, message, exception);
    }

    @Override
    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    @Override
    public void debug(String tag, String message, Throwable exception) {
        Log.d(tag, message, exception);
    }

    /**
     * The level is ignored here and getLogLevel always reads LOG_INFO, so every message above is
     * printed. libGDX's backend filters messages by the level set.
     */
    @Override
    public void setLogLevel(int logLevel) {
    }

    @Override
    public int getLogLevel() {
        return LOG_INFO;
    }

    @Override
    public void setApplicationLogger(ApplicationLogger applicationLogger) {
    }

    /**
     * No logger is kept, so this gives null where libGDX returns its AndroidApplicationLogger.
     */
    @Override
    public ApplicationLogger getApplicationLogger() {
        return null;
    }

    @Override
    public a_3 getType() {
        return a_3.Android;
    }

    @Override
    public int getVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    @Override
    public long getJavaHeap() {
        return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
    }

    @Override
    public long getNativeHeap() {
        // Always 0 here, whereas libGDX reports Debug.getNativeHeapAllocatedSize().
        return 0;
    }

    /** Preferences are kept in the app's files folder, one file a name. */
    @Override
    public n f(String name) {
        return preferences.computeIfAbsent(name, key -> new HeadlessPreferences(new c.a.a.r.a_2(new java.io.File(getFilesDir(), key))));
    }

    @Override
    public Clipboard getClipboard() {
        // Gives null here, whereas libGDX returns an AndroidClipboard.
        return null;
    }

    @Override
    public void g(Runnable runnable) {
        synchronized (runnables) {
            runnables.add(runnable);
        }
    }

    @Override
    public void exit() {
        finish();
    }

    /**
     * Listeners are dropped here, so none is told of pause, resume or dispose, as libGDX's backend
     * would tell them.
     */
    @Override
    public void addLifecycleListener(LifecycleListener lifecycleListener) {
    }

    @Override
    public void removeLifecycleListener(LifecycleListener lifecycleListener) {
    }
}
