package stubs.server;

/** Backend replacement: cart, checkout, addresses, orders, reviews and favourites. */
public class OrderRoutes {

    OrderRoutes(BackendServer s) {
    }
}
