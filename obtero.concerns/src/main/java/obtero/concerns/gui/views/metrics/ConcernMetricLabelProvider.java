/*
 * Supplies the text and icon for each cell of the concern metrics table. Column indexes 0 to 8 map
 * to the concern name, CDC, CO, CA, CDC%, CO%, CA%, TC and TO of a ConcernMetricItem. Only column
 * 0 gets an image: the workbench's shared generic element icon.
 */
package obtero.concerns.gui.views.metrics;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public class ConcernMetricLabelProvider 
    extends LabelProvider 
    implements ITableLabelProvider {

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
     */
    public Image getColumnImage(Object element, int columnIndex) {
        // Columns other than 0 get no image.
        switch (columnIndex) {
            case 0 :
                return getImage(element);
        }
        return null;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
     */
    public String getColumnText(Object element, int columnIndex) {
        // Each case returns the item's value for a ConcernMetricItem, or toString for any other
        // non-null object in every column. A null element matches neither test and falls through
        // every later case to the empty string, which is also the result for an index outside 0 to
        // 8.
        switch (columnIndex) {
            case 0 :
                if (element instanceof ConcernMetricItem)
                    return((ConcernMetricItem) element).getConcernName();
                else if (element != null)
                    return element.toString();
            case 1 :
                if (element instanceof ConcernMetricItem)
                    return((ConcernMetricItem) element).getCDC();
                else if (element != null)
                    return element.toString();
            case 2 :
                if (element instanceof ConcernMetricItem)
                    return((ConcernMetricItem) element).getCO();
                else if (element != null)
                    return element.toString();
            case 3 :
                if (element instanceof ConcernMetricItem)
                    return((ConcernMetricItem) element).getCA();
                else if (element != null)
                    return element.toString();
            case 4 :
                if (element instanceof ConcernMetricItem)
                    return((ConcernMetricItem) element).getCDCPerc();
                else if (element != null)
                    return element.toString();
            case 5 :
                if (element instanceof ConcernMetricItem)
                    return((ConcernMetricItem) element).getCOPerc();
                else if (element != null)
                    return element.toString();
            case 6 :
                if (element instanceof ConcernMetricItem)
                    return((ConcernMetricItem) element).getCAPerc();
                else if (element != null)
                    return element.toString();
            case 7 :
                if (element instanceof ConcernMetricItem)
                    return((ConcernMetricItem) element).getTC();
                else if (element != null)
                    return element.toString();
            case 8 :
                if (element instanceof ConcernMetricItem)
                    return((ConcernMetricItem) element).getTO();
                else if (element != null)
                    return element.toString();
        }
        return "";
    }

    /** Local method to return an image. */
    public Image getImage(Object obj) {
        // Every element gets the same icon and the argument is ignored. The image comes from the
        // workbench's shared registry, not from this provider.
        return PlatformUI.getWorkbench().getSharedImages().getImage(
                ISharedImages.IMG_OBJ_ELEMENT);
    }

}
