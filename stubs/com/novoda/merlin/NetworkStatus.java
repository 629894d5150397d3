// Small working replacement for Merlin (not served): whether a network connection is available.
package com.novoda.merlin;

public final class NetworkStatus {

    private final boolean available;

    NetworkStatus(boolean available) {
        this.available = available;
    }

    public static NetworkStatus newAvailableInstance() {
        return new NetworkStatus(true);
    }

    public static NetworkStatus newUnavailableInstance() {
        return new NetworkStatus(false);
    }

    public boolean isAvailable() {
        return available;
    }

    @Override
    public String toString() {
        return available ? "AVAILABLE" : "UNAVAILABLE";
    }
}
