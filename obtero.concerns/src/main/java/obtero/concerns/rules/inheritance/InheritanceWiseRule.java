/*
 * Base for rules that classify inheritance hierarchies: subclasses fill roots and classifiedTypes
 * during execute, and callers read them back through roots() and branches().
 */
package obtero.concerns.rules.inheritance;

import java.util.Iterator;
import java.util.Vector;

import obtero.concerns.rules.ConcernRule;
import obtero.concerns.rules.RulePreferences;

public abstract class InheritanceWiseRule extends ConcernRule {
    protected Vector roots = new Vector();
    /**
     * Holds the subtypes of all recorded roots together, so branches() does not tell which root
     * each one belongs to.
     */
    protected Vector classifiedTypes = new Vector();

    public InheritanceWiseRule(String name, String concern, RulePreferences preferences) {
        super(name, concern, preferences);
    }

    public Iterator roots() {
        return roots.iterator();
    }

    public Iterator branches() {
        return classifiedTypes.iterator();
    }
}
