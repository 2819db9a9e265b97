package obtero.concerns.metrics.concerns;

import java.util.Hashtable;

import obtero.concerns.metrics.Measure;
import obtero.concerns.metrics.MetricsCollector;

/**
 * The measures of one component (type): its concern measures per concern name, and its size
 * measures indexed by MetricsCollector.NC, NOO and NOA.
 */
public class ComponentMeasureSet {
	/**
	 * Sets are keyed by concern name, and adding a set for a name already present replaces the
	 * earlier set.
	 */
	private Hashtable<String, ConcernMeasureSet> concernMeasureSets = new Hashtable<String, ConcernMeasureSet>();
	/**
	 * With three slots, setSizeMeasure and getSizeMeasure accept only indexes 0..2. Any other
	 * index throws ArrayIndexOutOfBoundsException.
	 */
	private Measure[] sizeMeasures = new Measure[3];

	public void addConcernMeasureSet(String concernName, ConcernMeasureSet concernMeasureSet) {
		concernMeasureSets.put(concernName, concernMeasureSet);
	}

	public ConcernMeasureSet getConcernMeasureSet(String concernName) {
		return concernMeasureSets.get(concernName);
	}

	/**
	 * Returns the measure of the given MetricsCollector id (CDC, CO, CA, TC, TO), or null when the
	 * concern or that measure is not set.
	 */
	public Measure getConcernMeasure(String concernName, int measureId) {
		ConcernMeasureSet set = getConcernMeasureSet(concernName);
		// An unknown concern returns null here right away, with no refresh, unlike
		// MetricsCollector.getConcernMeasure.
		if (set == null) {
			return null;
		}
		switch (measureId) {
		case MetricsCollector.CDC:
			return set.getCDC();
		case MetricsCollector.CO:
			return set.getCO();
		case MetricsCollector.CA:
			return set.getCA();
		case MetricsCollector.TC:
			return set.getTC();
		case MetricsCollector.TO:
			return set.getTO();
		default:
			return null;
		}
	}

	public void setSizeMeasure(Measure measure, int index) {
		sizeMeasures[index] = measure;
	}

	public Measure getSizeMeasure(int index) {
		return sizeMeasures[index];
	}
}
