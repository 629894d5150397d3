package net.galravia.sdk.server.core.secured;

import android.support.annotation.NonNull;

/**
 * List of protocol that can be using for secured socket connection like https
 */
enum SSLProtocol { TLS("TLS"), SSL("SSL");

    private final String mProtocolName;

    SSLProtocol(@NonNull String protocolName) {
        mProtocolName = protocolName;
    }

    /**
     * The returned name goes straight to SSLContext.getInstance, so it must stay a standard
     * protocol name.
     */
    @Override public String toString() {
        return mProtocolName;
    }
}
