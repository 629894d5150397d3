// Small working replacement for Merlin (not served): told when the network is lost.
package com.novoda.merlin.registerable.disconnection;

public interface Disconnectable {
    void onDisconnect();
}
