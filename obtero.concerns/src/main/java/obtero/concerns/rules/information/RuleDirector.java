/*
 * Sends rule work to one factory per rule kind, chosen by the RuleConstants identifier. buildRules
 * reads the plugin preferences and creates a RuleInformation with lower and upper thresholds for
 * each enabled rule. It also switches the RuleAnalyser singleton's inheritance and communicative
 * flags on or off to match. createRule and createConcernInformation then pass a concern and its
 * rule to the same factory that built the information. This works only while identifiers stay
 * inside the array.
 */
package obtero.concerns.rules.information;

import java.util.Vector;

import obtero.concerns.ConcernPlugin;
import obtero.concerns.gui.preferences.PreferenceConstants;
import obtero.concerns.rules.ConcernRule;
import obtero.concerns.rules.RuleAnalyser;
import obtero.concerns.rules.information.factory.BehaviouralConcernFactory;
import obtero.concerns.rules.information.factory.BlackSheepFactory;
import obtero.concerns.rules.information.factory.ClimbingPlantFactory;
import obtero.concerns.rules.information.factory.CrosscuttingFactory;
import obtero.concerns.rules.information.factory.DataConcernFactory;
import obtero.concerns.rules.information.factory.GodConcernFactory;
import obtero.concerns.rules.information.factory.HereditaryDiseaseFactory;
import obtero.concerns.rules.information.factory.KingSnakeFactory;
import obtero.concerns.rules.information.factory.NetworkFactory;
import obtero.concerns.rules.information.factory.OctopusFactory;
import obtero.concerns.rules.information.factory.TreeRootFactory;
import obtero.concerns.rules.information.factory.TsunamiFactory;

import org.eclipse.core.runtime.Preferences;

public class RuleDirector 
{
    /**
     * Indexed by RuleConstants values, so a length of twelve must cover the highest identifier;
     * the constructor fills every slot.
     */
    RuleFactory[] factory = new RuleFactory[12];

    public RuleDirector()
    {
    	  // Each line fills the slot named by its constant; a slot left empty would make dispatch
    	  // for that identifier fail with a NullPointerException.
    	  this.factory[RuleConstants.RULE_CROSSCUTTING] = new CrosscuttingFactory();
    	  this.factory[RuleConstants.RULE_BLACK_SHEEP] = new BlackSheepFactory();
        this.factory[RuleConstants.RULE_OCTOPUS] = new OctopusFactory();
        this.factory[RuleConstants.RULE_GOD_CONCERN] = new GodConcernFactory();

    	  this.factory[RuleConstants.RULE_DATA_CONCERN] = new DataConcernFactory();
        this.factory[RuleConstants.RULE_BEHAVIOURAL_CONCERN] = new BehaviouralConcernFactory();

    	  this.factory[RuleConstants.RULE_CLIMBING_PLANT] = new ClimbingPlantFactory();
        this.factory[RuleConstants.RULE_HEREDITARY_DISEASE] = new HereditaryDiseaseFactory();
    	     	
    	  this.factory[RuleConstants.RULE_KING_SNAKE] = new KingSnakeFactory();
        this.factory[RuleConstants.RULE_TREE_ROOT] = new TreeRootFactory();
        this.factory[RuleConstants.RULE_TSUNAMI] = new TsunamiFactory();
        this.factory[RuleConstants.RULE_NETWORK] = new NetworkFactory();
    }
    
    /**
     * Dispatches on the identifier stored in the rule information; an identifier outside 0 to 11
     * throws ArrayIndexOutOfBoundsException.
     */
    public ConcernRule createRule(String concern, RuleInformation ruleInformation)
    {
    	return this.factory[ruleInformation.getIdentifier()].createRule(concern, ruleInformation);
    }
    
    /**
     * The factory is picked by the separate ruleId argument, not by anything read from the rule
     * itself.
     */
    public ConcernInformation createConcernInformation(String concern, ConcernRule rule, int ruleId)
    {
        return this.factory[ruleId].createConcernInformation(concern, rule);
    }
        
