/*
 * Unwraps each response body from an ApiResult envelope before Retrofit passes it to callers. For
 * a requested type T, it asks the next converter for ApiResult<T> and returns only its data. On
 * failure it throws an IOException carrying the error's Message, so Retrofit reports the call
 * through onFailure.
 */
package app.network;

import app.model.ApiResult;

import com.google.gson.reflect.TypeToken;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class ResultConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type,
                                                            final Annotation[] annotations,
                                                            final Retrofit retrofit) {
        // Asking for the next converter after this one prevents the factory from calling itself;
        // User, for example, is requested as ApiResult<User>.
        final Converter<ResponseBody, ApiResult<?, ?>> delegate = retrofit.nextResponseBodyConverter(
                this, TypeToken.getParameterized(ApiResult.class, type).getType(), annotations);

        return new Converter<ResponseBody, Object>() {

            @Override
            public Object convert(ResponseBody responseBody) throws IOException {
                return unwrap(delegate, responseBody);
            }
        };
    }

    /**
     * Returns the data on success; otherwise the error's message fails the call, so it reaches
     * onError.
     */
    private static Object unwrap(Converter<ResponseBody, ApiResult<?, ?>> converter, ResponseBody responseBody) throws IOException {
        ApiResult<?, ?> result = converter.convert(responseBody);
        if (!result.isSuccess())
            throw new IOException(result.getError().get("Message").asString());
        // Callers get the bare data object, not the envelope.
        return result.getData();
    }
}
