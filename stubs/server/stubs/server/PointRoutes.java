package stubs.server;

/** Backend replacement: points, transfers, payments, shop application and the partner network. */
public class PointRoutes {

    PointRoutes(BackendServer s) {
    }
}
