package obtero.concerns.gui.views.metaphors;

import obtero.concerns.gui.GUIFacade;
import obtero.concerns.gui.views.ConcernAction;

import org.eclipse.jface.viewers.TableViewer;

/**
 * Action to refresh the concern metric and concern metaphor view and all its
 * concern metaphors.
 */
public class ConcernMetaphorRefreshAction extends ConcernAction {

	public ConcernMetaphorRefreshAction(TableViewer viewer) {
		super(viewer);
	}

	/**
	 * @see obtero.concerns.gui.views.ConcernAction#run()
	 */
	public void run() {
		// refresh metrics and metaphors
		GUIFacade.getInstance().refreshConcernMetrics();
		// Metrics are refreshed before metaphors. The viewer is refreshed last so it re-reads the
		// items from the facade through the content provider.
		GUIFacade.getInstance().refreshConcernMetaphors();
		
		// update viewer
		viewer.refresh();
	}

}
