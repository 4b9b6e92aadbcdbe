package stubs.server;

/** Backend replacement: goods, categories, shops, alliance merchants, notices and news. */
public class ShopRoutes {

    ShopRoutes(BackendServer s) {
    }
}
