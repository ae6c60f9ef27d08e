package app.config;

public class Config {

    /**
     * Default timeout in milliseconds; a public static field, so any code can change it.
     */
    public static long timeoutMillis = 200;

}
