/*
 * Declares node-level graph operations. Successor lookup is only on DirectedGraph, which the
 * traversal methods take directly.
 */
package obtero.concerns.rules.coupling.graph;

import java.util.Set;

public interface Graph {
    void addNode(Node node) throws Exception;

    void addEdge(Edge edge) throws Exception;

    boolean hasNode(Node node);

    Node getNode(int i);

    Set getNodes();

    int numberOfNodes();
}
