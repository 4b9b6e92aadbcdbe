package stubs.server;

import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;
import java.util.Map;

/** Makes a path of the running backend replacement answer a body that is no JSON object (as an error page on the way would). */
public final class Answers {

    private Answers() {
    }

    /** The path answers the text (as a bare JSON string) until the returned runnable puts its own answer back. */
    public static Runnable unparsable(String path, String text) {
        return answer(path, r -> new ShopRoutes.Bare(text));
    }

    /** The path fails (status 500, as a server down behind a proxy) until the returned runnable puts its own answer back. */
    public static Runnable failing(String path) {
        return answer(path, r -> {
            throw new IllegalStateException("down");
        });
    }

    private static Runnable answer(String path, BackendServer.Api answer) {
        BackendServer server = BackendServer.start();
        Map<String, Object> api = ReflectionHelpers.getField(server, "api");
        String key = path.toLowerCase(Locale.ROOT);
        Object own = api.get(key);
        server.on(path, answer);
        return () -> api.put(key, own);
    }
}
