/*
 * Shows a table of concern metrics: a concern name column 200 wide followed by eight metric
 * columns of 80 each, all with fixed widths. createPartControl builds the columns and connects the
 * content and label providers. It then creates the refresh, save and details actions on the shared
 * viewer and places them in the context menu, view pull-down and toolbar. Unlike the metaphor
 * view, it registers no preference listener and does not refresh rules, so nothing here changes
 * column widths after creation.
 */
package obtero.concerns.gui.views;

import obtero.concerns.ConcernPlugin;
import obtero.concerns.gui.views.metrics.ConcernMetricContentProvider;
import obtero.concerns.gui.views.metrics.ConcernMetricDetailsAction;
import obtero.concerns.gui.views.metrics.ConcernMetricLabelProvider;
import obtero.concerns.gui.views.metrics.ConcernMetricRefreshAction;
import obtero.concerns.gui.views.metrics.ConcernMetricSaveAction;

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
 * Workbench view showing the concern metrics of each concern in a table.
 */

public class ConcernMetricView extends ViewPart {

	/**
	 * Created in createPartControl; the actions and listeners all use this one viewer.
	 */
	private TableViewer viewer;
	private Action refreshAction;
	private Action saveAction;
	private Action doubleClickAction;

	/**
	 * Held as fields but set only in createPartControl; no other method here reads them.
	 */
	TableColumn concernColumn;
	TableColumn cdcColumn;
	TableColumn coColumn;
	TableColumn caColumn;
	TableColumn cdcPercColumn;
	TableColumn coPercColumn;
	TableColumn caPercColumn;
	TableColumn tcColumn;
	TableColumn toColumn;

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

		// MULTI allows several selected rows; FULL_SELECTION highlights whole rows.
		viewer = new TableViewer(parent, SWT.MULTI | SWT.H_SCROLL
				| SWT.V_SCROLL | SWT.FULL_SELECTION);

		final Table table = viewer.getTable();

		concernColumn = new TableColumn(table, SWT.LEFT);
		concernColumn.setText("Concern Name");
		concernColumn.setWidth(200);

		// Metric columns follow in this order, so each one's table index matches its position
		// here: CDC is 1 and TO is 8.
		cdcColumn = new TableColumn(table, SWT.CENTER);
		cdcColumn.setText("CDC");
		cdcColumn.setWidth(80);

		coColumn = new TableColumn(table, SWT.CENTER);
		coColumn.setText("CO");
		coColumn.setWidth(80);

		caColumn = new TableColumn(table, SWT.CENTER);
		caColumn.setText("CA");
		caColumn.setWidth(80);

		cdcPercColumn = new TableColumn(table, SWT.CENTER);
		cdcPercColumn.setText("CDC%");
		cdcPercColumn.setWidth(80);

		coPercColumn = new TableColumn(table, SWT.CENTER);
		coPercColumn.setText("CO%");
		coPercColumn.setWidth(80);

		caPercColumn = new TableColumn(table, SWT.CENTER);
		caPercColumn.setText("CA%");
		caPercColumn.setWidth(80);

		tcColumn = new TableColumn(table, SWT.CENTER);
		tcColumn.setText("TC");
		tcColumn.setWidth(80);

		toColumn = new TableColumn(table, SWT.CENTER);
		toColumn.setText("TO");
		toColumn.setWidth(80);

		table.setHeaderVisible(true);
		table.setLinesVisible(false);

		// Providers must be set before setInput, which makes the viewer ask the content provider
		// for rows.
		viewer.setContentProvider(new ConcernMetricContentProvider());
		viewer.setLabelProvider(new ConcernMetricLabelProvider());
		viewer.setSorter(new NameSorter());
		viewer.setInput(getViewSite());

		// makeActions runs first because the next three steps add the action fields it fills.
		makeActions();
		hookContextMenu();
		hookDoubleClickAction();
		contributeToActionBars();
	}

	/**
	 * The menu is emptied on each opening and rebuilt by fillContextMenu; the site registration
	 * lets other contributions appear at the additions separator.
	 */
	private void hookContextMenu() {
		MenuManager menuMgr = new MenuManager("#PopupMenu");
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				ConcernMetricView.this.fillContextMenu(manager);
			}
		});
		Menu menu = menuMgr.createContextMenu(viewer.getControl());
		viewer.getControl().setMenu(menu);
		getSite().registerContextMenu(menuMgr, viewer);
	}

	private void contributeToActionBars() {
		IActionBars bars = getViewSite().getActionBars();
		fillLocalPullDown(bars.getMenuManager());
		fillLocalToolBar(bars.getToolBarManager());
	}

	/**
	 * Refresh and save are split by a plain separator in the pull-down, unlike in the toolbar.
	 */
	private void fillLocalPullDown(IMenuManager manager) {
		manager.add(refreshAction);
		manager.add(new Separator());
		manager.add(saveAction);
	}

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
	 * The three actions share this view's viewer; their icons come through the plug-in.
	 */
	private void makeActions() {
		refreshAction = new ConcernMetricRefreshAction(viewer);
		refreshAction.setText("Refresh");
		refreshAction.setToolTipText("Refresh Metrics");
		refreshAction.setImageDescriptor(ConcernPlugin
				.getImageDescriptor("icons/refresh.gif"));
		saveAction = new ConcernMetricSaveAction(viewer);
		saveAction.setText("Save");
		saveAction.setToolTipText("Save Metrics (comma separated)");
		saveAction.setImageDescriptor(ConcernPlugin
				.getImageDescriptor("icons/save.gif"));

		doubleClickAction = new ConcernMetricDetailsAction(viewer);
	}

	/**
	 * Every double-click runs the details action; the event itself is not passed on.
	 */
	private void hookDoubleClickAction() {
		viewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				doubleClickAction.run();
			}
		});
	}

	/**
	 * Passing the focus request to the viewer's control.
	 */
	public void setFocus() {
		// Focus goes to the table control so keyboard input reaches the rows.
		viewer.getControl().setFocus();
	}
}
