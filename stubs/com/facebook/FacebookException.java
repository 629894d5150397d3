// Stand-in for the Facebook SDK (a host sign-in/share service, not runnable here): an SDK error.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
