/*
 * Records the charged amount given to the constructor.
 */
package shop;

public class Receipt {
	int amount;

	Receipt(int amount) { this.amount = amount; }
}
