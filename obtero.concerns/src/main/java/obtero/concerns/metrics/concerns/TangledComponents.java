package obtero.concerns.metrics.concerns;

import obtero.concerns.rules.RuleUtil;

import org.eclipse.jdt.core.IType;

/**
 * TC: 1 for a type that realises the concern and at least one other concern, else 0.
 */
public class TangledComponents extends ConcernMetric {

	protected int getTypeValue(String concern, IType type) {
		for (int i = 0; i < concernNames.length; i++) {
			// The concern itself is skipped by name; one other realised concern is enough to give
			// 1.
			if (!concernNames[i].equals(concern) && RuleUtil.realiseConcern(concernNames[i], type)) {
				return 1;
			}
		}
		return 0;
	}
}
