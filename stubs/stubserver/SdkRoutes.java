// Part of the stub server (see StubServer): routes of the Galravia SDK's server.
package stubserver;

import com.google.gson.JsonObject;

final class SdkRoutes {

    SdkRoutes(JsonObject seed) {
    }

    void register(StubServer server) {
    }
}
