package app.json;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The one Gson of the app; the server names its JSON fields in UpperCamelCase.
 */
public class GsonProvider {

    /**
     * UPPER_CAMEL_CASE maps a field userId to the JSON key UserId, as the test's {"UserId":"7"}
     * shows.
     */
    private static final Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
            .create();

    public static Gson getGson() {
        return gson;
    }
}
