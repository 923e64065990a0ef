/*
 * Runs an f_2 effect taken from AssetCache as a b_2 actor. j advances and moves the effect only
 * while animating, and s draws it only while animating. Once the effect reports m() true, a
 * looping actor restarts it through U(), and a non-looping one calls stopAnimating. Any exception
 * in the constructor is logged with the asset name and swallowed, so the actor may be left without
 * its effect or parent.
 */
package app.ui;

import c.a.a.s.s.a_2;
import c.a.a.s.s.f_2;
import c.a.a.s.s.g_2;
import c.a.a.w.a.b_2;
import c.a.a.w.a.e_2;

public class SkeletonActor extends b_2 {
    public f_2 effect;

    public boolean looping = false;
    public boolean animating = false;

    public SkeletonActor(final String assetName,
                         float placementX, float placementY,
                         float scale,
                         boolean looping,
                         boolean animating,
                         e_2 parent) {
        try {
            this.looping = looping;
            this.animating = animating;
            effect = AssetCache.getParticleEffect(assetName);
            setEffectScale(scale);
            // f0 and setEffectPosition get the same point, so the actor and the effect start
            // together before the first update.
            f0(placementX, placementY);
            setEffectPosition(placementX, placementY);
            if (animating) {
                startAnimating();
            }
            if (parent != null) {
                parent.w0(this);
            }
        } catch (Exception e) {
            GameUtils.logDebug(e.getMessage() + " --- " + assetName);
        }
    }

    @Override
    public void j(float delta) {
        if (!this.animating) {
            return;
        }
        super.j(delta);
        effect.V(delta);
        // The effect is moved to J() and L() on every update.
        setEffectPosition(J(), L());
        // A non-looping actor that stops here no longer updates or draws until startAnimating is
        // called. A looping one calls U() and carries on in the same frame.
        if (!looping && effect.m()) {
            stopAnimating();
        }
        if (looping && effect.m()) {
            effect.U();
        }
    }

    @Override
    public void s(a_2 batch, float alpha) {
        if (this.animating) {
            effect.j(batch);
        }
    }

    public void stopAnimating() {
        this.animating = false;
        // W() is called after the flag is cleared. startAnimating sets the flag again and calls
        // Q() on the same effect.
        W();
    }

    public void setEffectPosition(float x, float y) {
        effect.T(x, y);
    }

    public void setEffectScale(float scale) {
        for (g_2 emitter : effect.l()) {
            emitter.A(scale);
        }
    }

    public void startAnimating() {
        this.animating = true;
        effect.Q();
    }
}
