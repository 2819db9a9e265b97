/*
 * Base of the payment kinds: subclasses supply pay, and refund sets the shared amount to zero.
 */
package shop;

public abstract class Payment {
	int amount;

	abstract void pay();
	void refund() { amount = 0; }
}
