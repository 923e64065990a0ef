/*
 * Both methods wrap the Runnable in an anonymous c_2 passed to the button's m method, and each
 * override runs the action only when a value is zero: event.r() for clicks, pointer for
 * touch-down.
 */
package app.ui;

import c.a.a.w.a.b_2;
import c.a.a.w.a.f_2;
import c.a.a.w.a.l.c_2;

public class ButtonListeners {

    public static void addClickListener(b_2 button, final Runnable action) {
        button.m(new c_2() {
            @Override
            public void l(f_2 event, float x, float y) {
                if (event.r() != 0) {
                    return;
                }
                action.run();
                // The pop sound plays after the action, so an action that throws skips it.
                SoundManager.playPopSound();
            }
        });
    }

    public static void addTouchDownListener(b_2 button, final Runnable action) {
        button.m(new c_2() {
            @Override
            public boolean i(f_2 event, float x, float y, int pointer, int button) {
                if (pointer != 0) {
                    return true;
                }
                action.run();
                return true;
            }
        });
    }
}
