package obtero.concerns.gui.views.metaphors;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class ConcernMetaphorLabelProvider extends LabelProvider implements ITableLabelProvider {

	/**
	 * Returns an image for the specified column.
	 * 
	 * @param element
	 *            the element
	 * @param columnIndex
	 *            the column index
	 * @return the image
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		// Only column 0 can carry an image. Every other column gets null.
		Image result = null;
		
		// Only put images in column one
		switch (columnIndex) {
			case 0 : // Concern values
				result = getImage(element);
				break;
		}

		return result;
	}

	/**
	 * Returns a text for the specified column.
	 * 
	 * @param element
	 *            the element
	 * @param columnIndex
	 *            the column index
	 * @return the text
	 */
	public String getColumnText(Object element, int columnIndex) {
		// Columns 0 to 5 match the view's columns, and any other index returns an empty string.
		// Elements that are not metaphor items show their toString in every column, and a null
		// element shows empty text.
		String result = ""; //$NON-NLS-1$
		switch (columnIndex) {
			case 0 : // Concern names
				if (element instanceof ConcernMetaphorItem)
					result = ((ConcernMetaphorItem)element).getConcernName();
				else if (element != null)
					result = element.toString();
				break;
			case 1 : // Concerns are modularised or crosscutting
				if (element instanceof ConcernMetaphorItem) {
					if (((ConcernMetaphorItem)element).isCrosscutting())
						result = "Crosscutting";
					else
						result = "Modularised";
				} else if (element != null)
					result = element.toString();
				break;
			case 2 : // Flat Shape
				if (element instanceof ConcernMetaphorItem)
					result = ((ConcernMetaphorItem)element).getFlatShape();
				else if (element != null)
					result = element.toString();
				break;
			case 3 : // Structure
				if (element instanceof ConcernMetaphorItem)
					result = ((ConcernMetaphorItem)element).getStructureConcern();
				else if (element != null)
					result = element.toString();
				break;
			case 4 : // Inheritance-wise
				if (element instanceof ConcernMetaphorItem)
					result = ((ConcernMetaphorItem)element).getInheritanceWise();
				else if (element != null)
					result = element.toString();
				break;
			case 5 : // Communicative
				if (element instanceof ConcernMetaphorItem)
					result = ((ConcernMetaphorItem)element).getCommunicativeShape();
				else if (element != null)
					result = element.toString();
				break;
		}
		return result;
	}
}
