// Stand-in for Twitter Kit (a host sign-in service, not runnable here): receives a call's outcome.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
