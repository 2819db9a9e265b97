/*
 * Drives the Metaphors preference page in a non-blocking preference dialog and checks its groups,
 * layout, refusal of a bad threshold and Restore Defaults. It then checks that OK reaches both the
 * open metaphor view's column widths and RuleAnalyser's enabled rules. collect walks the page's
 * widget tree to find each rule's controls, and type fires a KeyUp so the page revalidates. The
 * after-each hook resets every rule key and threshold.
 */
package obtero.concerns.gui.views;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import obtero.concerns.TestProjects;
import obtero.concerns.gui.preferences.MetaphorsPreferencePage;
import obtero.concerns.rules.RuleAnalyser;
import obtero.concerns.rules.information.RuleInformation;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Window > Preferences > Metaphors, its groups, defaults and refusals, and what OK changes in
 * the metaphor view and the rules.
 */
public class MetaphorsPreferencePageTest {

	static final String PAGE = "obtero.concerns.gui.preferences.MetaphorsPreferencePage";

	@AfterEach
	public void resetPreferences() throws Exception {
		TestProjects.deleteAll();
	}

	@Test
	public void okStoresTheRulesAndThresholdsThatTheViewAndTheRulesThenUse() throws Exception {
		ConcernMetaphorView view = (ConcernMetaphorView) ViewDriver
				.show("obtero.concerns.gui.views.ConcernMetaphorView");
		// With the default rules the structural column is 150 pixels wide and the communicative
		// column is hidden at width 0.
		assertEquals(150, view.strucColumn.getWidth());
		assertEquals(0, view.commColumn.getWidth());

		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), PAGE, new String[] { PAGE }, null);
		// Without this, open would block in the dialog's event loop and the lines after it would
		// never run.
		dialog.setBlockOnOpen(false);
		dialog.open();
		MetaphorsPreferencePage page = (MetaphorsPreferencePage) dialog.getSelectedPage();
		List<String> groups = new ArrayList<String>();
		Map<String, Control[]> rows = new LinkedHashMap<String, Control[]>();
		for (Control child : ((org.eclipse.swt.widgets.Composite) page.getControl()).getChildren()) {
			collect(child, groups, rows);
		}
		assertEquals(List.of("Flat Crosscutting Shapes", "Structural Concerns", "Inheritance-wise Concerns",
				"Communicative Concerns"), groups);
		assertEquals(12, rows.size());
		Text kingSnake = (Text) rows.get("King Snake")[2];
		assertEquals("3", kingSnake.getText());
		// a checkbox and its threshold's label and text fill one row of the group's grid
		GridLayout grid = (GridLayout) kingSnake.getParent().getLayout();
		assertEquals(4, grid.numColumns);
		assertEquals(2, ((GridData) rows.get("King Snake")[0].getLayoutData()).horizontalSpan);
		assertEquals(1, ((GridData) kingSnake.getLayoutData()).horizontalSpan);

		Button ok = ViewDriver.find(dialog.getShell(), Button.class, "Apply and Close");
		// King Snake refuses a threshold of 0: the page becomes invalid, shows an error and
		// disables Apply and Close. Restore Defaults brings back 3 and enables the button again.
		type(kingSnake, "0");
		assertFalse(page.isValid());
		assertNotNull(page.getErrorMessage());
		assertFalse(ok.isEnabled());
		ViewDriver.find(dialog.getShell(), Button.class, "Restore &Defaults").notifyListeners(SWT.Selection, new Event());
		assertEquals("3", kingSnake.getText());
		assertTrue(ok.isEnabled());

		// Each flip is followed by a Selection event, because setSelection alone does not notify
		// the page.
		for (String rule : new String[] { "Data Concern", "Behavioural Concern", "King Snake" }) {
			Button check = (Button) rows.get(rule)[0];
			check.setSelection(!check.getSelection());
			check.notifyListeners(SWT.Selection, new Event());
		}
		type(kingSnake, "5");
		ok.notifyListeners(SWT.Selection, new Event());

		// After OK the view has already applied the new preferences: the structural column is
		// hidden and the communicative one is 200 wide, with no refresh run in between.
		assertEquals(0, view.strucColumn.getWidth());
		assertEquals(200, view.commColumn.getWidth());
		List<String> rules = new ArrayList<String>();
		for (Object rule : Collections.list(RuleAnalyser.getInstance().heuristicRules())) {
			RuleInformation information = (RuleInformation) rule;
			rules.add(information.getIdentifier() + ":" + information.getUpperThreshold());
		}
		// The enabled rules as identifier:threshold. Rules 0 to 3 are untouched, Data Concern (4)
		// and Behavioural Concern (5) were switched off by the flips, and King Snake (8) is now on
		// with threshold 5.
		assertEquals(List.of("0:50", "1:34", "2:66", "3:50", "8:5"), rules);
		view.getSite().getPage().hideView(view);
	}

	/**
	 * Fires a KeyUp after the text changes, as a typed key would, so listeners that wait for
	 * keystrokes also see the new value.
	 */
	private static void type(Text text, String value) {
		text.setText(value);
		text.notifyListeners(SWT.KeyUp, new Event());
	}

	/** Each group's rows: its checkbox, its threshold's label and its threshold's text. */
	private static void collect(Control control, List<String> groups, Map<String, Control[]> rows) {
		// A group's children are read in threes: checkbox, label, text. The row is keyed by the
		// checkbox text, and one or two leftover children that do not complete a triple are
		// skipped. Groups are not searched further, while other composites are searched
		// recursively.
		if (control instanceof Group) {
			Group group = (Group) control;
			groups.add(group.getText());
			Control[] children = group.getChildren();
			for (int i = 0; i + 2 < children.length; i += 3) {
				rows.put(((Button) children[i]).getText(), new Control[] { children[i], children[i + 1], children[i + 2] });
			}
		} else if (control instanceof org.eclipse.swt.widgets.Composite) {
			for (Control child : ((org.eclipse.swt.widgets.Composite) control).getChildren()) {
				collect(child, groups, rows);
			}
		}
	}
}
