/*
 * Shows the in-game layer around the puzzle board: level name and size, the hint count, move, best
 * and pipe labels for level mode, and completion and timer labels for timed mode. The labels are
 * static so GameFlow and other screens can update them through the static show methods without
 * holding the instance, and each method writes only labels of the mode picked by
 * GameFlow.levelMode. The constructor nests the shared board group and this screen's gameGroup
 * under content, puts both mode groups inside gameGroup, then builds the widgets. fadeIn and
 * exitToNext switch GameFlow.gameActive, which startTimer's countdown reads on every tick.
 */
package app.screen;

import c.a.a.w.a.Action;
import c.a.a.w.a.e_2;
import c.a.a.w.a.j.a_2;
import c.a.a.w.a.k.g_2;
import app.flow.GameFlow;
import app.puzzle2.PuzzleScreen;
import menu.ModeSelectMenu;
import app.ui.ButtonListeners;
import app.ui.FadeScreen;
import app.ui.WidgetFactory;

/**Giao diện phục vụ hiển thị điểm của màn, chưa bao gồm bàn chơi là con Screen riêng */
public class GameScreen extends FadeScreen {
    /**
     * Set by the constructor; ResultScreen reaches startTimer through it.
     */
    public static GameScreen instance;
    /**
     * Shared across instances. GameFlow adds PuzzleScreen.root to this group once.
     */
    public static e_2 boardGroup=new e_2(); // Puzzle sẽ thêm vào đây
    public static e_2 timerGroup=new e_2(); // tổ chứa UI của mode time limit
    public static e_2 movesGroup=new e_2(); // tổ chứa UI của chế độ level mode
    /**
     * Per-instance holder for the top bar, the buttons and both mode groups.
     */
    public e_2 gameGroup=new e_2();
    /**
     * Assigned in buildLayout, so the static show methods rely on a GameScreen having been
     * constructed first.
     */
    public static g_2 hintLabel;
    public static g_2 timerLabel;
    public static g_2 completeLabel;
    public static g_2 bestLabel;
    public static g_2 moveLabel;
    public static g_2 sizeLabel;
    public static g_2 pipeLabel;
    public static g_2 levelNameLabel;

    public GameScreen() {
        super("bgGame");
        instance=this;
        content.w0(boardGroup);
        content.w0(gameGroup);
        this.gameGroup.w0(movesGroup);
        this.gameGroup.w0(timerGroup);
        // Runs after the groups are nested, so the labels go into groups already under content.
        buildLayout();
    }

    public static g_2 getTimerLabel() {
        return timerLabel;
    }

    /** Đặt lại các label điểm về 0 */
    public static void resetCounters() {
        // loadLevel calls this for each level; in timed mode the labels are left as they are.
        if(GameFlow.levelMode) showMoves(0);
        if(GameFlow.levelMode) showPipe(0);
    }

    /**
     * A level past the saved count gets 0 from BestScores.getRecord, so an unsolved level shows
     * "Best: 0".
     */
    public static void showBest(int best) {
        if(GameFlow.levelMode)
            WidgetFactory.fitLabel(GameScreen.bestLabel,"Best: " + best,false);
    }

    public static void showHints(int count) {
        WidgetFactory.fitLabel(GameScreen.hintLabel,count + "",false);
    }

    /**
     * The index is zero-based: level 0 on a size-6 board shows "Level 1" and "6x6".
     */
    public static void showLevelInfo(int level, int boardSize) {
        WidgetFactory.fitLabel(levelNameLabel,"Level " + (level + 1),false);
        WidgetFactory.fitLabel(sizeLabel,boardSize + "x" + boardSize,false);
    }

    public static void showMoves(int moveCount) {
        if(GameFlow.levelMode)
            WidgetFactory.fitLabel(moveLabel,"Move: " + moveCount,false);
    }

    public static void showComplete(int completeCount) {
        if(!GameFlow.levelMode)
            WidgetFactory.fitLabel(completeLabel,"Complete: " + completeCount,false);
    }

    /**
     * The value is printed as given, so 40 shows "Pipe: 40%".
     */
    public static void showPipe(int percent) {
        if(GameFlow.levelMode)
            WidgetFactory.fitLabel(pipeLabel,"Pipe: " + percent + "%",false);
    }

    @Override
    public void exitToNext() {
        // With gameActive false the timer action returns early, so the countdown stops counting.
        GameFlow.gameActive = false;
        if(!GameFlow.levelMode) timerGroup.o();
        super.fadeOutAndHide();
    }

    @Override
    public void fadeIn() {
        GameFlow.gameActive=true;
        // The two mode groups always receive opposite values.
        movesGroup.o0(GameFlow.levelMode);
        timerGroup.o0(!GameFlow.levelMode);
        super.fadeIn();
    }

