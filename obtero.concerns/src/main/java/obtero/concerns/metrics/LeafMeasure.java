package obtero.concerns.metrics;

import org.eclipse.jdt.core.IJavaElement;

/**
 * The measure of a single element, usually a top-level type: a plain value with no children.
 */
public class LeafMeasure extends Measure {
	/**
	 * The value is set only in the constructor and has no setter, so it never changes.
	 */
	private int value;

	public LeafMeasure(IJavaElement element, int value) {
		super(element);
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
