package obtero.concerns.metrics.concerns;

import obtero.concerns.metrics.Measure;

/**
 * A concern's name with the measure tree (project, packages, types) of one concern metric.
 */
public class ConcernMeasure {
	private String concernName;
	private Measure measure;

	/**
	 * Both values are stored as given; the measure is null when the walk produced no tree.
	 */
	public ConcernMeasure(String concernName, Measure measure) {
		this.concernName = concernName;
		this.measure = measure;
	}

	public String getConcernName() {
		return concernName;
	}

	public Measure getMeasure() {
		return measure;
	}
}
