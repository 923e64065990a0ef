/*
 * Mode screen with two panels that share the static boardSize and timeLimit, and setClassicMode
 * shows one of them. The classic panel holds seven size buttons that load a level set and open
 * level select. The timer panel holds size and time dropdowns plus START, which loads the set,
 * opens gameplay, starts the timer and loads level 0. Opening one dropdown list closes the other,
 * and clicking the background or leaving the screen closes any that are open.
 */
package menu;

import c.a.a.w.a.e_2;
import c.a.a.w.a.k.d_2;
import c.a.a.w.a.k.g_2;
import c.a.a.w.a.k.o;

import app.flow.GameFlow;
import app.puzzle.LevelSet;
import app.screen.GameScreen;
import app.ui.ButtonListeners;
import app.ui.FadeScreen;
import app.ui.GameUtils;
import app.ui.WidgetFactory;

public class ModeSelectMenu extends FadeScreen {
	/**
	 * When the screen is built, buildStartRow resets both values to the first dropdown entries, 5
	 * and 30. Later picks overwrite them.
	 */
	public static int boardSize = 5;
	public static float timeLimit = 30;

	public String[] buttonColors = new String[] {"btBlue", "btYellow", "btGreen"};

	public e_2 headerPanel;
	public g_2 modeLabel;
	public e_2 classicPanel = new e_2(), timerPanel = new e_2();
	public e_2[] dropdownLists = new e_2[2];
	public g_2[] dropdownLabels = new g_2[2];
	public d_2[] dropdownArrows = new d_2[2];

	public String[] boardSizeNames = new String[] {"5x5", "6x6", "7x7", "8x8", "9x9", "10x10"};
	public String[] timeLimitNames = new String[] {"30 SEC", "1 MIN", "2 MIN", "4 MIN", "6 MIN", "10 MIN"};
	/**
	 * Seconds, matched by index to timeLimitNames: index 3 is "4 MIN" and 240.
	 */
	public float[] timeLimitValues = new float[] {30, 60, 120, 240, 360, 600};

	public ModeSelectMenu() {
		super("bgMenu");

		content.w0(classicPanel);
		content.w0(timerPanel);

		headerPanel = WidgetFactory.createButtonAuto("Mode", c.a.a.s.b_2.e, 1.2f, "box_txt1", WIDTH / 2, HEIGHT - 100, 2, content);
		modeLabel = GameUtils.getChildLabel(headerPanel);

		ButtonListeners.addClickListener(WidgetFactory.createNamedImageAuto("btBackYellow", 20, HEIGHT - 20, 10, content), () -> {
			exitToNext();
			navigateTo(ScreenId.Menu);
		});

		buildBoardSizeButtons(classicPanel);
		buildStartRow(timerPanel);

		// A click on the screen background closes whichever lists are open.
		ButtonListeners.addClickListener(background, () -> {
			if (dropdownLists[0].P())
				toggleDropdown(0);
			if (dropdownLists[1].P())
				toggleDropdown(1);
		});
	}

	public static String formatTimeLimit() {
		// Truncated to whole minutes: 30 gives 0 and "30 seconds", as does any value under 60,
		// while 360 gives "6 minutes".
		int mins = (int)(timeLimit / 60);
		if (mins < 1)
			return "30 seconds";
		else
			return mins + " minutes";
	}

	@Override
	public void exitToNext() {
		if (dropdownLists[0].P())
			toggleDropdown(0);
		if (dropdownLists[1].P())
			toggleDropdown(1);

		super.exitToNext();
	}

	/**
	 * Builds the six-row list for one dropdown and adds it to parent with o0(false). The labels
	 * array needs at least six entries.
	 */
	public final e_2 buildDropdownList(int listIndex, String[] labels, float x, float y, int align, e_2 parent) {
		e_2 panel = new e_2();
		panel.o0(false);
		parent.w0(panel);

		o list = new o();
		c.a.a.w.a.b_2 background = WidgetFactory.createNamedImageAuto("boxScroll", x, y, align, panel);
		WidgetFactory.createContainer(list, background.K(1), background.M(1), 1, GameUtils.getTextureWidthByName("boxScroll") - 10, GameUtils.getTextureHeightByName("boxScroll") - 10, panel);
		for (int i = 0; i < 6; i++) {
			e_2 group = new e_2();
			group.l0(200, 55);
			WidgetFactory.createLabelSized(labels[i], c.a.a.s.b_2.e, 0.8f, group.I() / 2, group.y() / 2, 1, group.I(), group.y(), group);
			list.Q0(group).e();
			int index = i;
			ButtonListeners.addClickListener(group, () -> {
				// List 0 maps row to size, so row 2 gives 7. List 1 reads timeLimitValues, so row
				// 3 gives 240.
				if (listIndex == 0)
					boardSize = index + 5;
				else
					timeLimit = timeLimitValues[index];

				toggleDropdown(listIndex);
				// After toggling, the dropdown's label is refit to the picked text and the list
				// panel gets o0(false) again.
				WidgetFactory.fitLabel(dropdownLabels[listIndex], labels[index], false);
				panel.o0(false);
			});
		}
		return panel;
	}

