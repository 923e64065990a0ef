/*
 * Runs a grid puzzle in which the player drags from a coloured hole to build a pipe chain to the
 * other hole of the same colour. The constructor builds one PipeTile, background and highlight
 * region per cell. It then binds a touch-down action to each tile and one drag listener to the
 * screen. Each colour's chain is the list of cell indexes that levelBoard.getHoleGroup returns for
 * that hint, and the input handlers extend, trim or cut these lists through updateChain.
 * completeChain plays the link effects and ends the level once pipePercent reaches 100. The
 * handlers share selected, dragOrigin, dragging and cutPipes, and touch-down must set selected
 * before the drag code calls getChainIds.
 */
package app.puzzle2;

import app.flow.GameFlow;
import app.puzzle.BestScores;
import app.puzzle.Board;
import app.puzzle.Cell;
import app.puzzle.ItemData;
import app.puzzle.Palette;
import app.screen.GameScreen;
import app.ui.ButtonListeners;
import app.ui.FadeScreen;
import app.ui.GameUtils;
import app.ui.GameViewport;
import app.ui.SkeletonActor;
import app.ui.SoundManager;
import app.ui.WidgetFactory;

import c.a.a.w.a.e_2;
import c.a.a.w.a.k.d_2;
import c.a.a.w.a.l.c_2;
import c.a.a.x.a_2;

/**
 * Flow-connect gameplay screen.
 * Drag pipe segments across the grid to link hole pairs of the same colour.
 */
public class PuzzleScreen extends e_2 {

    /**
     * Set by the constructor; the static setTileHighlight reads tiles through it, so it needs a
     * constructed screen first.
     */
    public static PuzzleScreen instance;
    /**
     * Static, so every PuzzleScreen reuses one object: each constructor runs A0 on it before w0
     * with the new screen, and both markers are created against it.
     */
    public static e_2 root = new e_2();

    /**
     * Loaded once at class initialisation from the stored "totalHint" value with 3 as the default;
     * addHints writes it back under the same key.
     */
    public static int hintCount = GameUtils.getInteger("totalHint", 3);

    public PipeTile selected;
    public a_2<PipeTile> pieces = new a_2<>();
    public Board levelBoard = new Board();

    /**
     * Centres the grid horizontally, with integer division on boardSize. With viewport width 720,
     * boardSize 5 and cellPixels 100: 360 - 2*100 - 50 + 0 = 110, so cells span 110..610 around
     * 360. With boardSize 6: 360 - 300 - 50 + 50 = 60, spanning 60..660. The y value uses the same
     * terms without the half-cell subtraction and is then lowered by 80.
     */
    public final c.a.a.u.l gridOrigin = new c.a.a.u.l(
            GameViewport.viewportWidth / 2 - Palette.boardSize / 2 * Palette.cellPixels
                    - Palette.cellPixels / 2
                    + (Palette.boardSize % 2 != 0 ? 0 : Palette.cellPixels / 2),
            GameViewport.viewportHeight / 2 - Palette.boardSize / 2 * Palette.cellPixels
                    + (Palette.boardSize % 2 != 0 ? 0 : Palette.cellPixels / 2)
                    - 80);

    /**
     * True only between a touch-down on a hole or piped tile and either the chain reaching its
     * partner hole or the pointer leaving the grid.
     */
    public boolean dragging = false;
    /**
     * Holds grid coordinates, not stage pixels, of the last cell the chain moved to; the drag
     * handler uses it to allow only single orthogonal steps.
     */
    public c.a.a.u.l dragOrigin = new c.a.a.u.l(-1, -1);
    public int moveCount = 0;
    public int pipePercent = 0;
    /**
     * Indexed by Cell.index, one tinted highlight region per cell.
     */
    public d_2[] tiles = new d_2[Palette.boardSize * Palette.boardSize];
    /**
     * Hint of the other-colour chain most recently cut by a crossing drag; touch-up resets it to
     * -1.
     */
    public int activeColor = -1;
    /**
     * Stores the sprite data of other-colour pieces cleared by a crossing drag, so they can be
     * restored if the drag backs off before release.
     */
    public a_2<ItemData> cutPipes = new a_2<>();
    /**
     * Hints already revealed by useHint, so each call reveals a group not yet shown.
     */
    public a_2<Integer> hintedGroups = new a_2<>();
    public d_2 startMarker;
    public d_2 endMarker;

