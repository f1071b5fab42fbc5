package app.core.base.constant;

/**
 * Values of the server's type fields.
 */
public class Constants {
    /**
     * The type fields arrive as text, so these are compared as strings, not numbers.
     */
    public static final String TYPE_GAME = "1";
    public static final String TYPE_STREAM = "2";
}
