/*
 * End-of-round popup for both modes: setResult picks the win or lose group, fills the title and
 * message, swaps the images of the two bottom buttons and animates them in. Both button handlers
 * read the stored won flag to choose where to go. On a win, replay reloads the same level and next
 * advances, or returns to the classic mode screen after the set's last level; otherwise replay
 * opens the timer mode screen and next restarts the countdown from level 0.
 */
package app.screen;

import c.a.a.u.Interpolation;
import c.a.a.w.a.e_2;
import c.a.a.w.a.j.a_2;
import c.a.a.w.a.k.d_2;
import c.a.a.w.a.k.g_2;
import app.flow.GameFlow;
import app.puzzle.LevelSet;
import app.puzzle.Palette;
import app.puzzle2.PuzzleScreen;
import menu.ModeSelectMenu;
import app.ui.ButtonListeners;
import app.ui.FadeScreen;
import app.ui.GameUtils;
import app.ui.SkeletonActor;
import app.ui.SoundManager;
import app.ui.WidgetFactory;
import core.platform.Tracker;

public class ResultScreen extends FadeScreen {
    public e_2 winGroup=new e_2();
    public e_2 loseGroup=new e_2();
    public SkeletonActor victoryEffect;
    public d_2 greatImage;

    public g_2 resultLabel;
    public g_2 levelLabel;

    /**
     * On a win the left button shows index 0 and the right index 1; otherwise the left shows index
     * 2 and the right index 0, so the right button wears the replay image while its handler starts
     * a new timed run.
     */
    public String[] buttonNames=new String[]{"btReplay","btNext","btBackRed"};
    /**
     * Written by setResult and read by both button handlers; false until setResult is first
     * called.
     */
    public boolean won=false;
    public d_2 replayButton;
    public d_2 nextButton;

    public ResultScreen() {
        super("popup");
        content.w0(this.winGroup);
        content.w0(this.loseGroup);
        background.q0(HEIGHT/2+50,1);
        ButtonListeners.addClickListener(WidgetFactory.createNamedImageAuto("btX",this.background.K(16)-40.0F,this.background.M(2)-90.0F,1,this.content),() -> {
            this.exitToNext();
            if (GameFlow.levelMode)
                navigateTo(FadeScreen.ScreenId.Level);
            else
                navigateTo(FadeScreen.ScreenId.ModeTimer);
        });
        this.levelLabel=WidgetFactory.createLabelSized("LEVEL",c.a.a.s.b_2.e,1.2F, WIDTH/2,this.background.M(2)-5.0F,2,200.0F,95.0F,this.content);
        this.victoryEffect=new SkeletonActor("victory", WIDTH/2,this.background.M(1)+25.0F,1.2F,true,false,this.winGroup);
        this.greatImage=WidgetFactory.createNamedImageAuto("titleGreat", WIDTH/2,this.background.M(1)+25.0F,1,this.winGroup);
        this.greatImage.d0(1);
        c.a.a.w.a.b_2 title=WidgetFactory.createNamedImageAuto("titleTimeUp", WIDTH/2,this.background.M(1)-50.0F,1,this.loseGroup);
        GameUtils.setActorScale(WidgetFactory.createNamedImageAuto("iconClock", WIDTH/2,title.M(2)-15.0F,4,this.loseGroup),0.7F);
        this.resultLabel=GameUtils.getChildLabel(WidgetFactory.createButtonAuto("You cleared in 4 moves",c.a.a.s.b_2.e,1.0F,"box_txt2", WIDTH/2,this.background.M(4)+50.0F,4,this.content));
        replayButton = WidgetFactory.createNamedImageAuto(this.buttonNames[0], WIDTH/2-120,this.background.M(4)-30.0F,2,this.content);
        ButtonListeners.addClickListener(replayButton,() -> {
            this.exitToNext();
            // Replay reloads the current index through loadLevel.
            if (this.won)
                GameFlow.loadLevel(GameFlow.levelIndex);
            else
                navigateTo(FadeScreen.ScreenId.ModeTimer);
        });
        nextButton = WidgetFactory.createNamedImageAuto(this.buttonNames[1], WIDTH/2+120,this.background.M(4)-30.0F,2,this.content);
        ButtonListeners.addClickListener(nextButton,() -> {
            this.exitToNext();
            if (this.won) {
                // With 50 levels, index 49 goes to the classic mode screen; any lower index lets
                // advanceLevel load the next one.
                if (GameFlow.levelIndex == LevelSet.levelCount() - 1) {
                    navigateTo(FadeScreen.ScreenId.ModeClassic);
                } else {
                    GameFlow.advanceLevel();
                }
            }
            else {
                // startTimer runs first so solvedCount and the completion label are reset before
                // level 0 loads; GameScreen.instance must exist.
                GameScreen.instance.startTimer();
                GameFlow.loadLevel(0);
            }
        });
        replayButton.d0(1);
        nextButton.d0(1);
    }

