/*
 * Stand-in for the string pool that the code reads its own strings from. The real pool can't be
 * had; this one serves values of its own, chosen only from what the calling code states about
 * each entry, so that the segment format it writes can be read back. It decodes nothing.
 */
package strings;

public final class StringPool {
    /** The two-character flag marker; a flag, type or category letter follows it. */
    private static final String MARKER = "~~";

    private StringPool() {
    }

    /**
     * Nothing reads back what it is given, so it keeps nothing.
     */
    public static void register(Class<?> owner, int entry) {
    }

    public static String get(int entry) {
        switch (entry) {
            case 418:
            case 483:
            case 488:
                return "";
            case 419:
                return ".";
            case 484:
                return MARKER + "S";
            case 485:
                return MARKER + "I";
            case 486:
                return MARKER + "A";
            case 487:
            case 490:
            case 492:
            case 628:
                return MARKER;
            case 489:
                return "~SIANBGKRCDL0123456789abcdef";
            case 491:
                return MARKER + "N";
            case 526:
                return "(" + MARKER + "[LCD])?" + MARKER + "[NS]";
            default:
                throw new IllegalArgumentException("no pooled string " + entry);
        }
    }
}
