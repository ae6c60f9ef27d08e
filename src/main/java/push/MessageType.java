package push;

/**
 * Kinds of push message; getValue() is the message's "type" data field.
 */
public enum MessageType {
    /**
     * getValue() is text, so a "type" field matches DOWNLOAD only as the string "6".
     */
    NORMAL_MESSAGE("1"), URL("2"), SMS_MESSAGE("3"), REGISTER("4"), IMAGE_MESSAGE("5"), DOWNLOAD("6"), URL_INDIRECT("7");

    private final String value;

    MessageType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
