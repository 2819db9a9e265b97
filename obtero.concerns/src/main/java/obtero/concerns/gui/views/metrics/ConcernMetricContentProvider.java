package obtero.concerns.gui.views.metrics;

import obtero.concerns.gui.GUIFacade;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * The content provider class is responsible for
 * providing the concern metric items to the view.
 */
public class ConcernMetricContentProvider implements IStructuredContentProvider {

	/**
	 * Ignores the viewer input and asks the facade on every call, so each viewer refresh shows the
	 * facade's current items.
	 */
	public Object[] getElements(Object inputElement) {
		return GUIFacade.getInstance().getConcernMetricItens();
	}

	/**
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose() {
	}

	/**
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(Viewer, Object, Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

}
