package obtero.concerns.metrics;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jdt.core.IJavaElement;

/**
 * As the name suggests the CompositeMeasure is the combination of several
 * metrics. Most of the work is delegated to the measures being combined.
 */
public class CompositeMeasure extends Measure {
	/**
	 * Child measures are stored untyped and cast back on read, so only Measure objects may be
	 * added.
	 */
	Vector metrics = new Vector();

	public CompositeMeasure(IJavaElement elem) {
		super(elem);
	}

	/**
	 * The value is the sum of the children, including nested composites. An empty composite yields
	 * 0.
	 */
	public int getValue() {
		int value = 0;
		Iterator iter = metrics.iterator();
		while (iter.hasNext()) {
			Measure metric = (Measure) iter.next();
			value += metric.getValue();
		}
		return value;
	}

	public void addMeasure(Measure metric) {
		metrics.add(metric);
	}

	public Measure getMeasure(int index) {
		return (Measure) metrics.get(index);
	}

	public Measure removeMeasure(int index) {
		return (Measure) metrics.remove(index);
	}

	public Enumeration measures() {
		return metrics.elements();
	}

	public int numberOfMeasures() {
		return metrics.size();
	}
}