    public void setResult(boolean won) {
        if(won) {
            // Two win effects are placed 80 px either side of the popup's centre.
            new SkeletonActor("win",this.background.K(1)-80.0F,this.background.M(1)+60.0F,1.1F,false,true,this.winGroup);
            new SkeletonActor("win",this.background.K(1)+80.0F,this.background.M(1)+60.0F,1.1F,false,true,this.winGroup);
            // Thu nhỏ từ 4 lần về 1 và hiện dần
            this.greatImage.i0(4.0F);
            this.greatImage.w().d = 0.0F;
            // The victory effect's animating flag is set only at the end of this sequence.
            this.greatImage.k(a_2.r(
                    a_2.d(0.1F), a_2.i(a_2.e(0.6F), a_2.p(1.0F, 1.0F, 0.5F, Interpolation.e)),
                    a_2.n(() -> victoryEffect.animating = true)
            ));
            // Logged only on a win, with the 1-based level: index 4 logs 5.
            Tracker.instance.logLevelEnd(Palette.boardSize, GameFlow.levelIndex + 1);
        }
        SoundManager.playResultSound(won);
        this.won=won;
        this.winGroup.o0(won);
        this.loseGroup.o0(!won);
        // A win at index 2 titles the popup "LEVEL 3".
        WidgetFactory.fitLabel(this.levelLabel,won?"LEVEL "+(GameFlow.levelIndex+1):"Time Limited",false);

        String s;
        // Bracketed colour tags wrap the numbers; a win reports the current puzzle's moveCount, a
        // loss reports solvedCount and the formatted time limit.
        if(won)s="You clear in\n[ORANGE]"+PuzzleScreen.instance.moveCount+"[] moves";
        else s="You cleared [ORANGE]"+GameFlow.solvedCount+" puzzles\n[]in [ORANGE]"+ModeSelectMenu.formatTimeLimit();

        WidgetFactory.fitLabel(this.resultLabel,s,true);
        GameUtils.addImageFull(this.replayButton, this.buttonNames[won?0:2]);
        GameUtils.addImageFull(this.nextButton, this.buttonNames[won?1:0]);
        replayButton.i0(0.0F);
        nextButton.i0(0.0F);
        this.replayButton.k(a_2.d(1.0F, a_2.p(1.0F, 1.0F, 0.3F, new Interpolation.n(3.0F))));
        // The rating prompt, given the level index, and the ad run only at the end of the next
        // button's action chain.
        this.nextButton.k(a_2.r(a_2.d(1.0F, a_2.p(1.0F, 1.0F, 0.3F, new Interpolation.n(3.0F))), a_2.n(() -> {
            RatePopup.maybeShowRate(GameFlow.levelIndex);
            Tracker.instance.showAd();
        })));
        // The fade-in starts only after every part of the popup has been filled in.
        super.fadeIn();
    }
}
