/*
 * Card payment whose pay does nothing and whose refund zeroes the inherited amount.
 */
package shop;

public class CardPayment extends Payment {
	String card;

	void pay() { }
	void refund() { super.refund(); }
}
