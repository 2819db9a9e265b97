/*
 * Builds a Data Concern rule for one concern and reports its primary and secondary types as Pure
 * Data and Mostly Data. The base constructor stores the identifier, message and description that
 * createRuleInformation later puts into the rule information.
 */
package obtero.concerns.rules.information.factory;

import obtero.concerns.rules.ConcernRule;
import obtero.concerns.rules.structure.DataConcernRule;
import obtero.concerns.rules.information.ConcernInformation;
import obtero.concerns.rules.information.RuleConstants;
import obtero.concerns.rules.information.RuleInformation;

public class DataConcernFactory extends ConcernRuleFactory {

	public DataConcernFactory() {
		super(RuleConstants.RULE_DATA_CONCERN, "a Data Concern",
				"Data Concern: the concern holds at most the allowed share of each type's operations.");
	}

	public ConcernRule createRule(String concern, RuleInformation ruleInformation) {
		// The rule is named "Data Concern" and gets preferences holding only the lower and upper
		// thresholds of the given rule information.
		return new DataConcernRule("Data Concern", concern, createPreferences(ruleInformation));
	}

	public ConcernInformation createConcernInformation(String concern, ConcernRule rule) {
		DataConcernRule concernRule = (DataConcernRule) rule;
		ConcernInformation information = new ConcernInformation(concern, ruleInfo);
		// A list with no types adds no member.
		addConcernMember(information, "Pure Data", concernRule.getPrimary());
		addConcernMember(information, "Mostly Data", concernRule.getSecondary());
		return information;
	}
}
