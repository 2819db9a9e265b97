/*
 * Charging wraps the amount in a new Receipt and does nothing else.
 */
package shop;

public class PaymentGateway {
	Receipt charge(int amount) { return new Receipt(amount); }
}
