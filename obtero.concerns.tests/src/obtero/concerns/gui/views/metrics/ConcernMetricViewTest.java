/*
 * Checks the metrics view on a four-type project. Each test starts with the view shown and Refresh
 * run. Logging covers Logger, Order.log, Cart.log and Order.Line's print, and Order.log is also in
 * Persistence. Save actions get a temporary path by overriding openSaveWindow, and dialogs are
 * answered through ViewDriver.answer. The last test reads the measure tree of MetricsCollector
 * directly.
 */
package obtero.concerns.gui.views.metrics;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import obtero.concerns.TestProjects;
import obtero.concerns.gui.views.ViewDriver;
import obtero.concerns.metrics.Measure;
import obtero.concerns.metrics.MetricsCollector;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.IViewPart;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The Concern Metrics view, its Save action and its details dialog, on a project
 * where Logging is spread over three types and shares Order with Persistence.
 */
public class ConcernMetricViewTest {

	static final String CONCERNS = "# concern = element\n"
			+ "Logging = shop.Logger\n"
			+ "Logging = shop.Order#log()\n"
			+ "Logging = shop.Cart#log()\n"
			+ "Logging = shop.Order.Line#print()\n"
			+ "Persistence = shop.Order#total\n"
			+ "Persistence = shop.Order#add()\n"
			+ "Persistence = shop.Order#log()\n"
			+ "Empty = shop.Missing\n";

	TableViewer viewer;
	IViewPart view;

	@BeforeEach
	public void createProjectAndRefresh() throws Exception {
		TestProjects.create("P", CONCERNS,
				"shop/Order.java", "package shop;\npublic class Order {\n int total; int count; String owner;\n"
						+ " void add() {} void remove() {} void log() {}\n"
						+ " class Line { int qty; void print() {} }\n}\n",
				"shop/Logger.java", "package shop;\npublic class Logger { String prefix; void log() {} void flush() {} }\n",
				"shop/Cart.java", "package shop;\npublic class Cart { int size; void log() {} void clear() {} }\n",
				"shop/Plain.java", "package shop;\npublic class Plain { void nothing() {} }\n");
		view = ViewDriver.show("obtero.concerns.gui.views.ConcernMetricView");
		IAction refresh = ViewDriver.toolBarAction(view, "Refresh");
		assertNotNull(refresh.getImageDescriptor());
		viewer = ViewDriver.viewer(refresh);
		refresh.run();
	}

	@AfterEach
	public void deleteProject() throws Exception {
		view.getSite().getPage().hideView(view);
		TestProjects.deleteAll();
	}

	@Test
	public void refreshShowsTheMeasuresOfEveryConcern() {
		List<String[]> rows = ViewDriver.rows(viewer.getTable());
		assertEquals(3, rows.size());
		// CDC 3 of 4 types; CO 5 of 9 operations (Order.log, Line.print, Logger's two, Cart.log);
		// CA 1 of 6 attributes (Logger.prefix); TC and TO from Order.log, shared with Persistence.
		assertArrayEquals(new String[] { "Logging", "3", "5", "1", "0.75", "0.55", "0.16", "1", "1" },
				ViewDriver.row(rows, "Logging"));
		// Percentages are truncated, not rounded. CDC 1 of 4 gives 0.25, CO 2 of 9 (add, log)
		// gives 0.22, and CA 1 of 6 (total) is 0.1666..., shown as 0.16. Logging's 5 of 9 is
		// likewise 0.55.
		assertArrayEquals(new String[] { "Persistence", "1", "2", "1", "0.25", "0.22", "0.16", "1", "1" },
				ViewDriver.row(rows, "Persistence"));
		// Empty matches nothing in the project yet keeps a row, with every measure 0.
		assertArrayEquals(new String[] { "Empty", "0", "0", "0", "0", "0", "0", "0", "0" },
				ViewDriver.row(rows, "Empty"));
	}

