/*
 * Loading screen built on the menu background texture, with a ring image given a rotateBy action
 * and a "LOADING" label whose trailing dots cycle. It fades in as soon as it is constructed.
 */
package app.screen;

import c.a.a.w.a.Action;
import c.a.a.w.a.j.a_2;
import c.a.a.w.a.k.g_2;
import app.ui.FadeScreen;
import app.ui.GameUtils;
import app.ui.WidgetFactory;
import loaders.AssetLoader;

/**
 * <p>
 * Màn hình loading.
 * </p>
 */
public class LoadingScreen extends FadeScreen {
    public LoadingScreen() {
        super(AssetLoader.loadTexture("texture/bg/bgMenu.jpg"));
        c.a.a.w.a.b_2 ringImage=WidgetFactory.createImageAutoSize(AssetLoader.loadTexture("preload/loading.png"),WIDTH/2,HEIGHT/2,1,this.content);
        GameUtils.setActorScale(ringImage,1.3F);
        ringImage.k(a_2.g(a_2.rotateBy(5.0F)));
        final g_2 loadingLabel=WidgetFactory.createLabelAt("LOADING" + "...", c.a.a.s.b_2.e,1.0F,ringImage.K(1),ringImage.L()-30.0F,2,content);
        loadingLabel.k(new Action() {
            public float time=0.0F, animationInterval=0.5F;
            @Override
            public boolean act(float delta) {
                // With a 0.5 s interval the label shows "." then ".." after 0.5 s, "..." after 1
                // s, and past 1.5 s time resets so the cycle repeats.
                String s=".";
                this.time+=delta;
                if(this.time>this.animationInterval) s="..";
                if(this.time>this.animationInterval * 2.0F) s="...";
                if(this.time>this.animationInterval * 3.0F) this.time=0.0F;
                loadingLabel.G0("LOADING" + s);
                return false;
            }
        });
        fadeIn();
    }
}
