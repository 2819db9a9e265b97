package obtero.concerns.rules.communicatives;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import obtero.concerns.rules.ConcernRule;
import obtero.concerns.rules.RulePreferences;
import obtero.concerns.rules.coupling.graph.DirectedGraph;
import obtero.concerns.rules.coupling.graph.Node;
import obtero.concerns.rules.coupling.graph.algorithms.BasicGraphAlgorithms;

/**
 * A rule on the graph of dependencies between the concern's types; its threshold (the upper one)
 * is a number of types.
 */
public abstract class CommunicativeConcernRule extends ConcernRule {
    protected DirectedGraph graph;
    /**
     * One algorithms object per rule; node values and colours are those of the latest traversal,
     * so read them before starting the next.
     */
    protected BasicGraphAlgorithms algorithms = new BasicGraphAlgorithms();

    public CommunicativeConcernRule(String name, String concern, RulePreferences preferences) {
        super(name, concern, preferences);
    }

    public void setGraph(DirectedGraph graph) {
        this.graph = graph;
    }

    /**
     * The graph's nodes, copied so that traversals may run while they are walked.
     */
    protected List<Node> nodes() {
        List<Node> nodes = new ArrayList<Node>();
        // With no graph the list is empty, so rules loop zero times.
        if (graph != null) {
            nodes.addAll(graph.getNodes());
        }
        return nodes;
    }

    /**
     * Adds to the list the types of the nodes that the last traversal from root reached, but root.
     */
    protected void addReached(DirectedGraph traversed, Node root, Vector found) {
        Iterator iterator = traversed.getNodes().iterator();
        while (iterator.hasNext()) {
            Node node = (Node) iterator.next();
            // Non-white nodes are those the last traversal visited; types already in the list are
            // skipped, so each appears once.
            if (node != root && !algorithms.isWhite(node) && !found.contains(node.getType())) {
                found.add(node.getType());
            }
        }
    }
}
