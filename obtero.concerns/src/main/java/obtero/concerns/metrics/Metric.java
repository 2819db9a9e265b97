/*
 * Contract for a metric that computes its results when runMetric is called.
 */
package obtero.concerns.metrics;

public interface Metric {
	void runMetric();
}