	@Test
	public void saveWritesTheSystemRowAndOneRowPerConcern() throws Exception {
		File file = File.createTempFile("metrics", ".mmc");
		List<String> suggested = new ArrayList<String>();
		new ConcernMetricSaveAction(viewer) {
			protected String openSaveWindow(String suggestedName) {
				suggested.add(suggestedName);
				return file.getPath();
			}
		}.run();
		List<String> lines = Files.readAllLines(file.toPath());
		assertEquals(List.of("metrics"), suggested);
		assertEquals(List.of("Created by Concerns Plugin for Eclipse", "Table of Metrics"), lines.subList(0, 2));
		// The third line is not checked. System row: 4 types, 9 operations, 6 attributes and 3
		// concerns. The eight lines up to the concern header plus three concern rows make eleven.
		assertEquals(List.of("", "System,VS,NOO,NOA,NC", "P,4,9,6,3", "", "Concern,CDC,CO,CA,CDC%,CO%,CA%,TC,TO"),
				lines.subList(3, 8));
		assertTrue(lines.contains("Logging,3,5,1,0.75,0.55,0.16,1,1"));
		assertEquals(11, lines.size());
	}

	@Test
	public void saveIntoAMissingFolderTellsTheUserAndWritesNothing() {
		// The folder does not exist, so the write fails. The action must show a dialog titled
		// Save, answered here with OK, and leave no file behind.
		File file = new File(System.getProperty("java.io.tmpdir"), "missing-folder/metrics.mmc");
		List<String> told = new ArrayList<String>();
		ViewDriver.answer("Save", shell -> told.add(shell.getText()), "OK");
		new ConcernMetricSaveAction(viewer) {
			protected String openSaveWindow(String suggestedName) {
				return file.getPath();
			}
		}.run();
		assertEquals(List.of("Save"), told);
		assertFalse(file.exists());
	}

	@Test
	public void doubleClickShowsEveryTypeOfTheConcernAndSaveWritesThem() throws Exception {
		List<List<String[]>> shown = new ArrayList<List<String[]>>();
		ViewDriver.answer("Concern Metrics - Details",
				shell -> shown.add(ViewDriver.rows(ViewDriver.find(shell, Table.class, null))), "Cancel");
		ViewDriver.doubleClick(viewer, "Logging");
		List<String[]> rows = shown.get(0);
		// Every type of the project gets a row, Plain included. Order: CO 2 of its 4 operations
		// (log, Line.print) is 0.50, and CA 0 of its 4 attributes is 0. Logger holds all of its
		// own members, so every share is 1.
		assertEquals(4, rows.size());
		assertArrayEquals(new String[] { "shop.Order", "1", "2", "0", "1", "0.50", "0", "1", "1" },
				ViewDriver.row(rows, "shop.Order"));
		assertArrayEquals(new String[] { "shop.Logger", "1", "2", "1", "1", "1", "1", "0", "0" },
				ViewDriver.row(rows, "shop.Logger"));
		// Plain has no attributes, so its CA share is left blank rather than divided by zero.
		assertArrayEquals(new String[] { "shop.Plain", "0", "0", "0", "0", "0", "", "0", "0" },
				ViewDriver.row(rows, "shop.Plain"));

		File file = File.createTempFile("details", ".mmc");
		// the double-clicked row stays selected for the action that saves
		ViewDriver.answer("Concern Metrics - Details", shell -> { }, "&Save");
		new ConcernMetricDetailsAction(viewer) {
			protected String openSaveWindow(String suggestedName) {
				assertEquals("LoggingMetrics", suggestedName);
				return file.getPath();
			}
		}.run();
		List<String> lines = Files.readAllLines(file.toPath());
		assertEquals("Metrics of Logging", lines.get(1));
		assertEquals("Component,CDC,CO,CA,CDC%,CO%,CA%,TC,TO", lines.get(4));
		assertTrue(lines.contains("shop.Logger,1,2,1,1,1,1,0,0"));
		// Five lines up to and including the header, plus four type rows.
		assertEquals(9, lines.size());
	}

	/**
	 * The CA measure is a tree of package measures holding type measures. Order and Cart are
	 * present with 0 because Logging touches only their methods, and Plain, which Logging does not
	 * touch, is absent.
	 */
	@Test
	public void onlyTypesThatRealiseTheConcernGetAMeasureEvenWhenItIsZero() {
		List<String> types = new ArrayList<String>();
		Enumeration packages = MetricsCollector.getCollector().getConcernMeasure("Logging", MetricsCollector.CA)
				.measures();
		while (packages.hasMoreElements()) {
			Enumeration leaves = ((Measure) packages.nextElement()).measures();
			while (leaves.hasMoreElements()) {
				types.add(((Measure) leaves.nextElement()).toString());
			}
		}
		types.sort(null);
		assertEquals(List.of("Cart = 0", "Logger = 1", "Order = 0"), types);
	}
}