    public PuzzleScreen() {
        instance = this;
        root.A0();
        root.w0(this);

        // The outer loop variable feeds the x position and the inner one the y position, matching
        // the drag handler, which turns x into grid.j and passes j as the first argument of
        // getCell.
        for (int row = 0; row < Palette.boardSize; row++) {
            for (int col = 0; col < Palette.boardSize; col++) {
                PipeTile tile = new PipeTile(
                        levelBoard.getCell(row, col),
                        gridOrigin.j + row * Palette.cellPixels,
                        gridOrigin.k + col * Palette.cellPixels,
                        this);

                c.a.a.w.a.b_2 cellBg = WidgetFactory.createNamedImage(
                        "grid",
                        tile.K(1),
                        tile.M(1),
                        1,
                        Palette.cellPixels,
                        Palette.cellPixels,
                        this);

                // The region is 3 pixels smaller than a cell so the grid background shows around
                // it; it is stored by data.index because getPieceAt and setTileHighlight look
                // cells up by that index.
                tiles[tile.data.index] = new d_2(
                        WidgetFactory.createSolidRegion(
                                Palette.cellPixels - 3,
                                Palette.cellPixels - 3));
                tiles[tile.data.index].g0(tile.K(1), tile.M(1), 1);
                // Called with false, so no colour or 0.3 value is applied until a hole is touched.
                setTileHighlight(tile, false);
                w0(tiles[tile.data.index]);
                tiles[tile.data.index].u0();
                cellBg.u0();

                // getPieceAt finds a tile by its position in pieces, so it returns the right tile
                // only when each cell's index matches this row-then-column insertion order.
                pieces.a(tile);
                bindPieceAction(tile);
            }
        }

        startMarker = WidgetFactory.createNamedImageCentered("circle", root);
        GameUtils.setActorScale(startMarker, 2);
        startMarker.o0(false);

        // endMarker flashes over the partner hole or chain end; startMarker follows the pointer
        // through moveMarker.
        endMarker = WidgetFactory.createNamedImageCentered("circle", root);
        endMarker.d0(1);
        endMarker.o0(false);

        bindInputListener();
    }

    // ── tile highlight and hint count ──────────────────────────────────────

    public static void setTileHighlight(PipeTile tile, boolean active) {
        // Static so PipeTile-level callers need no screen reference. Only the true path applies
        // the hint colour and the 0.3 value; the false path leaves them for the next true call.
        instance.tiles[tile.data.index].o0(active);
        if (active) {
            instance.tiles[tile.data.index].a0(c.a.a.s.b_2.j(Palette.colorHex(tile.data.hint)));
            instance.tiles[tile.data.index].w().d = 0.3f;
        }
    }

    public static void addHints(int count) {
        // The counter and the stored value change in one expression, so a negative count spends
        // hints: useHint passes -1, turning 3 into 2 both in memory and in storage.
        GameUtils.putInteger("totalHint", hintCount += count);
        GameScreen.showHints(hintCount);
    }

    // ── chain management ───────────────────────────────────────────────────

    public final void updateChain(c.a.a.u.l point) {
        // point is in grid coordinates. An index is appended only when it is absent, so calling
        // this with a cell already in the chain, as the backtrack paths do, re-places pipes
        // without adding a duplicate.
        dragOrigin.g(point);

        if (!getChainIds().j(getPieceAtPoint(point).data.index, true))
            getChainIds().a(getPieceAtPoint(point).data.index);

        // The first piece of a chain gets its pipe lazily here, with its own coords and the new
        // point as the neighbour.
        if (!selected.hasPipe()) {
            Cell d = selected.data;
            selected.placePipe(d.hint, d.coords, point);
        }

        // The newest piece is drawn pointing back at the id before it in the chain.
        if (getChainIds().k >= 2) {
            getPieceAtPoint(point).placePipe(
                    selected.data.hint, point,
                    getPieceAt(getChainIds().get(getChainIds().k - 2)).data.coords);
        }

        // Each piped cell adds 100 / boardSize², e.g. 4 per cell on a 5x5 board, so 25 piped cells
        // give 100. completeChain treats pipePercent == 100 as solved.
        float pct = 0;
        for (PipeTile p : pieces) if (p.hasPipe()) pct += 100f / (Palette.boardSize * Palette.boardSize);
        pipePercent = c.a.a.u.f_2.k(pct);
        GameScreen.showPipe(pipePercent);

        // From three ids on, the middle-but-last piece is re-typed from both neighbours. With a
        // chain (0,0),(1,0) and then (2,0) added, piece (1,0) gets its type from (0,0) and (2,0).
        if (getChainIds().k < 3) return;

        c.a.a.u.l a = getPieceAt(getChainIds().get(getChainIds().k - 3)).data.coords;
        c.a.a.u.l b = getPieceAt(getChainIds().get(getChainIds().k - 2)).data.coords;
        c.a.a.u.l c = getPieceAt(getChainIds().get(getChainIds().k - 1)).data.coords;
        getPieceAt(getChainIds().get(getChainIds().k - 2)).selectPipeType(b, a, c);
    }

