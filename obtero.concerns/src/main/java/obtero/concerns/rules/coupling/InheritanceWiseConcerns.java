package obtero.concerns.rules.coupling;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.jdt.core.IType;

/**
 * The inheritance roots found among the types of the concerns, each with all its subtypes in the
 * project, direct and indirect.
 */
public class InheritanceWiseConcerns {
    private Hashtable<IType, Vector<IType>> subtypes = new Hashtable<IType, Vector<IType>>();

    /**
     * A second call for the same root replaces its list. Neither argument may be null, because
     * Hashtable rejects null keys and values.
     */
    public void addRoot(IType root, Vector<IType> rootSubtypes) {
        subtypes.put(root, rootSubtypes);
    }

    public Enumeration<IType> roots() {
        return subtypes.keys();
    }

    /**
     * Returns null for a type not recorded as a root.
     */
    public Vector<IType> getSubtypes(IType root) {
        return subtypes.get(root);
    }

    public void clear() {
        subtypes.clear();
    }
}
