/*
 * Names one member of a concern and holds the Eclipse JDT types (IType) that belong to it, in
 * insertion order; removing a component shifts later indexes down by one.
 */
package obtero.concerns.rules.information;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.jdt.core.IType;

public class ConcernMember 
{
    private String name = "";
    private Vector components = new Vector();
    
    public ConcernMember(String name)
    {
        this.name = name;
    }

    public void setName(String name)
    {
        this.name = name;
    }
    
    public String getName()
    {
        return this.name;
    }
    
    public void addComponent(IType model)
    {
        this.components.add(model);
    }
    
    public IType getComponent(int index)
    {
        return (IType) this.components.get(index);
    }
    
    public IType removeComponent(int index)
    {
        return (IType) this.components.remove(index);
    }
        
    /**
     * The Enumeration is backed by the live Vector, so adding or removing components during
     * iteration changes what it yields.
     */
    public Enumeration components()
    {
        return this.components.elements();
    }
    
    public int numberOfComponents()
    {
        return this.components.size();
    }
}
