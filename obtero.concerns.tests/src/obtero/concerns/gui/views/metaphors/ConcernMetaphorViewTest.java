/*
 * Exercises the metaphor view on the shapes project with the default rules. Each test starts with
 * the view shown and Refresh run, and takes the viewer from that action so the save and details
 * actions work on the same table. Saving overrides openSaveWindow to return a temporary path,
 * except in the cancel test, which sends keys to the real file dialog. Details dialogs are handled
 * by ViewDriver.answer, registered before the call that opens them.
 */
package obtero.concerns.gui.views.metaphors;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import obtero.concerns.TestProjects;
import obtero.concerns.gui.views.ViewDriver;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.IViewPart;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The Concern Metaphors view with the default rules, its Save action and its details
 * dialog.
 */
public class ConcernMetaphorViewTest {

	TableViewer viewer;
	IViewPart view;

	@BeforeEach
	public void createProjectAndRefresh() throws Exception {
		TestProjects.createShapes();
		view = ViewDriver.show("obtero.concerns.gui.views.ConcernMetaphorView");
		IAction refresh = ViewDriver.toolBarAction(view, "Refresh");
		viewer = ViewDriver.viewer(refresh);
		refresh.run();
	}

	@AfterEach
	public void deleteProject() throws Exception {
		view.getSite().getPage().hideView(view);
		TestProjects.deleteAll();
	}

	@Test
	public void refreshClassifiesEveryConcern() {
		List<String[]> rows = ViewDriver.rows(viewer.getTable());
		// Eight rows, one per concern in the shapes file: Thin, Whole, Octo, OneArm, Fields, God,
		// Half and Most.
		assertEquals(8, rows.size());
		assertArrayEquals(new String[] { "Thin", "Crosscutting", "Black Sheep (3)", "Behavioural Concern (3)", "", "" },
				ViewDriver.row(rows, "Thin"));
		assertArrayEquals(new String[] { "Octo", "Crosscutting", "Octopus (3)", "Behavioural Concern (3)", "", "" },
				ViewDriver.row(rows, "Octo"));
		// Fields lies only in Data, so it is Modularised and has no flat shape.
		assertArrayEquals(new String[] { "Fields", "Modularised", "", "Data Concern (1)", "", "" },
				ViewDriver.row(rows, "Fields"));
		assertArrayEquals(new String[] { "God", "Crosscutting", "God Concern (3)", "", "", "" },
				ViewDriver.row(rows, "God"));
	}

	@Test
	public void saveWritesOneLinePerConcern() throws Exception {
		File file = File.createTempFile("metaphors", ".mmc");
		new ConcernMetaphorSaveAction(viewer) {
			protected String openSaveWindow(String suggestedName) {
				assertEquals("metaphors", suggestedName);
				return file.getPath();
			}
		}.run();
		List<String> lines = Files.readAllLines(file.toPath());
		assertEquals("Table of Metaphors", lines.get(1));
		// Twelve lines, eight of them concern rows, so four belong to the header. Cells are
		// written without spaces, as in BlackSheep(3).
		assertEquals(12, lines.size());
		assertTrue(lines.contains("Thin,Crosscutting,BlackSheep(3),BehaviouralConcern(3)"));
		// Empty cells are left out rather than written as empty fields: Whole has no flat shape,
		// so its behavioural cell follows Modularised directly.
		assertTrue(lines.contains("Whole,Modularised,BehaviouralConcern(1)"));
	}

