/*
 * Fills the api field of an AllPollFragment from a Provider, either through an instance built with
 * create and then injectMembers, or through the static injectApi. injectMembers rejects a null
 * target with a NullPointerException, while injectApi has no such check. Each call asks the
 * provider anew, so the provider decides whether the same Api is reused.
 */
package ua.calmenia.ui.allpoll;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;

/**
 * <p>
 * Generated class from Dagger. Do not modify!
 */
public final class AllPollFragment_MembersInjector implements MembersInjector<AllPollFragment> {
    private final Provider<Api> apiProvider;

    public AllPollFragment_MembersInjector(Provider<Api> apiProvider){  
        this.apiProvider = apiProvider;
    }

    public static MembersInjector<AllPollFragment> create(Provider<Api> apiProvider){
        return new AllPollFragment_MembersInjector(apiProvider);
    }

    @Override
    public void injectMembers(AllPollFragment target) {
        if (target == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        target.api = apiProvider.get();
    }

    public static void injectApi(AllPollFragment instance, Provider<Api> apiProvider) {
        instance.api = apiProvider.get();
    }
}
