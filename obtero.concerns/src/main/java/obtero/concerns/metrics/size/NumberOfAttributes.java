/*
 * Gives each top-level type a leaf value equal to its own field count plus the fields of its
 * direct member types; deeper nesting is not visited.
 */
package obtero.concerns.metrics.size;

import obtero.concerns.metrics.LeafMeasure;
import obtero.concerns.metrics.Measure;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class NumberOfAttributes extends ComponentMetric {

	protected Measure getTypeMeasure(IType type) {

		int noa = 0;

		try {

			noa = type.getFields().length;

			IType[] innerTypes = type.getTypes();
			for (int i = 0; i < innerTypes.length; i++) {
				noa = noa + innerTypes[i].getFields().length;
			}

		} catch (JavaModelException e) {

			// On failure the count gathered so far, possibly 0, is still returned.
			e.printStackTrace();
		}

		return new LeafMeasure(type, noa);
	}
}
