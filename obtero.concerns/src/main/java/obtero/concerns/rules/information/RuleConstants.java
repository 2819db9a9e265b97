/*
 * Numbers each rule kind from 0 to 11 in four groups; RuleDirector uses each value as the slot in
 * its twelve-entry factory array, and RuleInformation carries it as the rule identifier.
 */
package obtero.concerns.rules.information;

/**
 * Adding a rule kind needs a new value here and a matching slot in RuleDirector's factory array.
 */
public class RuleConstants 
{
    /*
     * COMPONENTISATION RULES
     */
    final public static int RULE_CROSSCUTTING = 0;
    final public static int RULE_BLACK_SHEEP  = 1;
    final public static int RULE_OCTOPUS      = 2;
    final public static int RULE_GOD_CONCERN  = 3;
    
    /*
     * TYPOLOGY OF CONCERN RULES 
     */
    final public static int RULE_DATA_CONCERN        = 4;
    final public static int RULE_BEHAVIOURAL_CONCERN = 5;
    
    /*
     * INHERITANCE RULES
     */
    final public static int RULE_CLIMBING_PLANT     = 6;   
    final public static int RULE_HEREDITARY_DISEASE = 7;
    
    /*
     * COMMUNICATIVE RULES
     */
    final public static int RULE_KING_SNAKE = 8;
    final public static int RULE_TREE_ROOT  = 9;
    final public static int RULE_TSUNAMI    = 10;
    final public static int RULE_NETWORK    = 11;
}
