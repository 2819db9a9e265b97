package obtero.concerns.metrics.concerns;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;

/**
 * CO: the type's operations that belong to the concern.
 */
public class ConcernOperations extends ConcernMetric {

	protected int getTypeValue(String concern, IType type) {
		int value = 0;
		for (IMethod method : operations(type)) {
			// A method counts when it or its declaring type is mapped, so mapping a type counts
			// all its own methods.
			if (belongs(concern, method)) {
				value++;
			}
		}
		return value;
	}
}
