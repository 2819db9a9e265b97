package obtero.concerns.rules.coupling.graph;

/**
 * A directed edge: the source node depends on the destination node.
 */
public class Edge {
    private Node sourceNode;
    private Node destinationNode;

    /**
     * Neither endpoint is checked here. DirectedGraph.addEdge rejects any endpoint that is not a
     * node of its graph.
     */
    public Edge(Node source, Node destination) {
        this.sourceNode = source;
        this.destinationNode = destination;
    }

    public Node getSourceNode() {
        return sourceNode;
    }

    public Node getDestinationNode() {
        return destinationNode;
    }
}
