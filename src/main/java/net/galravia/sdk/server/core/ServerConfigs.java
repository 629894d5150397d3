package net.galravia.sdk.server.core;

import net.galravia.sdk.GalraviaSDK;

class ServerConfigs {

    /**
     * Checks that logging is enabled
     *
     * @return <code>true</code> if logging must be initialized, <code>false</code> otherwise
     */
    static boolean isLoggingEnabled() {
        // Read on every call, so logging follows the SDK debug flag at once.
        return GalraviaSDK.MANAGER.isDebug();
    }
}
