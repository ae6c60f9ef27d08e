package app.config;

public class Config {

    /**
     * Default timeout in milliseconds; a public static field, so any code can change it.
     */
    public static long timeoutMillis = 200;

    /**
     * Base URL of the API server that Retrofit resolves endpoint paths against.
     */
    public static String baseUrl = "https://api.example/api/";

}
