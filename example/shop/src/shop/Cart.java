/*
 * Counts added items without storing them; clear resets the count and log prints the owner.
 */
package shop;

public class Cart {
	int items;
	String owner;

	void addItem(String item) { items++; }
	void clear() { items = 0; }
	void log() { System.out.println("cart of " + owner); }
}
