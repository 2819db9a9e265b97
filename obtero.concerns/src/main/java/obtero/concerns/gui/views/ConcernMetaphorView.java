/*
 * Shows one table row per element from its content provider, with a concern name column and five
 * columns whose widths come from metaphor preferences. A column is set 0 wide, and so hidden, when
 * all of its keys are off. createPartControl builds the columns, sets their widths, wires the
 * refresh, save and details actions to the shared viewer, registers a PreferencesChangeListener
 * and asks the RuleAnalyser to refresh. That listener calls updateColumnWidths on later preference
 * changes until dispose removes it.
 */
package obtero.concerns.gui.views;

import obtero.concerns.ConcernPlugin;
import obtero.concerns.gui.preferences.PreferenceConstants;
import obtero.concerns.gui.preferences.PreferencesChangeListener;
import obtero.concerns.gui.views.metaphors.ConcernMetaphorContentProvider;
import obtero.concerns.gui.views.metaphors.ConcernMetaphorDetailsAction;
import obtero.concerns.gui.views.metaphors.ConcernMetaphorLabelProvider;
import obtero.concerns.gui.views.metaphors.ConcernMetaphorRefreshAction;
import obtero.concerns.gui.views.metaphors.ConcernMetaphorSaveAction;
import obtero.concerns.rules.RuleAnalyser;

import org.eclipse.core.runtime.Preferences;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.part.ViewPart;

/**
 * Workbench view showing the metaphors assigned to each concern. Columns are
 * shown or hidden according to the plug-in preferences.
 */

public class ConcernMetaphorView extends ViewPart {

	private TableViewer viewer;
	private Action refreshAction;
	private Action saveAction;
	/**
	 * Run on any double-click; it receives the viewer, not the clicked element.
	 */
	private Action doubleClickAction;

	/**
	 * Kept as fields so updateColumnWidths can resize them after creation; they stay null until
	 * createPartControl runs.
	 */
	TableColumn concernColumn;
	TableColumn crosscuttingColumn;
	TableColumn flatColumn;
	TableColumn strucColumn;
	TableColumn inheritanceColumn;
	TableColumn commColumn;

	/**
	 * One instance for the view's whole life, so the object removed in dispose is the one added in
	 * hookListeners.
	 */
	private final Preferences.IPropertyChangeListener preferencesChangeListener = new PreferencesChangeListener(
			this);

	/**
	 * Sorts the table entries by their labels.
	 */
	class NameSorter extends ViewerSorter {
	}

	/**
	 * This is a callback that will allow us to create the viewer and initialize
	 * it.
	 */
	public void createPartControl(Composite parent) {

		// MULTI allows selecting several rows and FULL_SELECTION highlights the whole row.
		viewer = new TableViewer(parent, SWT.MULTI | SWT.H_SCROLL
				| SWT.V_SCROLL | SWT.FULL_SELECTION);

		final Table table = viewer.getTable();

		concernColumn = new TableColumn(table, SWT.LEFT);
		concernColumn.setText("Concern Name");
		concernColumn.setWidth(150);

		// The five metaphor columns get no width here; updateColumnWidths sets it a few steps
		// later.
		crosscuttingColumn = new TableColumn(table, SWT.CENTER);
		crosscuttingColumn.setText("Category");

		flatColumn = new TableColumn(table, SWT.CENTER);
		flatColumn.setText("Flat Shape");

		strucColumn = new TableColumn(table, SWT.CENTER);
		strucColumn.setText("Structure");

		inheritanceColumn = new TableColumn(table, SWT.CENTER);
		inheritanceColumn.setText("Inheritance-wise");

		commColumn = new TableColumn(table, SWT.CENTER);
		commColumn.setText("Communicative");

		table.setHeaderVisible(true);
		table.setLinesVisible(false);

		// Must follow the creation of all six columns, since it writes to every column field.
		updateColumnWidths();

		viewer.setContentProvider(new ConcernMetaphorContentProvider());
		viewer.setLabelProvider(new ConcernMetaphorLabelProvider());
		viewer.setSorter(new NameSorter());
		// The view site is the input; the content provider decides which rows it yields.
		viewer.setInput(getViewSite());

		// Actions are created first because the menu, double-click and action bar steps below add
		// these action fields.
		makeActions();
		hookContextMenu();
		hookDoubleClickAction();
		contributeToActionBars();
		// From here on, preference changes reach updateColumnWidths through the listener.
		hookListeners();
		
		// The rules are refreshed once when the view opens, as well as on each later preference
		// change.
		RuleAnalyser.getInstance().refreshRules();
	}

