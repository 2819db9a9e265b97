/*
 * Builds an Octopus rule for one concern and reports its body and tentacle types under two labels.
 * The message and description given to the base end up in the rule information that
 * createRuleInformation builds.
 */
package obtero.concerns.rules.information.factory;

import obtero.concerns.rules.ConcernRule;
import obtero.concerns.rules.flat.OctopusRule;
import obtero.concerns.rules.information.ConcernInformation;
import obtero.concerns.rules.information.RuleConstants;
import obtero.concerns.rules.information.RuleInformation;

public class OctopusFactory extends ConcernRuleFactory {

	public OctopusFactory() {
		super(RuleConstants.RULE_OCTOPUS, "an Octopus",
				"Octopus: a body of types mostly given to the concern, and at least two tentacle types that give it little.");
	}

	public ConcernRule createRule(String concern, RuleInformation ruleInformation) {
		return new OctopusRule("Octopus", concern, createPreferences(ruleInformation));
	}

	public ConcernInformation createConcernInformation(String concern, ConcernRule rule) {
		// A rule not made by this factory makes the cast fail.
		OctopusRule concernRule = (OctopusRule) rule;
		ConcernInformation information = new ConcernInformation(concern, ruleInfo);
		// The body is added before the tentacles; a group with no types is left out.
		addConcernMember(information, "Body", concernRule.body());
		addConcernMember(information, "Tentacle", concernRule.tentacles());
		return information;
	}
}
