/*
 * Payment kind whose pay does nothing; refund is inherited and zeroes the amount.
 */
package shop;

public class CashPayment extends Payment {
	void pay() { }
}
