/*
 * Holds per-node traversal state for BasicGraphAlgorithms. A white flag starts true and is cleared
 * once the node is reached, and an integer value starts at zero and holds counts or depths.
 */
package obtero.concerns.rules.coupling.graph.algorithms;

import obtero.concerns.rules.coupling.graph.Node;

public class ColoredNode {
    private Node node;
    //Primary paint
    private boolean white = true;
    //Alternative paint
    private int value = 0;

    public ColoredNode(Node node) {
        this.node = node;
    }

    public void setValue(int newValue){
        value = newValue;
    }

    public int getValue(){
        return value;
    }

    public int increaseValue(){
        value++;
        return value;
    }

    public void setNode(Node node) {
        this.node = node;
    }

    public Node getNode() {
        return node;
    }

    public void setWhite(boolean white) {
        this.white = white;
    }

    public boolean isWhite(){
        return this.white;
    }
}
