package ua.calmenia.api;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads String responses as the body's plain text, such as the "Created" that a vote gets back.
 * The Gson converter would reject text that is not quoted JSON. Every other type is left to the
 * next factory.
 */
public class GsonStringConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    // string() reads the whole body and closes it.
                    return value.string();
                }
            };
        }
        return null;
    }
}
