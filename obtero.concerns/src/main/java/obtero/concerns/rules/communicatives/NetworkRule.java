package obtero.concerns.rules.communicatives;

import java.util.Iterator;
import java.util.Vector;

import obtero.concerns.rules.RulePreferences;
import obtero.concerns.rules.coupling.graph.DirectedGraph;
import obtero.concerns.rules.coupling.graph.Node;

/**
 * Finds groups of at least the threshold of the concern's types joined by dependencies in either
 * direction: bfs on the bidirected graph counts a node's group but the node itself.
 */
public class NetworkRule extends CommunicativeConcernRule {
    private Vector types = new Vector();

    public NetworkRule(String name, String concern, RulePreferences preferences) {
        super(name, concern, preferences);
    }

    public boolean execute() {
        if (graph == null) {
            return false;
        }
        DirectedGraph biDirected = algorithms.getBiDirected(graph);
        for (Node node : nodes()) {
            // A type already found came in with its whole group, so a bfs from it would add
            // nothing new.
            if (types.contains(node.getType())) {
                continue;
            }
            algorithms.bfs(biDirected, node);
            // The +1 counts the node itself; e.g. reaching 2 others makes a group of 3, which
            // meets threshold 3.
            if (algorithms.getValue(node) + 1 >= getUpperThreshold()) {
                types.add(node.getType());
                addReached(biDirected, node, types);
            }
        }
        return types.size() > 0;
    }

    public Iterator types() {
        return types.iterator();
    }
}
