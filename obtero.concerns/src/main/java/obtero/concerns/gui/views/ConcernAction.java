package obtero.concerns.gui.views;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TableViewer;

/**
 * Action applied in the Concerns view
 */
public abstract class ConcernAction extends Action {

	/**
	 * The table this action works on, shared with subclasses.
	 */
	protected TableViewer viewer;

	/**
	 * Creates a new action working on the given viewer
	 * 
	 * @param viewer
	 */
	public ConcernAction(TableViewer viewer) {
		this.viewer = viewer;
	}
}
