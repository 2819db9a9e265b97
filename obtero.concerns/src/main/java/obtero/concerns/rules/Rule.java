package obtero.concerns.rules;

/**
 * A named rule; execute applies it and tells whether it held.
 */
public abstract class Rule {
	private String name;

	public Rule(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns true when the rule held; the analyser records information only then.
	 */
	public abstract boolean execute();
}
