package obtero.concerns.metrics.concerns;

import ca.mcgill.cs.serg.cm.ConcernMapper;
import ca.mcgill.cs.serg.cm.model.ConcernModel;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import obtero.concerns.metrics.LeafMeasure;
import obtero.concerns.metrics.Measure;
import obtero.concerns.metrics.Metric;
import obtero.concerns.metrics.size.ComponentMetric;
import obtero.concerns.rules.RuleUtil;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * A metric measured once per concern of the ConcernMapper model. Each concern gets a tree of the
 * size metrics' shape (project, source packages, top-level types), walked afresh by
 * ComponentMetric, in which only the types that realise the concern have a leaf.
 */
public abstract class ConcernMetric implements Metric {

	protected ConcernModel model;
	protected String[] concernNames;
	private ConcernMeasure[] metricValues;

	/**
	 * Concern names are read once per run and also used by subclasses during the walks, so they
	 * must be set before any walk; each run replaces the previous results.
	 */
	public void runMetric() {
		model = ConcernMapper.getDefault().getConcernModel();
		concernNames = model.getConcernNames();
		metricValues = new ConcernMeasure[concernNames.length];
		for (int i = 0; i < concernNames.length; i++) {
			// Final so the anonymous walk below can capture it.
			final String concern = concernNames[i];
			ComponentMetric walk = new ComponentMetric() {
				protected Measure getTypeMeasure(IType type) {
					// Types outside the concern yield null; those entries are pruned once the walk
					// ends.
					if (!RuleUtil.realiseConcern(concern, type)) {
						return null;
					}
					return new LeafMeasure(type, getTypeValue(concern, type));
				}
			};
			walk.runMetric();
			// Must run after the walk and before the tree is stored, or null entries stay in the
			// packages.
			removeTypesWithoutConcern(walk.getMeasure());
			metricValues[i] = new ConcernMeasure(concern, walk.getMeasure());
		}
	}

	public ConcernMeasure[] getMetricValues() {
		return metricValues;
	}

	/**
	 * The value of a top-level type that realises the concern.
	 */
	protected abstract int getTypeValue(String concern, IType type);

	private void removeTypesWithoutConcern(Measure root) {
		if (root == null) {
			return;
		}
		Enumeration packages = root.measures();
		while (packages.hasMoreElements()) {
			Measure packMeasure = (Measure) packages.nextElement();
			// Goes backwards so removing index i does not shift the indexes still to be checked.
			for (int i = packMeasure.numberOfMeasures() - 1; i >= 0; i--) {
				if (packMeasure.getMeasure(i) == null) {
					packMeasure.removeMeasure(i);
				}
			}
		}
	}

	/**
	 * A member belongs to a concern when the model holds the member itself or its declaring type.
	 */
	protected boolean belongs(String concern, IMember member) {
		return model.exists(concern, member) || model.exists(concern, member.getDeclaringType());
	}

	/**
	 * Any other concern claiming the member is enough; names are compared with equals, so exact
	 * case matters.
	 */
	protected boolean belongsToAnother(String concern, IMember member) {
		for (int i = 0; i < concernNames.length; i++) {
			if (!concernNames[i].equals(concern) && belongs(concernNames[i], member)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The methods of the type and of its direct member types, as NumberOfOperations counts them.
	 */
	protected List<IMethod> operations(IType type) {
		List<IMethod> methods = new ArrayList<IMethod>();
		try {
			methods.addAll(List.of(type.getMethods()));
			// Only direct member types; types nested deeper add nothing.
			for (IType inner : type.getTypes()) {
				methods.addAll(List.of(inner.getMethods()));
			}
		} catch (JavaModelException e) {
			// On failure the list keeps whatever was gathered before it, possibly nothing.
			e.printStackTrace();
		}
		return methods;
	}

	/**
	 * The fields of the type and of its direct member types, as NumberOfAttributes counts them.
	 */
	protected List<IField> attributes(IType type) {
		List<IField> fields = new ArrayList<IField>();
		try {
			fields.addAll(List.of(type.getFields()));
			for (IType inner : type.getTypes()) {
				fields.addAll(List.of(inner.getFields()));
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return fields;
	}
}
