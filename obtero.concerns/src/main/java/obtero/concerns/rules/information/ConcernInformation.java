/*
 * Describes one concern that a rule matched: the concern name, the RuleInformation behind the
 * match, and an ordered list of ConcernMember objects, each with its own components. Members keep
 * insertion order and can be fetched by position or by name ignoring case. numberOfComponents adds
 * up the component counts of all members.
 */
package obtero.concerns.rules.information;

import java.util.Enumeration;
import java.util.Vector;

public class ConcernInformation 
{
    private String concern;
    private RuleInformation rule;
    private Vector concernMembers = new Vector();
    
    public ConcernInformation(String concern, RuleInformation rule) 
    {
        this.concern = concern;
        this.rule = rule;
    }
    
    public void setConcern(String concern)
    {
        this.concern = concern;
    }
    
    public String getConcern()
    {
        return this.concern;
    }
    
    public void setRule(RuleInformation rule)
    {
        this.rule = rule;
    }
    
    public RuleInformation getRule()
    {
        return this.rule;
    }
        
    public void addConcernMember(ConcernMember model)
    {
        this.concernMembers.add(model);
    }
    
    public ConcernMember getConcernMember(int index)
    {
        return (ConcernMember) this.concernMembers.get(index);
    }
    
    /**
     * Returns the first member in insertion order whose name matches ignoring case, or null when
     * none does; for example "Foo" finds a member named "foo".
     */
    public ConcernMember getConcernMember(String name)
    {
        for(Enumeration e = concernMembers(); e.hasMoreElements() ;)
        {
            ConcernMember concernMember = (ConcernMember) e.nextElement();
            if(concernMember.getName().equalsIgnoreCase(name)) return concernMember;
        }
        return null;
    }
    
    /**
     * Removing shifts every later member down by one, so indexes held past this point no longer
     * point at the same member.
     */
    public ConcernMember removeConcernMember(int index)
    {
        return (ConcernMember) this.concernMembers.remove(index);
    }
    
    public Enumeration concernMembers()
    {
        return this.concernMembers.elements();
    }
    
    public int numberOfConcernMembers()
    {
        return this.concernMembers.size();
    }
    
    public int numberOfComponents()
    {
        int returnValue = 0;
        for(Enumeration e = concernMembers(); e.hasMoreElements() ;)
        {
            ConcernMember concernMember = (ConcernMember) e.nextElement();
            returnValue += concernMember.numberOfComponents();
        }
        return returnValue;
    }
    
    /**
     * Reads both the message and the identifier from the rule, so a rule must be set; for concern
     * "X" and a rule with id 3 the result is "X is <message> [R3]".
     */
    public String toString()
    {
        return getConcern() + " is " + getRule().getMessage() + " [R"+getRule().getIdentifier()+"]";
    }        
}