    // ── markers ────────────────────────────────────────────────────────────

    public final void setSelectionHighlight(boolean on) {
        // A true value needs selected to be non-null, because its hint chooses the marker colour.
        startMarker.o();
        float size = on ? 2 : 0;
        if (on) {
            startMarker.o0(true);
            startMarker.a0(c.a.a.s.b_2.j(Palette.colorHex(selected.data.hint)));
            startMarker.w().d = 0.2f;
            startMarker.k(c.a.a.w.a.j.a_2.p(size, size, 0.2f));
        } else {
            // The off path sequences a 0 target with a callback that passes false to o0, so the
            // marker stays until the first step of r finishes.
            startMarker.k(c.a.a.w.a.j.a_2.r(
                    c.a.a.w.a.j.a_2.p(size, size, 0.2f),
                    c.a.a.w.a.j.a_2.n(() -> startMarker.o0(false))));
        }
    }

    public final void completeChain() {
        // A chain only counts as linked when its last piece has a pipe and is itself a hole. The
        // non-short-circuit | evaluates both checks.
        if (getChainIds().k < 2) return;
        PipeTile endPiece = getPieceAt(getChainIds().get(getChainIds().k - 1));
        if (!endPiece.hasPipe() | !endPiece.hasHole) return;

        SoundManager.vibrate();
        // The first id is the hole where the drag began and the last is the partner hole, so both
        // endpoints get the same marker sequence.
        PipeTile startPiece = getPieceAt(getChainIds().get(0));
        PipeTile lastPiece = getPieceAt(getChainIds().get(getChainIds().k - 1));

        // end marker
        endMarker.o();
        endMarker.g0(GameUtils.getStageX(lastPiece) + Palette.cellPixels / 2,
                GameUtils.getStageY(lastPiece) + Palette.cellPixels / 2, 1);
        endMarker.a0(c.a.a.s.b_2.j(Palette.colorHex(selected.data.hint)));
        endMarker.w().d = 0.5f;
        endMarker.o0(true);
        endMarker.k(c.a.a.w.a.j.a_2.r(
                c.a.a.w.a.j.a_2.i(
                        c.a.a.w.a.j.a_2.o(0.5f, 0.5f),
                        c.a.a.w.a.j.a_2.p(2.5f, 2.5f, 0.5f),
                        c.a.a.w.a.j.a_2.f(0.5f)),
                c.a.a.w.a.j.a_2.n(() -> endMarker.o0(false))));

        // start marker
        startMarker.o();
        startMarker.g0(GameUtils.getStageX(startPiece) + Palette.cellPixels / 2,
                GameUtils.getStageY(startPiece) + Palette.cellPixels / 2, 1);
        startMarker.a0(c.a.a.s.b_2.j(Palette.colorHex(selected.data.hint)));
        startMarker.w().d = 0.5f;
        startMarker.o0(true);
        startMarker.k(c.a.a.w.a.j.a_2.r(
                c.a.a.w.a.j.a_2.i(
                        c.a.a.w.a.j.a_2.o(0.5f, 0.5f),
                        c.a.a.w.a.j.a_2.p(2.5f, 2.5f, 0.5f),
                        c.a.a.w.a.j.a_2.f(0.5f)),
                c.a.a.w.a.j.a_2.n(() -> startMarker.o0(false))));

        SoundManager.playConnectSound();
        // moveCount counts completed links, not single cell steps.
        GameScreen.showMoves(++moveCount);

        // Delaying each tile by i * 0.06 ripples the effect along the chain; five tiles start at
        // 0, 0.06, 0.12, 0.18 and 0.24.
        for (int i = 0; i < getChainIds().k; i++) {
            PipeTile tile = getPieceAt(getChainIds().get(i));
            tile.k(c.a.a.w.a.j.a_2.d(i * 0.06f,
                    c.a.a.w.a.j.a_2.n(() -> {
                        c.a.a.w.a.b_2 glow = new SkeletonActor("grid1",
                                GameUtils.getStageX(tile) + Palette.cellPixels / 2,
                                GameUtils.getStageY(tile) + Palette.cellPixels / 2,
                                Palette.cellPixels / 85f, false, true, PuzzleScreen.this);
                        glow.r0(Palette.boardSize * Palette.boardSize * 2);
                    })));
        }

        // pipePercent comes from the updateChain call made just before this method in the drag
        // handler.
        if (pipePercent == 100) {
            // In level mode gameActive is cleared at once, so every input handler stops before the
            // delayed navigation. The record is saved before showBest reads it, so this move count
            // can appear as the best.
            if (GameFlow.levelMode) {
                GameFlow.gameActive = false;
                GameScreen.movesGroup.k(c.a.a.w.a.j.a_2.d(0.5f,
                        c.a.a.w.a.j.a_2.n(() -> FadeScreen.navigateTo(FadeScreen.ScreenId.Win))));
                BestScores.saveRecord(Palette.boardSize, GameFlow.levelIndex, moveCount);
                GameScreen.showBest(BestScores.getRecord(Palette.boardSize, GameFlow.levelIndex));
            } else {
                SoundManager.playWinSound();
                // Outside level mode the solved count is bumped and the next level is loaded after
                // the 0.5 delay, on timerGroup rather than movesGroup.
                GameScreen.timerGroup.k(c.a.a.w.a.j.a_2.d(0.5f,
                        c.a.a.w.a.j.a_2.n(() -> {
                            GameScreen.showComplete(++GameFlow.solvedCount);
                            GameFlow.advanceLevel();
                        })));
            }
        }
    }

