/*
 * Maps each concern member name to its RuleInformation in a Hashtable, so lookups are by exact
 * name and a later add with the same name replaces the earlier entry.
 */
package obtero.concerns.rules.information;

import java.util.Enumeration;
import java.util.Hashtable;

public class ComponentInformation 
{
    Hashtable concernMembers = new Hashtable();
    
    public void addConcernMember(String concernMember, RuleInformation information)
    {
        // Hashtable throws NullPointerException on a null value, so a null rule is dropped here
        // instead of being stored.
        if(information == null) return;
        this.concernMembers.put(concernMember, information);
    }
    
    public RuleInformation getRuleInformation(String concernMember)
    {
        return (RuleInformation) this.concernMembers.get(concernMember);
    }
    
    public Enumeration concernMembers()
    {
        return this.concernMembers.keys();
    }
    
    public int numberOfConcernMembers()
    {
        return this.concernMembers.size();
    }
    
    public String toString()
    {
        return numberOfConcernMembers()+" concern members";
    }
}
