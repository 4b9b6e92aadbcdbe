package stubs.server;

/** Backend replacement: accounts and user centre (issue 5 paths not in BackendServer). */
public class AccountRoutes {

    AccountRoutes(BackendServer s) {
    }
}
