/*
 * Supplies a table viewer with the concern metaphor items held by the GUI facade; it keeps no
 * state, so disposal and input changes need no handling.
 */
package obtero.concerns.gui.views.metaphors;

import obtero.concerns.gui.GUIFacade;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * @see IStructuredContentProvider
 */
public class ConcernMetaphorContentProvider implements IStructuredContentProvider {

	/**
	 * @see IContentProvider#dispose()
	 */
	public void dispose() {
	}
	
	/**
	 * @see IContentProvider#inputChanged(Viewer, Object, Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
	
	/**
	 * @see IStructuredContentProvider#getElements(Object)
	 */
	public Object[] getElements(Object inputElement) {
		// The input element is ignored, so each refresh shows whatever items the facade currently
		// returns, whatever the viewer's input is.
		return GUIFacade.getInstance().getConcernMetaphorItems();
	} 

}
