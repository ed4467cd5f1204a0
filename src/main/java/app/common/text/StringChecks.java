package app.common.text;

/**
 * Checks on text.
 */
public final class StringChecks {
    private StringChecks() {
    }

    /**
     * True for null and for empty text.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
