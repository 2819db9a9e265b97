/*
 * Recomputes the concern metrics through GUIFacade, then refreshes the viewer so it re-reads its
 * elements from its content provider.
 */
package obtero.concerns.gui.views.metrics;

import obtero.concerns.gui.GUIFacade;
import obtero.concerns.gui.views.ConcernAction;

import org.eclipse.jface.viewers.TableViewer;

public class ConcernMetricRefreshAction extends ConcernAction {

	public ConcernMetricRefreshAction(TableViewer viewer) {
		super(viewer);
	}

	public void run() {
		GUIFacade.getInstance().refreshConcernMetrics();
		viewer.refresh();
	}

}
