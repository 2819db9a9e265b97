package obtero.concerns.metrics.concerns;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IType;

/**
 * CA: the type's attributes that belong to the concern.
 */
public class ConcernAttributes extends ConcernMetric {

	/**
	 * This counts the fields for which belongs is true. A type with no such fields gives 0.
	 */
	protected int getTypeValue(String concern, IType type) {
		int value = 0;
		for (IField field : attributes(type)) {
			if (belongs(concern, field)) {
				value++;
			}
		}
		return value;
	}
}
