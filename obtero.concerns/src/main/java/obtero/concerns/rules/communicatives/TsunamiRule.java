/*
 * Marks as sources the types whose dependencies reach at least the upper threshold of the
 * concern's other types, and as waves the types a source reaches that are not sources.
 */
package obtero.concerns.rules.communicatives;

import java.util.Iterator;
import java.util.Vector;

import obtero.concerns.rules.RulePreferences;
import obtero.concerns.rules.coupling.graph.Node;

/**
 * Finds types whose dependencies reach, directly or not, at least the threshold of the concern's
 * other types: bfs counts them.
 */
public class TsunamiRule extends CommunicativeConcernRule {
    private Vector sources = new Vector();
    private Vector waves = new Vector();

    public TsunamiRule(String name, String concern, RulePreferences preferences) {
        super(name, concern, preferences);
    }

    public boolean execute() {
        Vector reached = new Vector();
        // A null graph gives no nodes, so execute returns false. For Ui to Service to Repo, Ui
        // reaches two types and is a source at threshold 2, with Service and Repo as waves.
        for (Node source : nodes()) {
            algorithms.bfs(graph, source);
            if (algorithms.getValue(source) >= getUpperThreshold()) {
                sources.add(source.getType());
                addReached(graph, source, reached);
            }
        }
        reached.removeAll(sources);
        waves.addAll(reached);
        return sources.size() > 0;
    }

    public Iterator sources() {
        return sources.iterator();
    }

    public Iterator waves() {
        return waves.iterator();
    }
}