    /**
     * Builds a new Vector on each call; rules appear in the fixed order crosscutting, black sheep,
     * octopus, god concern, data, behavioural, climbing plant, hereditary disease, king snake,
     * tree root, tsunami, network, and disabled ones are left out.
     */
    public Vector buildRules()
    {
        Vector rules = new Vector();
        Preferences preferences = ConcernPlugin.getDefault().getPluginPreferences();       
        
        /*
         * COMPONENTISATION RULES
         */
        boolean crosscuttingBoolean = preferences.getBoolean(PreferenceConstants.CROSSCUTTING);
        // The crosscutting threshold is read even when that rule is off, because the god concern
        // rule uses it as its upper bound.
        int crosscuttingThreshold = preferences.getInt(PreferenceConstants.T_CROSSCUTTING);
        if(crosscuttingBoolean)rules.addElement(this.factory[RuleConstants.RULE_CROSSCUTTING].createRuleInformation(0,crosscuttingThreshold));
        
        boolean blackSheepBoolean = preferences.getBoolean(PreferenceConstants.BLACK_SHEEP);
        // Read whether or not black sheep is enabled, since octopus uses this value as its lower
        // bound.
        int blackSheepThreshold = preferences.getInt(PreferenceConstants.T_BLACK_SHEEP);
            
        boolean octopusBoolean = preferences.getBoolean(PreferenceConstants.OCTOPUS);
        int octopusThreshold = preferences.getInt(PreferenceConstants.T_OCTOPUS);
            
        boolean godConcernBoolean = preferences.getBoolean(PreferenceConstants.GOD_CONCERN);
        int godConcernThreshold = preferences.getInt(PreferenceConstants.T_GOD_CONCERN);
            
        // Thresholds chain into ranges: with black sheep 2, octopus 5, god concern 8 and
        // crosscutting 10, the three rules get (0,2), (2,5) and (8,10).
        if(blackSheepBoolean)rules.addElement(this.factory[RuleConstants.RULE_BLACK_SHEEP].createRuleInformation(0, blackSheepThreshold));
        if(octopusBoolean)rules.addElement(this.factory[RuleConstants.RULE_OCTOPUS].createRuleInformation(blackSheepThreshold, octopusThreshold));
        if(godConcernBoolean)rules.addElement(this.factory[RuleConstants.RULE_GOD_CONCERN].createRuleInformation(godConcernThreshold, crosscuttingThreshold));
        
        /*
         * TYPOLOGY OF CONCERN RULES
         */
        boolean dataConcernBoolean = preferences.getBoolean(PreferenceConstants.DATA_CONCERN);
        int dataConcernThreshold = preferences.getInt(PreferenceConstants.T_DATA_CONCERN);

        boolean behaviouralConcernBoolean = preferences.getBoolean(PreferenceConstants.BEHAVIOURAL_CONCERN);
        int behaviouralConcernThreshold = preferences.getInt(PreferenceConstants.T_BEHAVIOURAL_CONCERN);
            
        // Each typology rule gets a range from 0 up to its own threshold.
        if(dataConcernBoolean)rules.addElement(this.factory[RuleConstants.RULE_DATA_CONCERN].createRuleInformation(0,dataConcernThreshold));
        if(behaviouralConcernBoolean)rules.addElement(this.factory[RuleConstants.RULE_BEHAVIOURAL_CONCERN].createRuleInformation(0,behaviouralConcernThreshold));
    
        /*
         * INHERITANCE RULES
         */
        boolean climbingPlantBoolean = preferences.getBoolean(PreferenceConstants.CLIMBING_PLANT);
        int climbingPlantThreshold = preferences.getInt(PreferenceConstants.T_CLIMBING_PLANT);

        boolean hereditaryDiseaseBoolean = preferences.getBoolean(PreferenceConstants.HEREDITARY_DISEASE);
        int hereditaryDiseaseThreshold = preferences.getInt(PreferenceConstants.T_HEREDITARY_DISEASE);

        // The analyser flag is set on every call, so turning both inheritance rules off clears a
        // flag left on by an earlier build.
        if(climbingPlantBoolean || hereditaryDiseaseBoolean) 
        {
            RuleAnalyser.getInstance().setInheritanceRules(true);
            if(climbingPlantBoolean) rules.addElement(this.factory[RuleConstants.RULE_CLIMBING_PLANT].createRuleInformation(0,climbingPlantThreshold));
            if(hereditaryDiseaseBoolean) rules.addElement(this.factory[RuleConstants.RULE_HEREDITARY_DISEASE].createRuleInformation(0,hereditaryDiseaseThreshold));  
        }
        else RuleAnalyser.getInstance().setInheritanceRules(false);
        
        /*
         * COMMUNICATIVE RULES
         */
        boolean kingSnakeBoolean = preferences.getBoolean(PreferenceConstants.KING_SNAKE);
        int kingSnakeThreshold = preferences.getInt(PreferenceConstants.T_KING_SNAKE);
            
        boolean treeRootBoolean = preferences.getBoolean(PreferenceConstants.TREE_ROOT);
        int treeRootThreshold = preferences.getInt(PreferenceConstants.T_TREE_ROOT);

        boolean tsunamiBoolean = preferences.getBoolean(PreferenceConstants.TSUNAMI);
        int tsunamiThreshold = preferences.getInt(PreferenceConstants.T_TSUNAMI);
            
        boolean networkBoolean = preferences.getBoolean(PreferenceConstants.NETWORK);
        int networkThreshold = preferences.getInt(PreferenceConstants.T_NETWORK);

        // Any one enabled communicative rule turns the analyser's communicative flag on; when all
        // four are off the flag is reset to false.
        if(kingSnakeBoolean || treeRootBoolean  || tsunamiBoolean || networkBoolean) 
        {
            RuleAnalyser.getInstance().setCommunicativeRules(true);
            if(kingSnakeBoolean) rules.addElement(this.factory[RuleConstants.RULE_KING_SNAKE].createRuleInformation(0,kingSnakeThreshold));
            if(treeRootBoolean) rules.addElement(this.factory[RuleConstants.RULE_TREE_ROOT].createRuleInformation(0,treeRootThreshold));
            if(tsunamiBoolean) rules.addElement(this.factory[RuleConstants.RULE_TSUNAMI].createRuleInformation(0,tsunamiThreshold));
            if(networkBoolean) rules.addElement(this.factory[RuleConstants.RULE_NETWORK].createRuleInformation(0,networkThreshold));
        }
        else RuleAnalyser.getInstance().setCommunicativeRules(false);
        
        // Empty when every rule is disabled; the analyser flags are still updated before
        // returning.
        return rules;
    }    
}
