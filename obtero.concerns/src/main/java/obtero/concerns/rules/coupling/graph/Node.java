/*
 * Wraps an Eclipse JDT type as a graph vertex, labelled by its fully qualified name and printed by
 * its simple element name.
 */
package obtero.concerns.rules.coupling.graph;

import org.eclipse.jdt.core.IType;

public class Node {
    private IType type;

    public Node(IType type) {
        this.type = type;
    }

    public String getLabel() {
        return type.getFullyQualifiedName();
    }

    public IType getType() {
        return this.type;
    }

    @Override
    public String toString() {
        return type.getElementName();
    }
}