    // ── input binding ──────────────────────────────────────────────────────

    public final void bindPieceAction(PipeTile tile) {
        ButtonListeners.addTouchDownListener(tile, () -> {
            // Empty cells start nothing; dragging stays false and the drag handler ignores
            // movement.
            if (!GameFlow.gameActive) return;
            dragging = tile.hasHole | tile.hasPipe();
            if (!dragging) return;

            // On a piped cell, selection moves to the first id of that colour's chain, which is
            // the hole it started from. Every later getChainIds call depends on this assignment.
            selected = tile.hasHole ? tile : getPieceAt(getGroupIds(tile.data.hint).get(0));
            dragOrigin.g(tile.data.coords);

            setSelectionHighlight(true);
            moveMarker(new c.a.a.u.l(
                    GameUtils.getStageX(tile) + Palette.cellPixels / 2,
                    GameUtils.getStageY(tile) + Palette.cellPixels / 2));
            SoundManager.vibrate();
            SoundManager.playTouchHoleSound();

            // For a hole, the loop flashes endMarker over the other pipe cell with the same hint,
            // at a position different from the one just touched.
            if (tile.hasHole) {
                for (Cell cell : levelBoard.getPipeCells()) {
                    if (cell.hint == tile.data.hint & !cell.coords.d(dragOrigin)) {
                        endMarker.o();
                        endMarker.g0(GameUtils.getStageX(getPieceAtPoint(cell.coords)) + Palette.cellPixels / 2,
                                GameUtils.getStageY(getPieceAtPoint(cell.coords)) + Palette.cellPixels / 2, 1);
                        endMarker.a0(c.a.a.s.b_2.j(Palette.colorHex(tile.data.hint)));
                        endMarker.w().d = 0.6f;
                        endMarker.o0(true);
                        endMarker.k(c.a.a.w.a.j.a_2.r(
                                c.a.a.w.a.j.a_2.i(
                                        c.a.a.w.a.j.a_2.o(0.5f, 0.5f),
                                        c.a.a.w.a.j.a_2.p(2.5f, 2.5f, 0.4f),
                                        c.a.a.w.a.j.a_2.f(0.4f)),
                                c.a.a.w.a.j.a_2.n(() -> endMarker.o0(false))));
                        break;
                    }
                }

                // Touching either hole discards that colour's existing chain, clearing each piece
                // and the old start highlight, and restarts the chain from this hole.
                if (getChainIds().k > 0) {
                    setTileHighlight(getPieceAt(getChainIds().get(0)), false);
                    for (int id : getChainIds()) getPieceAt(id).clearPipe();
                    getChainIds().clear();
                }
                if (!getChainIds().j(tile.data.index, true))
                    getChainIds().a(tile.data.index);
                setTileHighlight(tile, true);

            } else if (tile.hasPipe()) {
                // Touching a piece inside the chain trims every id after it, walking from the end
                // so removals do not shift positions still to visit. updateChain then re-places
                // the end piece without appending.
                for (int i = 0; i < getChainIds().k; i++) {
                    if (tile.data.index == getChainIds().get(i)) {
                        for (int j = getChainIds().k - 1; j > i; j--) {
                            getPieceAt(getChainIds().get(j)).clearPipe();
                            getChainIds().t(j);
                        }
                        updateChain(dragOrigin);
                        return;
                    }
                }
            }
        });
    }

