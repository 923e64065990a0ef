/*
 * Main menu with a swinging logo, CLASSIC and TIME buttons that leave this screen for the matching
 * mode screen, and rate, sound and vibration buttons that act without leaving it. Game music is
 * started each time the menu fades in.
 */
package app.screen;

import c.a.a.w.a.k.d_2;
import app.ui.ButtonListeners;
import app.ui.FadeScreen;
import app.ui.LineDrawer;
import app.ui.SoundManager;
import app.ui.WidgetFactory;
import core.platform.Tracker;

public class MenuScreen extends FadeScreen {

    public MenuScreen() {
        super("bgMenu");

        c.a.a.w.a.b_2 logoImage=WidgetFactory.createNamedImageAuto("logo",WIDTH/2,HEIGHT-150,2,this.content);
        LineDrawer.swing(logoImage,-2.0F,2.0F,1.0F);

        c.a.a.w.a.b_2 classicButton=WidgetFactory.createButtonAuto("CLASSIC",c.a.a.s.b_2.e,1.0F,"btBlue",WIDTH/2,HEIGHT/2,4,this.content);
        // Mode buttons call exitToNext before navigating; the rate, sound and vibration buttons do
        // not, as they stay on this screen.
        ButtonListeners.addClickListener(classicButton,() -> {
            this.exitToNext();
            navigateTo(ScreenId.ModeClassic);
        });
        c.a.a.w.a.b_2 timeButton=WidgetFactory.createButtonAuto("TIME",c.a.a.s.b_2.e,0.9F,"btYellow",WIDTH/2,classicButton.M(4)-60.0F,2,this.content);
        ButtonListeners.addClickListener(timeButton,() -> {
            this.exitToNext();
            navigateTo(ScreenId.ModeTimer);
        });
        c.a.a.w.a.b_2 moreGameButton=WidgetFactory.createNamedImageAuto("btMoreGame",WIDTH/2+80,timeButton.L()-120.0F,2,this.content);
        ButtonListeners.addClickListener(moreGameButton,() -> navigateTo(ScreenId.MoreGame));
        // The rate, vibration and sound buttons take their height from moreGameButton, so it is
        // created before them whatever state it is set to here.
        moreGameButton.o0(false);

        c.a.a.w.a.b_2 rateButton=WidgetFactory.createNamedImageAuto("btRate",WIDTH/2,moreGameButton.M(1),1,this.content);
        ButtonListeners.addClickListener(rateButton,() -> Tracker.instance.openRate());

        // The icon name comes from SoundManager when the menu is built, and the button itself is
        // handed to the toggle handler.
        d_2 vibrationButton=WidgetFactory.createNamedImageAuto(SoundManager.getVibrationIconName(),WIDTH/2+160,moreGameButton.M(1),1,this.content);
        ButtonListeners.addClickListener(vibrationButton,() -> SoundManager.toggleVibration(vibrationButton));

        d_2 soundButton=WidgetFactory.createNamedImageAuto(SoundManager.getSoundIconName(),WIDTH/2-160,moreGameButton.M(1),1,this.content);
        ButtonListeners.addClickListener(soundButton,() -> SoundManager.toggleSound(soundButton));
    }

    @Override
    public void fadeIn() {
        // Music is started before the inherited fade-in.
        SoundManager.playGameMusic();
        super.fadeIn();
    }
}
