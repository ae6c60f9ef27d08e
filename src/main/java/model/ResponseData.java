/*
 * Each lookup is wrapped in a Value that converts on demand. A missing key gives a Value of null,
 * which asString reads as "", asBoolean as false, and asInt fails on with NumberFormatException,
 * since it parses "null".
 */
package model;

import java.util.HashMap;

/**
 * A payload read as named values, e.g. get("Status").asInt().
 */
public class ResponseData extends HashMap<String, Object> {

    /**
     * Overloads get for String keys, so get("x") returns a Value, never null; get(Object) from
     * HashMap still returns the raw value.
     */
    public Value get(String key) {
        return new Value(super.get(key));
    }

    public static class Value {

        private final Object value;

        Value(Object value) {
            this.value = value;
        }

        public boolean asBoolean() {
            return Boolean.parseBoolean(String.valueOf(value));
        }

        /**
         * Numbers are truncated, e.g. 3.7 gives 3; any other value is parsed from its text, so "3"
         * gives 3 and "3.0" throws.
         */
        public int asInt() {
            return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(String.valueOf(value));
        }

        public String asString() {
            return value == null ? "" : String.valueOf(value);
        }
    }
}
