package app.ui;

import c.a.a.s.s.a_2;
import c.a.a.s.s.f_2;
import c.a.a.s.s.g_2;
import c.a.a.w.a.b_2;
import c.a.a.w.a.e_2;

public class SkeletonActor extends b_2 {
    public f_2 animationState;

    public boolean looping = false;
    public boolean animating = false;

    /**
     * Any exception during setup is logged with the asset name and swallowed, leaving the actor
     * partly initialised.
     */
    public SkeletonActor(final String assetName,
                         float placementX, float placementY,
                         float scale,
                         boolean looping,
                         boolean animating,
                         e_2 parent) {
        try {
            this.looping = looping;
            this.animating = animating;
            animationState = AssetCache.getParticleEffect(assetName);
            // The scale is applied to every element returned by l().
            setSkeletonScale(scale);
            f0(placementX, placementY);
            setSkeletonPosition(placementX, placementY);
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
        // When not animating, super.j is skipped as well as the animation update.
        if (!this.animating) {
            return;
        }
        super.j(delta);
        animationState.V(delta);
        // The skeleton is moved to J() and L() on every update.
        setSkeletonPosition(J(), L());
        // When m() is true, a non-looping actor stops, while a looping actor calls U() and keeps
        // animating.
        if (!looping && animationState.m()) {
            stopAnimating();
        }
        if (looping && animationState.m()) {
            animationState.U();
        }
    }

    @Override
    public void s(a_2 batch, float alpha) {
        // Nothing is drawn while not animating, so a finished non-looping actor disappears.
        if (this.animating) {
            animationState.j(batch);
        }
    }

    public void stopAnimating() {
        this.animating = false;
        W();
    }

    public void setSkeletonPosition(float x, float y) {
        animationState.T(x, y);
    }

    public void setSkeletonScale(float scale) {
        for (g_2 bone : animationState.l()) {
            bone.A(scale);
        }
    }

    public void startAnimating() {
        this.animating = true;
        animationState.Q();
    }
}
