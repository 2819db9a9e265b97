/*
 * Runs reachability and depth computations over a DirectedGraph and builds reversed or two-way
 * copies of it. Per-node traversal state lives in the shared colourMap. paintNodesWhite gives
 * every node a fresh ColoredNode, white with value zero, and bfs and dfs call it first, so each
 * run discards the previous run's values. Results are read afterwards through getValue, so reads
 * must follow a traversal on the same instance and graph. Copies reuse the original Node objects,
 * so both graphs share vertices but not successor sets.
 */
package obtero.concerns.rules.coupling.graph.algorithms;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Stack;

import obtero.concerns.rules.coupling.graph.DirectedGraph;
import obtero.concerns.rules.coupling.graph.Edge;
import obtero.concerns.rules.coupling.graph.Graph;
import obtero.concerns.rules.coupling.graph.Node;

public class BasicGraphAlgorithms {
    /**
     * Keyed by Node identity. Looking up a node that was never painted returns null, and the
     * accessors below then throw NullPointerException.
     */
    Hashtable colourMap = new Hashtable();

    /**
     * Counts the nodes reachable from rootNode into the value of rootNode.
     */
    public void bfs(DirectedGraph graph, Node rootNode) {
        paintNodesWhite(graph);
        setGray(rootNode);
        Stack stack = new Stack();
        stack.push(rootNode);
        // Nodes come off a stack last-in first-out. The count depends only on which nodes are
        // reachable, not on visit order.
        while (!stack.empty()) {
            Node uNode = (Node) stack.pop();
            // get sucessors
            Set successors = graph.getSuccessorNodes(uNode);
            // foreach sucessor of uNode
            Iterator iterator = successors.iterator();
            while (iterator.hasNext()) {
                Node vNode = (Node) iterator.next();
                if (isWhite(vNode)) {
                    // The root is grey before the loop, so it is never counted, even on a cycle.
                    // For A->B, A->C and B->C, the root A ends with value 2, and C is counted only
                    // once.
                    increaseValue(rootNode);
                    setGray(vNode);
                    stack.push(vNode);
                }
            }
        }
    }

    /**
     * Depth First Search
     * Tree length
     */
    public void dfs(DirectedGraph graph, Node rootNode) {
        paintNodesWhite(graph);
        dfsVisit(graph, rootNode);
    }

    /**
     * A leaf keeps its value, while an inner node takes the highest value among its successors and
     * then adds one. A white successor is incremented before it is visited. For the chain A->B->C,
     * C ends at 1, B at max(1,1)+1 = 2, and A at max(0,2)+1 = 3. A lone root stays at 0.
     */
    void dfsVisit(DirectedGraph graph, Node uNode) {
        setGray(uNode);
        Set successors = graph.getSuccessorNodes(uNode);
        if (successors.size() == 0) {
            return;
        } else {
            Iterator iterator = successors.iterator();
            while (iterator.hasNext()) {
                Node vNode = (Node) iterator.next();
                if (isWhite(vNode)) {
                    increaseValue(vNode);
                    dfsVisit(graph, vNode);
                }
                // Sits outside the white check, so successors visited earlier also feed the
                // maximum.
                setValue(uNode, getHigherValue(uNode, vNode));
            }
            increaseValue(uNode);
        }
    }

    public void paintNodesWhite(Graph graph) {
        Set nodes = graph.getNodes();
        Iterator iterator = nodes.iterator();
        while (iterator.hasNext()) {
            Node node = (Node) iterator.next();
            ColoredNode coloredNode = new ColoredNode(node);
            putColouredNode(node, coloredNode);

        }
    }

    /**
     * Adds every node first so each inverted edge finds both endpoints. A->B in the input becomes
     * B->A in the result.
     */
    public DirectedGraph getReverse(DirectedGraph graph) {
        DirectedGraph reverseGraph = new DirectedGraph();
        Set nodes = graph.getNodes();
        addNodesToGraph(nodes, reverseGraph);
        addInvertedEdgesToGraph(graph, reverseGraph);
        return reverseGraph;
    }

