/*
 * Base for a metric result tied to a Java element, with getValue left to subclasses. The child
 * methods are leaf defaults: adding does nothing, getMeasure returns this, and removal and
 * measures return null. CompositeMeasure overrides them.
 */
package obtero.concerns.metrics;

import java.util.Enumeration;

import org.eclipse.jdt.core.IJavaElement;

/**
 * An abstract representation of a measure. Each measure equates to a simple 
 * or combined (CompositeMeasure) metric.
 */
abstract public class Measure {
	private IJavaElement element;

	public Measure(IJavaElement elem) {
		element = elem;
	}

	public void setElement(IJavaElement element) {
		this.element = element;
	}

	public IJavaElement getElement() {
		return element;
	}

	abstract public int getValue();

	public String toString() {
		// The element must be non-null here.
		return getElement().getElementName() + " = " + getValue();
	}

	public void addMeasure(Measure metric) {
	}

	public Measure getMeasure(int index) {
		return this;
	}

	public Measure removeMeasure(int index) {
		return null;
	}

	public Enumeration measures() {
		return null;
	}

	public int numberOfMeasures() {
		return 0;
	}
}