	public final e_2 buildDropdown(int listIndex, String currentValue, float x, float y, int align, e_2 parent, Runnable closeOtherList) {
		e_2 group = new e_2();
		parent.w0(group);

		// The button texture sets the group's size: list 0 uses btBlue and list 1 uses btYellow.
		int w = GameUtils.getTextureWidthByName(buttonColors[listIndex]), h = GameUtils.getTextureHeightByName(buttonColors[listIndex]);
		group.l0(w, h);
		group.g0(x, y, align);

		c.a.a.w.a.b_2 panel = WidgetFactory.createNamedImage(buttonColors[listIndex], w / 2, h / 2, 1, w, h, group);
		panel.n0(c.a.a.w.a.i.disabled);

		dropdownArrows[listIndex] = WidgetFactory.createNamedImageAuto(listIndex == 0 ? "scrollDownBlue" : "scrollDownBrown", panel.K(16) - 65, h / 2, 16, group);
		dropdownLabels[listIndex] = WidgetFactory.createLabelSized(currentValue, c.a.a.s.b_2.e, 1, dropdownArrows[listIndex].K(8), h / 2 + 5, 16, w - 160, h - 50, group);
		// The list goes into parent, not into group. It is stored here so toggleDropdown and the
		// close checks can reach it.
		dropdownLists[listIndex] = buildDropdownList(listIndex, listIndex == 0 ? boardSizeNames : timeLimitNames, group.K(1), group.M(4) + 30, 2, parent);

		group.v0();
		// Clicking a dropdown toggles its own list, then closeOtherList closes the other one if
		// it is open.
		ButtonListeners.addClickListener(group, () -> {
			toggleDropdown(listIndex);
			closeOtherList.run();
		});

		return group;
	}

	public final void toggleDropdown(int listIndex) {
		// Reads the current state with P() and sets the opposite. The arrow gets Y scale -1 while
		// the list is open and 1 when it closes.
		boolean toVisible = !dropdownLists[listIndex].P();
		dropdownLists[listIndex].o0(toVisible);
		GameUtils.setActorScaleY(dropdownArrows[listIndex], !toVisible ? 1 : -1);
	}

	public final void buildBoardSizeButtons(e_2 parent) {
		o table = new o();
		WidgetFactory.createContainer(table, WIDTH / 2, headerPanel.M(4) - 15, 2, WIDTH, HEIGHT - (HEIGHT - headerPanel.M(4)) - 100, parent);
		// Seven buttons for sizes 5 through 11, with colours cycling through buttonColors by i %
		// 3.
		for (int i = 0; i < 7; i++) {
			e_2 button = new e_2();
			button.l0(340, 75);
			WidgetFactory.createNamedImage(buttonColors[i % 3], button.I() / 2, button.y() / 2, 1, (int)button.I(), (int)button.y(), button);

			int size = i + 5;
			WidgetFactory.createLabelSized(size + "x" + size, c.a.a.s.b_2.e, 0.8f, button.I() / 2, button.y() / 2, 1, button.I(), button.y(), button);
			int boardIndex = i;
			// Picks the size and loads its level set, then leaves for level select.
			ButtonListeners.addClickListener(button, () -> {
				boardSize = boardIndex + 5;
				LevelSet.loadLevelSet(boardSize);
				exitToNext();
				navigateTo(ScreenId.Level);
			});
			c.a.a.w.a.k.b_2 cell = table.Q0(button);
			cell.j(20);
			cell.e();
		}
	}

	public final void buildStartRow(e_2 parent) {
		// Plain placeholders; buildDropdown replaces both entries with the real list panels.
		dropdownLists[0] = new e_2();
		dropdownLists[1] = new e_2();

		WidgetFactory.createNamedImageAuto("iconClock", WIDTH / 2, headerPanel.M(4) - 80, 2, parent);
		c.a.a.w.a.b_2 start = WidgetFactory.createButtonAuto("START", c.a.a.s.b_2.e, 1, buttonColors[2], WIDTH / 2, background.M(4) + 230, 4, parent);
		// The set for the chosen boardSize loads first, and the game screen is shown before its
		// timer starts and level 0 loads.
		ButtonListeners.addClickListener(start, () -> {
			LevelSet.loadLevelSet(boardSize);
			exitToNext();
			navigateTo(ScreenId.GamePlay);
			GameScreen.instance.startTimer();
			GameFlow.loadLevel(0);
		});

		// The default labels are the first entries, so boardSize and timeLimit are set to them
		// below. The time dropdown is placed above START, and the size dropdown above
		// the time dropdown.
		boardSize = 5;
		timeLimit = timeLimitValues[0];
		// Built first because the size dropdown's position is taken from timeDropdown.M(2).
		e_2 timeDropdown = buildDropdown(1, timeLimitNames[0], WIDTH / 2, start.M(2) + 40, 4, parent, () -> {
			if (dropdownLists[0].P())
				toggleDropdown(0);
		});
		buildDropdown(0, boardSizeNames[0], WIDTH / 2, timeDropdown.M(2) + 40, 4, parent, () -> {
			if (dropdownLists[1].P())
				toggleDropdown(1);
		});
	}

	public void setClassicMode(boolean classic) {
		// Sets the mode flag, the title and which panel shows, then calls FadeScreen's fadeIn
		// directly.
		GameFlow.levelMode = classic;
		modeLabel.G0(classic ? "Classic" : "Time");

		classicPanel.o0(classic);
		timerPanel.o0(!classic);
		super.fadeIn();
	}
}
