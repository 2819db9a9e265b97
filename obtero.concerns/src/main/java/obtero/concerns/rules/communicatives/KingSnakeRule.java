package obtero.concerns.rules.communicatives;

import java.util.Iterator;
import java.util.Vector;

import obtero.concerns.rules.RulePreferences;
import obtero.concerns.rules.coupling.graph.Node;

/**
 * Finds chains of at least the threshold of the concern's types, each depending on the next: dfs
 * gives a node the number of types on the longest chain from it.
 */
public class KingSnakeRule extends CommunicativeConcernRule {
    private Vector types = new Vector();

    public KingSnakeRule(String name, String concern, RulePreferences preferences) {
        super(name, concern, preferences);
    }

    public boolean execute() {
        for (Node head : nodes()) {
            // Each head gets its own dfs, so value and colours reflect only this head.
            algorithms.dfs(graph, head);
            // E.g. with threshold 3, a head of the chain A to B to C has value 3 and qualifies.
            if (algorithms.getValue(head) >= getUpperThreshold()) {
                if (!types.contains(head.getType())) {
                    types.add(head.getType());
                }
                addReached(graph, head, types);
            }
        }
        // True when at least one snake was found.
        return types.size() > 0;
    }

    /**
     * The types on the snakes: their heads and what the heads reach.
     */
    public Iterator types() {
        return types.iterator();
    }
}