    /** Hiện giao diện có ở mọi màn chơi */
    public final void buildLayout() {
        c.a.a.w.a.b_2 topBar=WidgetFactory.createNamedImageAuto("box_txt1",WIDTH/2,HEIGHT-20,2,this.gameGroup);
        // Định vị theo anchor của topBar
        levelNameLabel = WidgetFactory.createLabelSized("Level 1",c.a.a.s.b_2.e,1.1F,topBar.K(1),topBar.M(2),2,250.0F,80.0F,this.gameGroup);
        sizeLabel = WidgetFactory.createLabelSized("(5x5)", c.a.a.s.b_2.e,0.85F,levelNameLabel.K(1),levelNameLabel.M(4)+15.0F,2,250.0F,60.0F,this.gameGroup);
        ButtonListeners.addClickListener(
                WidgetFactory.createNamedImageAuto("btBackLevel",20.0F,HEIGHT-20,10,gameGroup),
                () -> {
                    this.exitToNext();
                    navigateTo(GameFlow.levelMode? FadeScreen.ScreenId.Level : FadeScreen.ScreenId.ModeTimer);
                });
        ButtonListeners.addClickListener(
                WidgetFactory.createNamedImageAuto("btPause",WIDTH-20,HEIGHT-20,18,gameGroup),
                () -> navigateTo(FadeScreen.ScreenId.Pause));
        ButtonListeners.addClickListener(
                WidgetFactory.createNamedImageAuto("btMenu",20.0F,110.0F,12,gameGroup),
                () -> {
                    exitToNext();
                    navigateTo(FadeScreen.ScreenId.Menu);
                });

        c.a.a.w.a.b_2 hintButton= WidgetFactory.createNamedImageAuto("btHint",WIDTH-20,110.0F,20,gameGroup);
        // Needs PuzzleScreen.instance, so a level must have been loaded.
        ButtonListeners.addClickListener(hintButton,() -> PuzzleScreen.instance.useHint());
        // The "3" text is replaced at once by showHints with the real count.
        hintLabel= WidgetFactory.createLabelSized("3", c.a.a.s.b_2.B,1.0F,hintButton.K(16)-10.0F,hintButton.M(2)-5.0F,18,40.0F,40.0F,this.gameGroup);
        showHints(PuzzleScreen.hintCount);

        // Reloading the same index reshuffles colours and resets the counters through loadLevel.
        ButtonListeners.addClickListener(WidgetFactory.createNamedImageAuto("btReset",WIDTH/2,110.0F,4,this.gameGroup),() -> GameFlow.loadLevel(GameFlow.levelIndex));
        // btAfter, left of centre, goes back a level; btBefore, right of centre, goes forward, and
        // GameFlow stops both at its limits.
        ButtonListeners.addClickListener(WidgetFactory.createNamedImageAuto("btAfter",WIDTH/2-130,110.0F,4,this.gameGroup),() -> GameFlow.previousLevel());
        ButtonListeners.addClickListener(WidgetFactory.createNamedImageAuto("btBefore",WIDTH/2+130,110.0F,4,this.gameGroup),() -> GameFlow.nextLevel());

        // Best, pipe and timer labels all take their height from this label.
        moveLabel = WidgetFactory.createLabelSized("Move: 0", c.a.a.s.b_2.A,1.0F,20.0F,topBar.M(4)-35.0F,10,220.0F,100.0F,movesGroup);
        bestLabel = WidgetFactory.createLabelSized("Best: 0",c.a.a.s.b_2.e,1.0F,WIDTH/2,moveLabel.M(1),1,220.0F,100.0F,movesGroup);
        pipeLabel = WidgetFactory.createLabelSized("Pipe: 0%",c.a.a.s.b_2.C,1.0F,WIDTH-20,moveLabel.M(1),16,220.0F,100.0F,movesGroup);

        // completeLabel and timerLabel use the same positions as moveLabel and pipeLabel, so the
        // two mode groups share one row.
        completeLabel = WidgetFactory.createLabelWithFont("Complete: 0",8, c.a.a.s.b_2.A,1.0F,20.0F,topBar.M(4)-35.0F,10,220.0F,100.0F,timerGroup);
        timerLabel = WidgetFactory.createLabelWithFont("00:00",16, c.a.a.s.b_2.C,1.0F,WIDTH-20,moveLabel.M(1),16,220.0F,100.0F,timerGroup);
    }

    /** Bắt đầu đếm giờ cho mode time limit */
    public void startTimer() {
        // The completion count is reset even in level mode, before the early return.
        GameFlow.solvedCount=0;
        showComplete(0);
        if(GameFlow.levelMode) return;
        timerGroup.k(a_2.d(0.2F,new Action() {
            // Read from ModeSelectMenu.timeLimit when the action is created, so each startTimer
            // call begins a new countdown.
            public float remainingSeconds=ModeSelectMenu.timeLimit;

            @Override
            public boolean act(float delta) {
                // No time is subtracted while gameActive is false.
                if(!GameFlow.gameActive) return false;
                // Het gio
                if(this.remainingSeconds <=0.0F) {
                    GameFlow.gameActive=false;
                    navigateTo(FadeScreen.ScreenId.Lose);
                    timerGroup.o(); return true;
                }

                this.remainingSeconds-=delta;
                // For 125.4 s left, minutes is 2 and seconds is 5, giving "02:05"; a final tick at
                // -0.1 s truncates both to 0, giving "00:00".
                int minutes=(int)(this.remainingSeconds/60.0F%60.0F);
                int seconds=(int)(this.remainingSeconds%60.0F);

                StringBuilder sb=new StringBuilder();

                sb.append(minutes<10?"0":"").append(minutes).append(":");
                sb.append(seconds<10?"0":"").append(seconds).append("");
                WidgetFactory.fitLabel(GameScreen.getTimerLabel(),sb.toString(),false);
                return false;
            }
        }));
    }

}
