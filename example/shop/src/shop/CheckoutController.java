/*
 * Checks out by handing the cart to its own CheckoutService, which charges the cart's item count.
 */
package shop;

public class CheckoutController {
	CheckoutService service = new CheckoutService();

	void checkout(Cart cart) { service.placeOrder(cart); }
}
