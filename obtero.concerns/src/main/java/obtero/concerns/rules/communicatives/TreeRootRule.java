/*
 * Marks as roots the concern's types on which at least the upper threshold of other types depend,
 * directly or not, and as feeders the types that depend on a root without being one.
 */
package obtero.concerns.rules.communicatives;

import java.util.Iterator;
import java.util.Vector;

import obtero.concerns.rules.RulePreferences;
import obtero.concerns.rules.coupling.graph.DirectedGraph;
import obtero.concerns.rules.coupling.graph.Node;

/**
 * Finds types on which at least the threshold of the concern's other types depend, directly or
 * not: bfs on the reversed graph counts them.
 */
public class TreeRootRule extends CommunicativeConcernRule {
    private Vector roots = new Vector();
    private Vector feeders = new Vector();

    public TreeRootRule(String name, String concern, RulePreferences preferences) {
        super(name, concern, preferences);
    }

    public boolean execute() {
        if (graph == null) {
            return false;
        }
        DirectedGraph reverse = algorithms.getReverse(graph);
        Vector reached = new Vector();
        for (Node root : nodes()) {
            algorithms.bfs(reverse, root);
            // addReached reads the colours this bfs left, so it must run before the next bfs. For
            // Ui to Service to Repo, bfs on the reversed graph from Repo reaches two types,
            // meeting a threshold of 2.
            if (algorithms.getValue(root) >= getUpperThreshold()) {
                roots.add(root.getType());
                addReached(reverse, root, reached);
            }
        }
        // Removing after the loop keeps feeders apart from roots in whatever order the roots are
        // found.
        reached.removeAll(roots);
        feeders.addAll(reached);
        return roots.size() > 0;
    }

    public Iterator roots() {
        return roots.iterator();
    }

    public Iterator feeders() {
        return feeders.iterator();
    }
}
