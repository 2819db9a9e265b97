package obtero.concerns.metrics.concerns;

import org.eclipse.jdt.core.IType;

/**
 * CDC: each type that realises the concern counts once, so the project's value is the number of components of the concern.
 */
public class ConcernDiffusionOverComponents extends ConcernMetric {

	/**
	 * Called only for types that realise the concern; other types get no leaf at all.
	 */
	protected int getTypeValue(String concern, IType type) {
		return 1;
	}
}
