package ua.calmenia.api;

/**
 * Client of the onthe.io statistics host. AppModule builds it, but the app calls none of its
 * requests, so it declares none.
 */
public interface OntheioApi {
}
