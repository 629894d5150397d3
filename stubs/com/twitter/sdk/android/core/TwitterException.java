// Stand-in for Twitter Kit (a host sign-in service, not runnable here): a Twitter error.
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {

    public TwitterException(String message) {
        super(message);
    }
}
