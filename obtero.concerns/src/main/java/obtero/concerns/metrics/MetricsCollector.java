package obtero.concerns.metrics;

import java.util.Hashtable;

import obtero.concerns.metrics.concerns.ConcernAttributes;
import obtero.concerns.metrics.concerns.ConcernDiffusionOverComponents;
import obtero.concerns.metrics.concerns.ConcernMeasure;
import obtero.concerns.metrics.concerns.ConcernMeasureSet;
import obtero.concerns.metrics.concerns.ConcernMetric;
import obtero.concerns.metrics.concerns.ConcernOperations;
import obtero.concerns.metrics.concerns.TangledComponents;
import obtero.concerns.metrics.concerns.TangledOperations;
import obtero.concerns.metrics.size.ComponentMetric;
import obtero.concerns.metrics.size.NumberOfAttributes;
import obtero.concerns.metrics.size.NumberOfComponents;
import obtero.concerns.metrics.size.NumberOfOperations;

/**
 * Singleton that runs the concern and size metrics and keeps their results.
 */
public class MetricsCollector {

	/**
	 * Size ids index sizeMeasures, so they must stay within 0..2. Concern ids only serve as switch
	 * labels and are kept apart from them.
	 */
	public static final int NC = 0;

	public static final int NOO = 1;

	public static final int NOA = 2;

	public static final int CDC = 10;

	public static final int CO = 11;

	public static final int CA = 12;

	public static final int TC = 20;

	public static final int TO = 21;

	/**
	 * Created on the first getCollector call and shared afterwards. The private constructor
	 * prevents other instances.
	 */
	protected static MetricsCollector collector;

	/**
	 * Maps a concern name to its ConcernMeasureSet and is rebuilt on every refresh.
	 */
	Hashtable concernMeasures = new Hashtable();

	/**
	 * Indexed by NC, NOO and NOA. A null slot means not yet computed.
	 */
	private Measure[] sizeMeasures = new Measure[3];

	private MetricsCollector() {
		super();
	}

	public static MetricsCollector getCollector() {
		if (collector == null)
			collector = new MetricsCollector();
		return collector;
	}

	/**
	 * Get the measure set associated with the Concern or null
	 * 
	 * @param concernName
	 *            is the concern identifier
	 * 
	 * @return measure set associated with a concern
	 */
	public ConcernMeasureSet getConcernMeasureSet(String concernName) {
		return (ConcernMeasureSet) concernMeasures.get(concernName);
	}

	/**
	 * Get a requested measure associated with the Concern named concernName
	 * 
	 * @param concernName
	 *            is the concern identifier
	 * 
	 * @param measureId
	 *            identifies the requested measure
	 * 
	 * @return Measure object or <code>null </code>
	 */
	public Measure getConcernMeasure(String concernName, int measureId) {

		ConcernMeasureSet concernMeasureSet = getConcernMeasureSet(concernName);
		// A miss reruns every metric and then retries once. A name that is still unknown returns
		// null, so each lookup of an unknown concern repeats the full refresh.
		if (concernMeasureSet == null) {
			refresh();
			concernMeasureSet = getConcernMeasureSet(concernName);
			if (concernMeasureSet == null)
				return null;
		}

		// Size ids are not served here; they fall into the default and return null.
		switch (measureId) {
		case CDC:
			return concernMeasureSet.getCDC();
		case CO:
			return concernMeasureSet.getCO();
		case CA:
			return concernMeasureSet.getCA();
		case TC:
			return concernMeasureSet.getTC();
		case TO:
			return concernMeasureSet.getTO();
		default:
			return null;
		}
	}

	/**
	 * Retrieve size measures, computing them on first request
	 * 
	 * @param measureId
	 * @return size measure or <code>null</code> for an unknown id
	 */
	public Measure getSizeMeasure(int measureId) {

		switch (measureId) {
		case NC:
			// Computed once and reused until refresh. A null result is recomputed on the next
			// request.
			if (sizeMeasures[NC] == null)
				sizeMeasures[NC] = measureNC();
			return sizeMeasures[NC];
		case NOO:
			if (sizeMeasures[NOO] == null)
				sizeMeasures[NOO] = measureNOO();
			return sizeMeasures[NOO];
		case NOA:
			if (sizeMeasures[NOA] == null)
				sizeMeasures[NOA] = measureNOA();
			return sizeMeasures[NOA];
		default:
			return null;
		}
	}

	/**
	 * This method calls every metric and stores the results in collector
	 * objects.
	 */
	public void refresh() {
		// Cleared first so concerns missing from the new run leave no stale sets.
		concernMeasures.clear();
		refreshCDC();
		refreshCO();
		refreshCA();
		refreshTC();
		refreshTO();
		refreshSizeMetrics();
	}

