/*
 * Gives every top-level type a leaf value of 1, so each type adds one to the tree.
 */
package obtero.concerns.metrics.size;

import obtero.concerns.metrics.LeafMeasure;
import obtero.concerns.metrics.Measure;

import org.eclipse.jdt.core.IType;

public class NumberOfComponents extends ComponentMetric {

	protected Measure getTypeMeasure(IType type) {
		return new LeafMeasure(type, 1);
	}

}