	/** Updates column widths according to preferences */
	public void updateColumnWidths() {
		// Each metaphor column is shown when at least one of its keys is true and set to 0
		// otherwise; the concern name column keeps its 150.
		Preferences preferences = ConcernPlugin.getDefault()
				.getPluginPreferences();

		boolean crosscuttingBoolean = preferences
				.getBoolean(PreferenceConstants.CROSSCUTTING);
		if (crosscuttingBoolean) {
			crosscuttingColumn.setWidth(150);
		} else {
			crosscuttingColumn.setWidth(0);
		}

		boolean blackSheepBoolean = preferences
				.getBoolean(PreferenceConstants.BLACK_SHEEP);
		boolean octopusBoolean = preferences
				.getBoolean(PreferenceConstants.OCTOPUS);
		boolean godConcernBoolean = preferences
				.getBoolean(PreferenceConstants.GOD_CONCERN);
		// Flat Shape groups the black sheep, octopus and god concern keys: for example false,
		// false, true gives width 150.
		if (!blackSheepBoolean && !octopusBoolean && !godConcernBoolean) {
			flatColumn.setWidth(0);
		} else {
			flatColumn.setWidth(150);
		}

		boolean dataConcernBoolean = preferences
				.getBoolean(PreferenceConstants.DATA_CONCERN);
		boolean behaviouralConcernBoolean = preferences
				.getBoolean(PreferenceConstants.BEHAVIOURAL_CONCERN);
		// Structure groups the data and behavioural concern keys.
		if (!dataConcernBoolean && !behaviouralConcernBoolean) {
			strucColumn.setWidth(0);
		} else {
			strucColumn.setWidth(150);
		}

		boolean climbingPlantBoolean = preferences
				.getBoolean(PreferenceConstants.CLIMBING_PLANT);
		boolean hereditaryDiseaseBoolean = preferences
				.getBoolean(PreferenceConstants.HEREDITARY_DISEASE);
		// Inheritance-wise groups the climbing plant and hereditary disease keys.
		if (!climbingPlantBoolean && !hereditaryDiseaseBoolean) {
			inheritanceColumn.setWidth(0);
		} else {
			inheritanceColumn.setWidth(150);
		}

		boolean kingSnakeBoolean = preferences
				.getBoolean(PreferenceConstants.KING_SNAKE);
		boolean treeRootBoolean = preferences
				.getBoolean(PreferenceConstants.TREE_ROOT);
		boolean tsunamiBoolean = preferences
				.getBoolean(PreferenceConstants.TSUNAMI);
		boolean networkBoolean = preferences
				.getBoolean(PreferenceConstants.NETWORK);

		// Communicative groups four keys and is wider, at 200; it hides only when all four are
		// false.
		if (!kingSnakeBoolean && !treeRootBoolean && !tsunamiBoolean
				&& !networkBoolean) {
			commColumn.setWidth(0);
		} else {
			commColumn.setWidth(200);
		}
	}

	/**
	 * RemoveAllWhenShown empties the menu each time it opens, so fillContextMenu rebuilds it;
	 * registering with the site lets other contributions join the menu.
	 */
	private void hookContextMenu() {
		MenuManager menuMgr = new MenuManager("#PopupMenu");
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				ConcernMetaphorView.this.fillContextMenu(manager);
			}
		});
		Menu menu = menuMgr.createContextMenu(viewer.getControl());
		viewer.getControl().setMenu(menu);
		getSite().registerContextMenu(menuMgr, viewer);
	}

	/**
	 * The pull-down and toolbar are filled once, at creation.
	 */
	private void contributeToActionBars() {
		IActionBars bars = getViewSite().getActionBars();
		fillLocalPullDown(bars.getMenuManager());
		fillLocalToolBar(bars.getToolBarManager());
	}

	private void fillLocalPullDown(IMenuManager manager) {
		manager.add(refreshAction);
		manager.add(new Separator());
		manager.add(saveAction);
	}

	/**
	 * Rebuilt each time the context menu opens.
	 */
	private void fillContextMenu(IMenuManager manager) {
		manager.add(refreshAction);
		manager.add(saveAction);
		// Other plug-ins can contribute their actions here
		manager.add(new Separator("additions"));
	}

	private void fillLocalToolBar(IToolBarManager manager) {
		manager.add(refreshAction);
		manager.add(saveAction);
	}

	/**
	 * All three actions receive the same viewer; their icons are looked up through the plug-in.
	 */
	private void makeActions() {
		refreshAction = new ConcernMetaphorRefreshAction(viewer);
		refreshAction.setText("Refresh");
		refreshAction.setToolTipText("Refresh Metaphors");
		refreshAction.setImageDescriptor(ConcernPlugin
				.getImageDescriptor("icons/refresh.gif"));
		
		saveAction = new ConcernMetaphorSaveAction(viewer);
		saveAction.setText("Save");
		saveAction.setToolTipText("Save Metaphors");
		saveAction.setImageDescriptor(ConcernPlugin
				.getImageDescriptor("icons/save.gif"));

		doubleClickAction = new ConcernMetaphorDetailsAction(viewer);
	}

	private void hookDoubleClickAction() {
		viewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				doubleClickAction.run();
			}
		});
	}

	/**
	 * Adds the listener to the plug-in preferences; dispose removes it again.
	 */
	private void hookListeners() {
		ConcernPlugin.getDefault().getPluginPreferences()
				.addPropertyChangeListener(preferencesChangeListener);
	}

	/**
	 * Passing the focus request to the viewer's control.
	 */
	public void setFocus() {
		viewer.getControl().setFocus();
	}

	/**
	 * Removes the preferencesChangeListener upon dispose
	 * 
	 * @see org.eclipse.ui.part.ViewPart#dispose()
	 */
	@Override
	public void dispose() {
		// Without this removal, a later preference change would reach updateColumnWidths for this
		// closed view's columns.
		super.dispose();
		ConcernPlugin
				.getDefault()
				.getPluginPreferences()
				.removePropertyChangeListener(preferencesChangeListener);
	}
}
