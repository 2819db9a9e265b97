/*
 * Holds an invoice number and amount; print writes only the number, and send and archive do
 * nothing.
 */
package shop;

public class Invoice {
	int number;
	int amount;

	void print() { System.out.println("invoice " + number); }
	void send() { }
	void archive() { }
}
