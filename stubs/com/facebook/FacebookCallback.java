// Stand-in for the Facebook SDK (a host sign-in/share service, not runnable here): receives a login or share outcome.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
