/*
 * Stores a directed graph of Node objects as a map from each node to the set of its successors,
 * and answers lookups by identity, by position or by label. A node must be added with addNode
 * before any edge that touches it, because addEdge rejects unknown endpoints. Successor sets are
 * hash sets, so adding the same edge twice keeps one copy. Node does not override equals or
 * hashCode, so two Node objects wrapping the same type are separate vertices.
 */
package obtero.concerns.rules.coupling.graph;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class DirectedGraph implements Graph {
    /**
     * Every key maps to a non-null set, which hasNode relies on. Node order follows HashMap
     * iteration, not insertion order.
     */
    private HashMap edges = new HashMap(); // K = node, V = successor nodes

    public void addNode(Node node) throws Exception {
        if (!hasNode(node)) {
            HashSet newNodeList = new HashSet();
            edges.put(node, newNodeList);
        } else {
            throw new Exception("Node " + node + " exists in graph.");
        }
    }

    public void addEdge(Edge edge) throws Exception {
        Node sourceNode = edge.getSourceNode();
        Node destinationNode = edge.getDestinationNode();
        // A null set means the source node is unknown. Self-loops pass both checks and are stored.
        HashSet nodeList = (HashSet) edges.get(sourceNode);
        if (nodeList != null) {
            if (hasNode(destinationNode)) {
                nodeList.add(destinationNode);
            } else {
                throw new Exception("Node not found: " + destinationNode);
            }
        } else {
            throw new Exception("Node not found: " + sourceNode);
        }
    }

    public boolean hasNode(Node node) {
        HashSet nodes = (HashSet) edges.get(node);
        if (nodes != null) {
            return true;
        }
        return false;
    }

    public Node getNode(int index) {
        Set nodes = edges.keySet();
        // The loop steps index+1 times, so index 2 returns the third node in HashMap order, and
        // that order can shift after addNode. A negative index runs no steps and returns null.
        if (index >= nodes.size()) {
            return null;
        } else {
            Node node = null;
            Iterator iterator = nodes.iterator();
            for (int i = 0; i <= index; i++) {
                node = (Node) iterator.next();
            }
            return node;

        }
    }

    public Node getNode(String nodeLabel) {
        Set nodes = edges.keySet();
        if (nodes == null) {
            return null;
        }
        Iterator iterator = nodes.iterator();
        while (iterator.hasNext()) {
            Node node = (Node) iterator.next();
            // Matches the fully qualified name ignoring case and returns the first hit in
            // iteration order. A null label matches nothing, so the method returns null.
            if(node.getLabel().equalsIgnoreCase(nodeLabel)){
                return node;
            }
        }
        return null;
    }

    /**
     * Returns the map's live key view, not a copy.
     */
    public Set getNodes() {
        return edges.keySet();
    }

    public int numberOfNodes() {
        return edges.size();
    }

    /**
     * Returns the live successor set, or null for a node not in the graph.
     */
    public Set getSuccessorNodes(Node node) {
        return (Set) edges.get(node);
    }

    @Override
    public String toString() {
        // Each line reads like "A -> B, C, " using simple element names. A node with no successors
        // gives "A -> ".
        String graphText = "";
        Set nodes = getNodes();
        Iterator iterator = nodes.iterator();
        while (iterator.hasNext()) {
            Node node = (Node) iterator.next();
            graphText += node + " -> ";
            Set successors = getSuccessorNodes(node);
            Iterator iteratorSucessors = successors.iterator();
            while (iteratorSucessors.hasNext()) {
                Node successor = (Node) iteratorSucessors.next();
                graphText += successor + ", ";
            }
            graphText += "\n";
        }
        return graphText;
    }
}
