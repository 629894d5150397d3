package ua.calmenia.api;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ua.calmenia.App;
import ua.calmenia.db.SharedPreferencesHelper;

/**
 * Adds the headers every request of the app's servers carries: JSON as the accepted type and,
 * once the user has signed in, the user's token as the Token header. The token is read for each
 * request, so a sign-in or sign-out takes effect at once.
 */
public class HeaderInterceptor implements Interceptor {

    private static final String HEADER_ACCEPT = "Accept";
    private static final String HEADER_TOKEN = "Token";
    private static final String JSON = "application/json";

    /**
     * Reads the same preferences file as the injected helper. Made on the first request, since
     * the interceptor is built while Dagger is still building the Api.
     */
    private SharedPreferencesHelper mSharedPreferencesHelper;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder()
                .header(HEADER_ACCEPT, JSON);
        String token = getSharedPreferencesHelper().getToken();
        if (token != null) {
            builder.header(HEADER_TOKEN, token);
        }
        return chain.proceed(builder.build());
    }

    private synchronized SharedPreferencesHelper getSharedPreferencesHelper() {
        if (mSharedPreferencesHelper == null) {
            mSharedPreferencesHelper = new SharedPreferencesHelper(App.getContext(), new Gson());
        }
        return mSharedPreferencesHelper;
    }
}
