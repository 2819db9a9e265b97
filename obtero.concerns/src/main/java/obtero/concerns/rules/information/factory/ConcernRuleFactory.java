package obtero.concerns.rules.information.factory;

import java.util.Iterator;

import obtero.concerns.rules.RulePreferences;
import obtero.concerns.rules.information.ConcernInformation;
import obtero.concerns.rules.information.ConcernMember;
import obtero.concerns.rules.information.RuleFactory;
import obtero.concerns.rules.information.RuleInformation;

/**
 * What the rule factories share: the rule information of their identifier, the rule's preferences
 * from its thresholds, and concern members built from the rule's result lists.
 */
abstract class ConcernRuleFactory extends RuleFactory {
	private int identifier;
	private String message;
	private String description;

	ConcernRuleFactory(int identifier, String message, String description) {
		this.identifier = identifier;
		this.message = message;
		this.description = description;
	}

	/**
	 * The result is also kept in ruleInfo, replacing the previous one. The factory therefore
	 * remembers only its latest rule information, which createConcernInformation attaches.
	 */
	public RuleInformation createRuleInformation(int lowerThreshold, int upperThreshold) {
		ruleInfo = new RuleInformation(identifier, lowerThreshold, upperThreshold, message, description);
		return ruleInfo;
	}

	RulePreferences createPreferences(RuleInformation ruleInformation) {
		return new RulePreferences(ruleInformation.getLowerThreshold(), ruleInformation.getUpperThreshold());
	}

	/**
	 * Adds a member for a result list of the rule, when that list holds any type.
	 */
	void addConcernMember(ConcernInformation information, String name, Iterator components) {
		ConcernMember member = createConcernMember(name, components);
		// A member with no components is dropped, so information built from empty lists holds no
		// member.
		if (member.numberOfComponents() > 0) {
			information.addConcernMember(member);
		}
	}
}
