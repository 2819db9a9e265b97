package obtero.concerns.metrics.concerns;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;

/**
 * TO: the type's operations that belong to the concern and to at least one other concern.
 */
public class TangledOperations extends ConcernMetric {

	protected int getTypeValue(String concern, IType type) {
		int value = 0;
		for (IMethod method : operations(type)) {
			// belongs is tested first, so the scan over every concern runs only for the concern's
			// own methods.
			if (belongs(concern, method) && belongsToAnother(concern, method)) {
				value++;
			}
		}
		return value;
	}
}
