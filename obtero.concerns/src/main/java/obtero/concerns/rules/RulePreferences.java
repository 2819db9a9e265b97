package obtero.concerns.rules;

/**
 * The two thresholds of a rule; a value verifies when it lies between them, both included.
 */
public class RulePreferences {
	private int lowerThreshold;
	private int upperThreshold;

	public RulePreferences(int lowerThreshold, int upperThreshold) {
		this.lowerThreshold = lowerThreshold;
		this.upperThreshold = upperThreshold;
	}

	public int getLowerThreshold() {
		return lowerThreshold;
	}

	public int getUpperThreshold() {
		return upperThreshold;
	}

	/**
	 * Equal thresholds accept one value (5..5 takes only 5); a lower above the upper accepts none.
	 */
	public boolean verifyThreshold(int value) {
		return value >= lowerThreshold && value <= upperThreshold;
	}
}