	private void refreshCDC() {
		ConcernMeasure[] cms = measureCDC();
		// A null result from a metric is skipped, leaving that metric unset for every concern.
		if (cms != null) {
			for (int i = 0; i < cms.length; i++) {
				ConcernMeasure cm = cms[i];
				ConcernMeasureSet measure = getConcernMeasureSet(cm.getConcernName());
				// Each metric creates the set for a concern it sees first, so a set can have only
				// some fields filled.
				if (measure == null) {
					measure = new ConcernMeasureSet();
					concernMeasures.put(cm.getConcernName(), measure);
				}
				measure.setCDC(cm.getMeasure());
			}
		}
	}

	private void refreshCO() {
		ConcernMeasure[] cms = measureCO();
		if (cms != null) {
			for (int i = 0; i < cms.length; i++) {
				ConcernMeasure cm = cms[i];
				ConcernMeasureSet measure = getConcernMeasureSet(cm
						.getConcernName());
				if (measure == null) {
					measure = new ConcernMeasureSet();
					concernMeasures.put(cm.getConcernName(), measure);
				}
				measure.setCO(cm.getMeasure());
			}
		}
	}

	private void refreshCA() {
		ConcernMeasure[] cms = measureCA();
		if (cms != null) {
			for (int i = 0; i < cms.length; i++) {
				ConcernMeasure cm = cms[i];
				ConcernMeasureSet measure = getConcernMeasureSet(cm
						.getConcernName());
				if (measure == null) {
					measure = new ConcernMeasureSet();
					concernMeasures.put(cm.getConcernName(), measure);
				}
				measure.setCA(cm.getMeasure());
			}
		}
	}

	private void refreshTC() {
		ConcernMeasure[] cms = measureTC();
		if (cms != null) {
			for (int i = 0; i < cms.length; i++) {
				ConcernMeasure cm = cms[i];
				ConcernMeasureSet measure = getConcernMeasureSet(cm
						.getConcernName());
				if (measure == null) {
					measure = new ConcernMeasureSet();
					concernMeasures.put(cm.getConcernName(), measure);
				}
				measure.setTC(cm.getMeasure());
			}
		}
	}

	private void refreshTO() {
		ConcernMeasure[] cms = measureTO();
		if (cms != null) {
			for (int i = 0; i < cms.length; i++) {
				ConcernMeasure cm = cms[i];
				ConcernMeasureSet measure = getConcernMeasureSet(cm
						.getConcernName());
				if (measure == null) {
					measure = new ConcernMeasureSet();
					concernMeasures.put(cm.getConcernName(), measure);
				}
				measure.setTO(cm.getMeasure());
			}
		}
	}

	private void refreshSizeMetrics() {
		// Recomputed unconditionally, replacing any values cached by getSizeMeasure.
		sizeMeasures[NC] = measureNC();
		sizeMeasures[NOO] = measureNOO();
		sizeMeasures[NOA] = measureNOA();
	}

	/*
	 * Call measures
	 */

	// return a array of concern measures
	private ConcernMeasure[] measureCDC() {
		// A fresh metric instance per call, so no metric state carries over between refreshes.
		ConcernMetric metric = new ConcernDiffusionOverComponents();
		metric.runMetric();
		return metric.getMetricValues();
	}

	// return a array of concern measures
	private ConcernMeasure[] measureCO() {
		ConcernMetric metric = new ConcernOperations();
		metric.runMetric();
		return metric.getMetricValues();
	}

	// return a array of concern measures
	private ConcernMeasure[] measureCA() {
		ConcernMetric metric = new ConcernAttributes();
		metric.runMetric();
		return metric.getMetricValues();
	}

	// return a array of concern measures
	private ConcernMeasure[] measureTC() {
		ConcernMetric metric = new TangledComponents();
		metric.runMetric();
		return metric.getMetricValues();
	}

	// return a array of concern measures
	private ConcernMeasure[] measureTO() {
		ConcernMetric metric = new TangledOperations();
		metric.runMetric();
		return metric.getMetricValues();
	}

	// return the system size measure
	private Measure measureNC() {
		ComponentMetric metric = new NumberOfComponents();
		metric.runMetric();
		return metric.getMeasure();
	}

	// return the system size measure
	private Measure measureNOO() {
		ComponentMetric metric = new NumberOfOperations();
		metric.runMetric();
		return metric.getMeasure();
	}

	// return the system size measure
	private Measure measureNOA() {
		ComponentMetric metric = new NumberOfAttributes();
		metric.runMetric();
		return metric.getMeasure();
	}
}
