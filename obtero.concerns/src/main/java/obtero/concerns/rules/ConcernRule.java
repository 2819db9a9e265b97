/*
 * A named rule bound to one concern name, passing every threshold query to the RulePreferences
 * given at construction. The concern can be swapped later through setConcern, while the
 * preferences stay fixed. toString returns the rule name.
 */
package obtero.concerns.rules;

public abstract class ConcernRule extends Rule implements IConcernRule {

	// TODO should they store a concern file and not the concern?

	private String concern;
	private RulePreferences preferences;

	public ConcernRule(String name, String concern,
			RulePreferences preferences) {
		super(name);
		this.preferences = preferences;
		this.concern = concern;
	}

	/* (non-Javadoc)
	 * @see obtero.concerns.rules.IConcernRule#setConcern(java.lang.String)
	 */
	public void setConcern(String concern) {
		this.concern = concern;
	}

	/* (non-Javadoc)
	 * @see obtero.concerns.rules.IConcernRule#getConcern()
	 */
	public String getConcern() {
		return concern;
	}

	/**
	 * The constructor does not check preferences, so these threshold calls need it to be non-null.
	 */
	public int getLowerThreshold() {
		return preferences.getLowerThreshold();
	}

	public int getUpperThreshold() {
		return preferences.getUpperThreshold();
	}

	public boolean verifyThreshold(int value) {
		return preferences.verifyThreshold(value);
	}

	public String toString() {
		return getName();
	}
}