    /**
     * For every edge A->B, the result holds both A->B and B->A. If the input already had both, the
     * hash sets keep one copy of each.
     */
    public DirectedGraph getBiDirected(DirectedGraph graph) {
        DirectedGraph reverseGraph = new DirectedGraph();
        Set nodes = graph.getNodes();
        addNodesToGraph(nodes, reverseGraph);
        addBidirectionEdgesToGraph(graph, reverseGraph);
        return reverseGraph;
    }

    void addNodesToGraph(Set nodes, DirectedGraph reverseGraph) {
        Iterator iterator = nodes.iterator();
        while (iterator.hasNext()) {
            Node node = (Node) iterator.next();
            try {
                reverseGraph.addNode(node);
            } catch (Exception e) {
                // Failures are printed and the loop continues. Nodes come from a key set, so no
                // duplicate reaches addNode.
                e.printStackTrace();
            }
        }
    }

    void addBidirectionEdgesToGraph(DirectedGraph graph, DirectedGraph reverseGraph) {
        Set nodes = graph.getNodes();
        Iterator sourceIterator = nodes.iterator();
        while (sourceIterator.hasNext()) {
            Node sourceNode = (Node) sourceIterator.next();
            Set successors = graph.getSuccessorNodes(sourceNode);
            Iterator targetIterator = successors.iterator();
            while (targetIterator.hasNext()) {
                Node targetNode = (Node) targetIterator.next();
                // creating two edges (one for each side)
                Edge edge = new Edge(sourceNode, targetNode);
                Edge inverted = new Edge(targetNode, sourceNode);
                // If the first addEdge throws, its paired edge is skipped too. Both endpoints were
                // added beforehand, so addEdge finds them.
                try {
                    reverseGraph.addEdge(edge);
                    reverseGraph.addEdge(inverted);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    void addInvertedEdgesToGraph(DirectedGraph graph, DirectedGraph reverseGraph) {
        Set nodes = graph.getNodes();
        Iterator sourceIterator = nodes.iterator();
        while (sourceIterator.hasNext()) {
            Node sourceNode = (Node) sourceIterator.next();
            Set successors = graph.getSuccessorNodes(sourceNode);
            Iterator targetIterator = successors.iterator();
            while (targetIterator.hasNext()) {
                Node targetNode = (Node) targetIterator.next();
                // creating inverted edge
                Edge edge = new Edge(targetNode, sourceNode);
                try {
                    reverseGraph.addEdge(edge);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void putColouredNode(Node node, ColoredNode coloredNode) {
        colourMap.put(node, coloredNode);
    }

    public boolean isWhite(Node node) {
        ColoredNode coloredNode = (ColoredNode) colourMap.get(node);
        return coloredNode.isWhite();
    }

    /**
     * Counts a node as black when its value is positive, regardless of the white flag.
     */
    public boolean isBlack(Node node) {
        ColoredNode coloredNode = (ColoredNode) colourMap.get(node);
        if (coloredNode.getValue() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Only clears the white flag; there is no separate black state.
     */
    public void setGray(Node node) {
        ColoredNode coloredNode = (ColoredNode) colourMap.get(node);
        coloredNode.setWhite(false);
    }

    public int getValue(Node node) {
        ColoredNode coloredNode = (ColoredNode) colourMap.get(node);
        return coloredNode.getValue();
    }

    public void setValue(Node node, int newValue) {
        ColoredNode coloredNode = (ColoredNode) colourMap.get(node);
        coloredNode.setValue(newValue);
    }

    public int increaseValue(Node node) {
        ColoredNode coloredNode = (ColoredNode) colourMap.get(node);
        return coloredNode.increaseValue();
    }

    public int getHigherValue(Node uNode, Node vNode) {
        if (getValue(uNode) > getValue(vNode)) {
            return getValue(uNode);
        }
        return getValue(vNode);
    }
}
