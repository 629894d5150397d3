// Part of the stub server (see StubServer): routes of the app's API, comments, hotline and shop servers.
package stubserver;

import com.google.gson.JsonObject;

final class AppRoutes {

    AppRoutes(JsonObject seed) {
    }

    void register(StubServer server) {
    }
}
