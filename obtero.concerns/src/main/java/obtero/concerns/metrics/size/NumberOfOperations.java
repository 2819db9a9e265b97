/*
 * Gives each top-level type a leaf value equal to its own method count plus the methods of its
 * direct member types; JDT's getMethods includes constructors.
 */
package obtero.concerns.metrics.size;

import obtero.concerns.metrics.LeafMeasure;
import obtero.concerns.metrics.Measure;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class NumberOfOperations extends ComponentMetric {

	protected Measure getTypeMeasure(IType type) {

		int noo = 0;

		try {

			noo = type.getMethods().length;

			IType[] innerTypes = type.getTypes();
			for (int i = 0; i < innerTypes.length; i++) {
				noo = noo + innerTypes[i].getMethods().length;
			}

		} catch (JavaModelException e) {

			e.printStackTrace();
		}

		return new LeafMeasure(type, noo);
	}
}