	@Test
	public void cancellingTheFileDialogEndsTheSave() throws Exception {
		// The file dialog is GTK's own window, which takes no keys from Display.post, so the keys
		// are pressed as a user does, through the X server. With no window holding the keyboard
		// focus, they reach the window under the pointer: the dialog, over the workbench window.
		Display display = Display.getCurrent();
		Shell focus = new Shell(display);
		focus.open();
		focus.forceActive();
		focus.dispose();
		Rectangle window = viewer.getControl().getShell().getBounds();
		Robot robot = new Robot();
		List<Integer> pressed = new ArrayList<Integer>();
		// Escape, each second until the save ends, cancels the dialog; should it still be open
		// after five, Return takes the name it offers
		Runnable press = new Runnable() {
			public void run() {
				int key = pressed.size() < 5 ? KeyEvent.VK_ESCAPE : KeyEvent.VK_ENTER;
				pressed.add(key);
				robot.mouseMove(window.x + window.width / 2, window.y + window.height / 2);
				robot.keyPress(key);
				robot.keyRelease(key);
				// Each press schedules the next one a second later, until the finally block
				// cancels it with timerExec(-1, press).
				display.timerExec(1000, this);
			}
		};
		display.timerExec(1000, press);
		try {
			// Blocks in the native file dialog while the display's timers keep pressing keys, and
			// returns once the dialog has closed.
			new ConcernMetaphorSaveAction(viewer).run();
		} finally {
			display.timerExec(-1, press);
		}
		// If Return was ever pressed, five Escapes did not close the dialog, and the save went
		// ahead with the offered name.
		assertFalse(pressed.contains(KeyEvent.VK_ENTER));
	}

	@Test
	public void doubleClickPlacesEachTypeOfTheConcernAndSaveWritesIt() throws Exception {
		List<List<String[]>> shown = new ArrayList<List<String[]>>();
		List<String> titles = new ArrayList<String>();
		// Registered before the double-click because the dialog stays open inside doubleClick
		// until it is answered. The reader keeps the table rows and the title of the second
		// column, then Cancel closes the dialog.
		ViewDriver.answer("Concern Metaphors - Details", shell -> {
			Table table = ViewDriver.find(shell, Table.class, null);
			shown.add(ViewDriver.rows(table));
			titles.add(table.getColumn(1).getText());
		}, "Cancel");
		ViewDriver.doubleClick(viewer, "Octo");
		assertEquals(List.of("Octopus"), titles);
		List<String[]> rows = shown.get(0);
		// Three rows: Core is the body and A and B are tentacles. All are Pure Behaviour, because
		// Octo maps only methods.
		assertEquals(3, rows.size());
		assertArrayEquals(new String[] { "Core", "Body", "", "Pure Behaviour", "", "", "", "", "" },
				ViewDriver.row(rows, "Core"));
		assertArrayEquals(new String[] { "A", "Tentacle", "", "Pure Behaviour", "", "", "", "", "" },
				ViewDriver.row(rows, "A"));

		// the double-clicked row stays selected for the action that saves
		File file = File.createTempFile("details", ".mmc");
		// This time the answer presses &Save, so the details action goes on to openSaveWindow and
		// suggests the concern name followed by Metaphors.
		ViewDriver.answer("Concern Metaphors - Details", shell -> { }, "&Save");
		new ConcernMetaphorDetailsAction(viewer) {
			protected String openSaveWindow(String suggestedName) {
				assertEquals("OctoMetaphors", suggestedName);
				return file.getPath();
			}
		}.run();
		List<String> lines = Files.readAllLines(file.toPath());
		assertEquals("Metaphors for Octo", lines.get(1));
		// The fifth line is the column header. Rows pair each metaphor with its rule in brackets,
		// and the five header lines plus Octo's three types make the eight lines.
		assertEquals("Component,Crosscutting,Flat Shapes,God Concern,Structure,Inheritance-wise,King Snake,"
				+ "Tree Root,Tsunami,Network", lines.get(4));
		assertTrue(lines.contains("Core,Modularised,Body (Octopus),,Pure Behaviour (Behavioural),,,,,"));
		assertTrue(lines.contains("B,Crosscutting,Tentacle (Octopus),,Pure Behaviour (Behavioural),,,,,"));
		assertEquals(8, lines.size());
	}
}
