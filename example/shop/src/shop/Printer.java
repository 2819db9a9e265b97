/*
 * Printing delegates to the invoice's own print; preview does nothing.
 */
package shop;

public class Printer {
	void print(Invoice invoice) { invoice.print(); }
	void preview(Invoice invoice) { }
}
