/*
 * Base class for the per-rule factories that RuleDirector holds: each subclass builds its rule's
 * RuleInformation, ConcernRule and ConcernInformation, and can use createConcernMember to gather
 * components.
 */
package obtero.concerns.rules.information;

import java.util.Iterator;

import obtero.concerns.rules.ConcernRule;

import org.eclipse.jdt.core.IType;

public abstract class RuleFactory 
{
    protected RuleInformation ruleInfo;
    
	public abstract RuleInformation createRuleInformation(int lowerThreshold, int upperThreshold);
    public abstract ConcernRule createRule(String concern, RuleInformation ruleInformation);
	public abstract ConcernInformation createConcernInformation(String concern, ConcernRule rule);

    /**
     * Drains the iterator into a new member; a null iterator gives a member with no components,
     * and any element that is not an IType throws ClassCastException.
     */
    protected ConcernMember createConcernMember(String name, Iterator components)
    {
        ConcernMember concernMember = new ConcernMember(name);
        if(components != null)
        {
            while(components.hasNext())
            {
                IType element = (IType) components.next();
                concernMember.addComponent(element);
            }
            return concernMember;
        }
        else return concernMember;
    }
}