    public final void bindInputListener() {
        m(new c_2() {

            @Override
            public boolean i(c.a.a.w.a.f_2 event, float x, float y, int pointer, int button) {
                // Returns true only for the first pointer, so the drag and release callbacks
                // ignore other fingers.
                if (!GameFlow.gameActive) return false;
                return pointer == 0;
            }

            @Override
            public void j(c.a.a.w.a.f_2 event, float x, float y, int pointer) {
                if (!GameFlow.gameActive) return;

                // Stage x, y to grid: with gridOrigin.j 110 and cellPixels 100, x 345 gives (int)
                // 235 / 100 = 2.
                c.a.a.u.l grid = new c.a.a.u.l(
                        (int) (x - gridOrigin.j) / Palette.cellPixels,
                        (int) (y - gridOrigin.k) / Palette.cellPixels);

                // The raw differences are tested as well because the int cast truncates toward
                // zero: x 60 gives -50, then 0, which would pass the grid check alone.
                if (((x - gridOrigin.j < 0) | (grid.j > Palette.boardSize - 1) |
                        (y - gridOrigin.k < 0) | (grid.k > Palette.boardSize - 1))) {
                    setSelectionHighlight(false);
                    dragging = false;
                    return;
                }

                if (selected == null) return;
                if (dragging) moveMarker(new c.a.a.u.l(x, y));
                // Nothing changes until the pointer enters a cell other than dragOrigin.
                if (!dragging | dragOrigin.d(grid)) return;

                if (getChainIds().k > 0) {
                    // back on the starting hole: restart the chain from it
                    if (selected.data.index == getCellAt(grid).index &&
                            getPieceAtPoint(grid).hasHole & selected.data.hint == getCellAt(grid).hint) {
                        SoundManager.playMoveSound();
                        for (int id : getChainIds()) getPieceAt(id).clearPipe();
                        getChainIds().clear();
                        getChainIds().a(getCellAt(grid).index);
                        dragOrigin.g(grid);

                        if (cutPipes.k > 0) {
                            // Restoring walks each affected colour's group from its second id and
                            // stops at the first piece holding a pipe of another hint, so only the
                            // run still free is restored from cutPipes.
                            a_2<Integer> seen = new a_2<>();
                            for (ItemData ls : cutPipes) {
                                if (!seen.j(ls.hint, true)) seen.a(ls.hint);
                            }
                            for (int key : seen) {
                                if (getGroupIds(key).k > 1) {
                                    for (int p = 1; p < getGroupIds(key).k; p++) {
                                        if (getPieceAt(getGroupIds(key).get(p)).hasPipe() & key != getPieceAt(getGroupIds(key).get(p)).data.hint)
                                            break;
                                        for (ItemData ls : cutPipes) {
                                            // The break right after removing from cutPipes
                                            // stops iteration over the list it just changed.
                                            if (ls.index == getGroupIds(key).get(p)) {
                                                PipeTile t = getPieceAt(getGroupIds(key).get(p));
                                                t.placeSprite(ls.name, ls.hint, ls.x, ls.y, ls.rotation, ls.sides);
                                                t.clearSprite();
                                                cutPipes.v(ls, true);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            updateChain(grid);
                        }
                        return;
                    }

                    // backtrack to existing path piece
                    if (getChainIds().k > 1) {
                        for (int i = 0; i < getChainIds().k; i++) {
                            if (getCellAt(grid).index == getChainIds().get(i)) {
                                for (int j = getChainIds().k - 1; j > i; j--) {
                                    getPieceAt(getChainIds().get(j)).clearPipe();
                                    getChainIds().t(j);
                                }
                                dragOrigin.g(grid);
                                updateChain(grid);
                                SoundManager.playMoveSound();
                                break;
                            }
                        }
                    }
                }

                // only move one cell at a time
                if (((dragOrigin.j != grid.j) & (dragOrigin.k != grid.k))) return;
                if (((grid.j >= dragOrigin.j + 2) | (grid.j <= dragOrigin.j - 2) |
                        (grid.k >= dragOrigin.k + 2) | (grid.k <= dragOrigin.k - 2))) return;

                // A hole of another colour blocks the step entirely.
                if (getChainIds().k > 0 && getPieceAtPoint(grid).hasHole & selected.data.hint != getCellAt(grid).hint)
                    return;

                // attempt to connect to opposite hole
                if (getPieceAtPoint(grid).hasHole) {
                    // Reaching the same-colour hole that is not the chain's first id completes the
                    // link. If the check fails, control falls through to the normal move below.
                    if (getChainIds().k > 0 &&
                            getCellAt(grid).index != getChainIds().get(0) &&
                            getCellAt(grid).hint == selected.data.hint) {
                        updateChain(grid);
                        dragging = false;
                        setSelectionHighlight(false);
                        completeChain();
                        return;
                    }
                // step onto free pipe cell
                } else if (!getPieceAtPoint(grid).hasPipe()) {
                    updateChain(grid);
                    SoundManager.playMoveSound();
                    return;
                // crossing a different colour chain
                } else if (selected.data.hint != getPieceAtPoint(grid).data.hint) {
                    SoundManager.playDisconnectSound();
                    if (!getChainIds().j(getPieceAtPoint(grid).data.index, true))
                        getChainIds().a(getPieceAtPoint(grid).data.index);
                    activeColor = getPieceAtPoint(grid).data.hint;

                    // Only pieces are cleared here; the other group keeps its ids until touch-up
                    // removes those now held by this chain.
                    for (int i = 0; i < getGroupIds(activeColor).k; i++) {
                        if (getCellAt(grid).index == getGroupIds(activeColor).get(i)) {
                            for (int j = getGroupIds(activeColor).k - 1; j >= i; j--) {
                                PipeTile t = getPieceAt(getGroupIds(activeColor).get(j));
                                if (selected.data.hint != t.data.hint) {
                                    if (t.cachedSprite == null) cutPipes.a(t.getSprite());
                                    t.clearPipe();
                                }
                            }
                        }
                    }
                    updateChain(grid);
                    return;
                }

                // normal move to adjacent cell
                dragOrigin.g(grid);
                if (getChainIds().k > 0) {
                    SoundManager.playMoveSound();

                    // Stepping onto a hole this way restarts the chain from that hole.
                    if (getPieceAtPoint(grid).hasHole) {
                        for (int id : getChainIds()) getPieceAt(id).clearPipe();
                        getChainIds().clear();
                        getChainIds().a(getCellAt(grid).index);
                    }

                    if (getChainIds().k > 1) {
                        for (int i = 0; i < getChainIds().k; i++) {
                            if (getCellAt(grid).index == getChainIds().get(i)) {
                                for (int j = getChainIds().k - 1; j > i; j--) {
                                    getPieceAt(getChainIds().get(j)).clearPipe();
                                    getChainIds().t(j);
                                }
                                break;
                            }
                        }
                    }

                    // Moving off a crossed cell lets the cut colour's free run come back, using
                    // the same walk as the restart path above.
                    a_2<Integer> seen = new a_2<>();
                    for (ItemData ls : cutPipes) {
                        if (!seen.j(ls.hint, true)) seen.a(ls.hint);
                    }
                    for (int key : seen) {
                        if (getGroupIds(key).k > 1) {
                            for (int p = 1; p < getGroupIds(key).k; p++) {
                                if (getPieceAt(getGroupIds(key).get(p)).hasPipe() & key != getPieceAt(getGroupIds(key).get(p)).data.hint)
                                    break;
                                for (ItemData ls : cutPipes) {
                                    if (ls.index == getGroupIds(key).get(p)) {
                                        PipeTile t = getPieceAt(getGroupIds(key).get(p));
                                        t.placeSprite(ls.name, ls.hint, ls.x, ls.y, ls.rotation, ls.sides);
                                        t.clearSprite();
                                        cutPipes.v(ls, true);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    updateChain(grid);
                }
            }

            @Override
            public void k(c.a.a.w.a.f_2 event, float x, float y, int pointer, int button) {
                if (!GameFlow.gameActive) return;
                if (pointer != 0) return;
                if (selected == null) return;

                // A start hole that never received a pipe loses its highlight; a chain of any
                // length keeps it.
                if (!selected.hasPipe()) setTileHighlight(selected, false);
                activeColor = -1;
                setSelectionHighlight(false);

                // Release makes cuts permanent: saved sprites are dropped and cached sprites
                // cleared on every piece.
                if (cutPipes.k > 0) {
                    for (PipeTile p : pieces) p.clearSprite();
                    cutPipes.clear();
                }

                // Ids taken over by the selected chain are removed from every other colour's
                // group. Walking backwards keeps removals from shifting unvisited positions.
                for (int key : levelBoard.getHoles()) {
                    if (key == selected.data.hint) continue;
                    if (getGroupIds(key).k > 1) {
                        for (int j = getGroupIds(key).k - 1; j >= 0; j--) {
                            if (getChainIds().j(getGroupIds(key).get(j), true))
                                getGroupIds(key).t(j);
                        }
                    }
                }
            }
        });
    }

    /**
     * Needs selected to be non-null; every chain operation goes through the selected tile's hint.
     */
    public final a_2<Integer> getChainIds() {
        return levelBoard.getHoleGroup(selected.data.hint);
    }

    public final a_2<Integer> getGroupIds(int hint) {
        return levelBoard.getHoleGroup(hint);
    }

    public final Cell getCellAt(c.a.a.u.l point) {
        return levelBoard.getCell((int) point.j, (int) point.k);
    }

    public final PipeTile getPieceAt(int id) {
        return pieces.get(id);
    }

    /**
     * point must hold grid coordinates; fractions are truncated by the int cast.
     */
    public PipeTile getPieceAtPoint(c.a.a.u.l point) {
        return pieces.get(levelBoard.getCell((int) point.j, (int) point.k).index);
    }

    public void useHint() {
        // A hint is spent even when every group is already hinted or piped and nothing is
        // revealed. At most one group is revealed per call, the first pipe cell whose colour is
        // unhinted and whose piece has no pipe.
        if (hintCount > 0) {
            addHints(-1);
            SoundManager.playHintSound();
            for (Cell cell : levelBoard.getPipeCells()) {
                if (hintedGroups.j(cell.hint, true)) continue;
                if (getPieceAtPoint(cell.coords).hasPipe()) continue;
                for (int[] pos : levelBoard.hintGroups.get(cell.hint))
                    getPieceAtPoint(new c.a.a.u.l(pos[0], pos[1])).highlight(cell.hint);
                hintedGroups.a(cell.hint);
                break;
            }
        } else {
            // With no hints left, the Video screen opens only when c.b.c_2.b.f() returns true.
            if (!c.b.c_2.b.f()) return;
            FadeScreen.navigateTo(FadeScreen.ScreenId.Video);
        }
    }

    public final void moveMarker(c.a.a.u.l pos) {
        // pos is in stage pixels, unlike the grid points used elsewhere; touch-down passes the
        // cell centre and the drag handler passes the raw pointer position.
        startMarker.g0(pos.j, pos.k, 1);
    }
}
