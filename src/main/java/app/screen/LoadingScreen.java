package app.screen;

import app.ui.FadeScreen;
import app.ui.GameUtils;
import app.ui.WidgetFactory;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import loaders.AssetLoader;

/**
 * <p>
 * Màn hình loading.
 * </p>
 */
public class LoadingScreen extends FadeScreen {
    public LoadingScreen() {
        super(AssetLoader.loadTexture("texture/bg/bgMenu.jpg"));
        Actor ringImage=WidgetFactory.createImageAutoSize(AssetLoader.loadTexture("preload/loading.png"),WIDTH/2,HEIGHT/2,1,this.content);
        GameUtils.setActorHeight(ringImage,1.3F);
        // rotateBy has no duration, so the ring turns 5 degrees on every frame.
        ringImage.addAction(Actions.forever(Actions.rotateBy(5.0F)));
        final Label loadingLabel=WidgetFactory.createLabelAt("LOADING" + "...", Color.e,1.0F,ringImage.getX(1),ringImage.L()-30.0F,2,content);
        loadingLabel.addAction(new Action() {
            public float time=0.0F, animationInterval=0.5F;
            @Override
            public boolean act(float delta) {
                // The text cycles ".", "..", "..." at 0.5 s steps and restarts after 1.5 s. The
                // action never finishes.
                String s=".";
                this.time+=delta;
                if(this.time>this.animationInterval) s="..";
                if(this.time>this.animationInterval * 2.0F) s="...";
                if(this.time>this.animationInterval * 3.0F) this.time=0.0F;
                loadingLabel.setText("LOADING" + s);
                return false;
            }
        });
        fadeIn();
    }
}
