package obtero.concerns.rules;

import ca.mcgill.cs.serg.cm.ConcernMapper;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import obtero.concerns.metrics.CompositeMeasure;
import obtero.concerns.metrics.Measure;
import obtero.concerns.metrics.MetricsCollector;
import obtero.concerns.rules.basic.aid.ModelValueTuple;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;

public class RuleUtil {

	/**
	 * Types match on fully qualified name ignoring case; any other kind falls back to its simple
	 * name ignoring case.
	 */
	public static boolean isEqual(IJavaElement model1, IJavaElement model2) {
		// elements of different kinds are never equal
		if (model1.getElementType() != model2.getElementType()) {
			return false;
		}

		if (model1 instanceof IType && model2 instanceof IType) {
			IType type1 = (IType) model1;
			IType type2 = (IType) model2;
			return type1.getFullyQualifiedName().equalsIgnoreCase(
					type2.getFullyQualifiedName());
		}

		if (model1.getElementName().equalsIgnoreCase(model2.getElementName())) {
			return true;
		}
		return false;
	}

	/**
	 * Compares only the names of the two roots ignoring case, so like-named roots in different
	 * projects count as the same.
	 */
	public static boolean isSamePackageFragmentRoot(IType typeA, IType typeB) {

		IPackageFragment packageFragmentA = typeA.getPackageFragment();
		IPackageFragment packageFragmentB = typeB.getPackageFragment();

		IJavaElement packageFragmentRootA = packageFragmentA.getParent();
		IJavaElement packageFragmentRootB = packageFragmentB.getParent();

		if (packageFragmentRootA.getElementName().equalsIgnoreCase(
				packageFragmentRootB.getElementName())) {
			return true;
		}

		return false;
	}

	/**
	 * A type realises a concern if it is mapped directly, or if it or any of its members appears
	 * among the concern's elements by qualified name ignoring case.
	 */
	public static boolean realiseConcern(String concern, IType element) {

		// check direct realisation
		if (ConcernMapper.getDefault().getConcernModel().exists(concern,
				element)) {
			return true;
		}

		// Check realisation of elements of the type
		Set elements = ConcernMapper.getDefault().getConcernModel()
				.getAllElements(concern);
		Iterator iterator = elements.iterator();

		while (iterator.hasNext()) {
			Object item = iterator.next();
			if (item instanceof IType) {
				if (((IType) item).getFullyQualifiedName().equalsIgnoreCase(
						element.getFullyQualifiedName())) {
					return true;
				}
			} else {
				if (item instanceof IMember) {
					IMember member = (IMember) item;
					if (member.getDeclaringType().getFullyQualifiedName()
							.equalsIgnoreCase(element.getFullyQualifiedName())) {
						return true;
					}
				}
			}
		}

		return false;
	}

	public static Vector getComponents(String concern) {

		Measure cdcMetric = MetricsCollector.getCollector()
				.getConcernMeasure(concern, MetricsCollector.CDC);

		return getTypesWithConcern(cdcMetric);
	}

	// TODO: move these metric methods from here
	// to the measure class.
	// TODO: Concern/Component Diffusion over Components (CDC)
	public static Vector getTypesWithConcern(Measure root) {

		Vector types = new Vector();

		if (root.getElement() instanceof IType) {
			if (root.getValue() > 0) {
				types.add(root.getElement());
			}
			return types;
		} else if (root instanceof CompositeMeasure) {
			Enumeration e = root.measures();
			while (e.hasMoreElements()) {
				types.addAll(getTypesWithConcern((Measure) e.nextElement()));
			}
			return types;
		} else {
			return types;
		}
	}

	// TODO: move to the <<MEASURE>> class.....
	public static Vector getModelValueTuplesWithConcern(Measure root) {

		Vector types = new Vector();

		if (root.getElement() instanceof IType) {
			if (root.getValue() > 0) {
				// It avoid modules which has no chance to be
				// involved with the concern. Therefore, remove
				// modules with zero occurrence (root.getValue() > 0)
				ModelValueTuple tuple = new ModelValueTuple(
						(IType) root.getElement(), root.getValue());
				
				types.add(tuple);
			}
			return types;
		} else if (root instanceof CompositeMeasure) {
			Enumeration e = root.measures();
			while (e.hasMoreElements()) {
				types.addAll(getModelValueTuplesWithConcern((Measure) e
						.nextElement()));
				
			}
			return types;
		} else {
			return types;
		}
	}

}
