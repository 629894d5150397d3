// Small working replacement for Merlin (not served): told when the network comes back.
package com.novoda.merlin.registerable.connection;

public interface Connectable {
    void onConnect();
}
