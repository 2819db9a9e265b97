/*
 * Charges the cart's item count, not a price, through its own gateway and ignores the returned
 * Receipt.
 */
package shop;

public class CheckoutService {
	PaymentGateway gateway = new PaymentGateway();

	void placeOrder(Cart cart) { gateway.charge(cart.items); }
}
