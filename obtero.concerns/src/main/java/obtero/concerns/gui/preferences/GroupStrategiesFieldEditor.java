package obtero.concerns.gui.preferences;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * A titled group on the preference page that holds the field editors of one family of detection
 * strategies. It stores no preference of its own.
 */
public class GroupStrategiesFieldEditor extends FieldEditor {

	/**
	 * A checkbox spans two columns on the page's grid of two, and a threshold's label and text take
	 * one each, so a checkbox and its threshold share one row of four.
	 */
	private static final int COLUMNS = 4;

	private Group group;

	public GroupStrategiesFieldEditor(String name, String labelText, Composite parent) {
		super(name, labelText, parent);
	}

	/**
	 * Member editors take this as their parent, so they are laid out inside the group.
	 */
	public Composite getFieldEditorComposite() {
		return group;
	}

	protected void adjustForNumColumns(int numColumns) {
		// Spans the whole page: GridLayout caps the span at the page's number of columns.
		((GridData) group.getLayoutData()).horizontalSpan = COLUMNS;
		// Each member editor, when created, gave the group a grid of its own number of controls.
		((GridLayout) group.getLayout()).numColumns = COLUMNS;
	}

	protected void doFillIntoGrid(Composite parent, int numColumns) {
		// FieldEditor's constructor calls doFillIntoGrid, so the group exists once the constructor
		// returns.
		group = new Group(parent, SWT.NONE);
		group.setText(getLabelText());
		group.setLayout(new GridLayout(COLUMNS, false));
		GridData data = new GridData(SWT.FILL, SWT.TOP, true, false);
		data.horizontalSpan = COLUMNS;
		group.setLayoutData(data);
	}

	/**
	 * The group holds no value, so loading, defaults and storing are left to its member editors.
	 */
	protected void doLoad() {
	}

	protected void doLoadDefault() {
	}

	protected void doStore() {
	}

	/**
	 * The page counts the whole group as one control.
	 */
	public int getNumberOfControls() {
		return 1;
	}
}
