/*
 * Keeps a total that add raises by one and remove lowers by one, whatever the item; log prints the
 * id.
 */
package shop;

public class Order {
	int id;
	int total;
	String customer;

	void add(String item) { total++; }
	void remove(String item) { total--; }
	int total() { return total; }
	void log() { System.out.println("order " + id); }
}
