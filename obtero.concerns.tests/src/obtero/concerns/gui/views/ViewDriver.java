package obtero.concerns.gui.views;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;

/**
 * Drives the views as their user does: opens them, runs their tool bar actions, double-clicks a
 * row, and answers the dialog that opens.
 */
public final class ViewDriver {

	private ViewDriver() {
	}

	public static IViewPart show(String viewId) throws Exception {
		// Opens the view on the active page, or brings it forward if it is already open.
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(viewId);
	}

	public static IAction toolBarAction(IViewPart view, String text) {
		// Only action items count; the first with the exact text wins, and null comes back if
		// there is none.
		for (IContributionItem item : view.getViewSite().getActionBars().getToolBarManager().getItems()) {
			if (item instanceof ActionContributionItem
					&& text.equals(((ActionContributionItem) item).getAction().getText())) {
				return ((ActionContributionItem) item).getAction();
			}
		}
		return null;
	}

	public static TableViewer viewer(IAction action) {
		// Holds only for ConcernAction; any other action throws ClassCastException.
		return ((ConcernAction) action).viewer;
	}

	/** The rows of a table, each as its cells' texts. */
	public static List<String[]> rows(Table table) {
		List<String[]> rows = new ArrayList<String[]>();
		for (TableItem item : table.getItems()) {
			// One cell per column, so a table without columns gives empty arrays.
			String[] cells = new String[table.getColumnCount()];
			for (int i = 0; i < cells.length; i++) {
				cells[i] = item.getText(i);
			}
			rows.add(cells);
		}
		return rows;
	}

	public static String[] row(List<String[]> rows, String first) {
		for (String[] row : rows) {
			// Compares first cells only; the first match wins, null if none.
			if (row[0].equals(first)) {
				return row;
			}
		}
		return null;
	}

	/** Double-clicks the row whose first cell is the given text. */
	public static void doubleClick(TableViewer viewer, String first) {
		Table table = viewer.getTable();
		for (TableItem item : table.getItems()) {
			if (item.getText(0).equals(first)) {
				// Selected first, so the row stays selected for actions run after the
				// double-click.
				table.setSelection(item);
				Event event = new Event();
				event.item = item;
				// DefaultSelection is the event SWT sends when a table row is double-clicked.
				table.notifyListeners(SWT.DefaultSelection, event);
				return;
			}
		}
		throw new AssertionError("no row " + first);
	}

	/**
	 * Once a shell with the title is open, hands it to the reader, then presses the button with the
	 * given text. The button is pressed even when the reader fails, so that the dialog closes.
	 */
	public static void answer(String title, Consumer<Shell> reader, String button) {
		Display display = Display.getCurrent();
		// Polled by timer because the dialog blocks this thread until it closes, and timers still
		// run in its event loop.
		display.timerExec(100, new Runnable() {
			int tries;

			public void run() {
				for (Shell shell : display.getShells()) {
					if (title.equals(shell.getText()) && shell.isVisible()) {
						try {
							reader.accept(shell);
						} finally {
							find(shell, Button.class, button).notifyListeners(SWT.Selection, new Event());
						}
						return;
					}
				}
				// Gives up after 300 retries of 100 ms, about 30 seconds, and leaves the dialog
				// open.
				if (tries++ < 300) {
					display.timerExec(100, this);
				}
			}
		});
	}

	/** The first control of the class under the composite, with the given text if one is given. */
	public static <T extends Control> T find(Composite composite, Class<T> type, String text) {
		for (Control child : composite.getChildren()) {
			// Depth first: a match deep in an earlier child wins over a later sibling. With a text
			// given, only Buttons can match.
			if (type.isInstance(child) && (text == null
					|| (child instanceof Button && text.equals(((Button) child).getText())))) {
				return type.cast(child);
			}
			if (child instanceof Composite) {
				T found = find((Composite) child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
