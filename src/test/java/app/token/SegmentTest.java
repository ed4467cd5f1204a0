/*
 * Tests Segment's written form, its parse back to text, flags and codes, and the error codes for
 * bad input. Constructor booleans map to isRequired, isRepeatable and isExtended in that order.
 * The text is always written through Encodings, so the parsed original matches what was given.
 */
package app.token;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.common.text.Encodings;

import com.vasco.message.exception.SecureMessagingSDKException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import strings.StringPool;

class SegmentTest {
    private static final int VERSION = Encodings.defaultVersion();

    /**
     * Passes only if the call throws SecureMessagingSDKException with this exact code. Any other
     * exception type, or no exception, fails the test. SegmentSequenceTest reuses it.
     */
    static void assertCode(int code, Executable call) {
        assertEquals(code, assertThrows(SecureMessagingSDKException.class, call).getErrorCode());
    }

    @Test
    void writesFlagsTypeAndCategoryBeforeTheText() throws Exception {
        String text = Encodings.forVersion(VERSION).encode("hi");
        // The expected order is: the three flag entries, then entry 487 with the type letter, then
        // entry 492 with the category letter, then the hex text.
        Segment all = new Segment("hi", true, true, true, 'K', 'D');
        assertEquals(StringPool.get(484) + StringPool.get(485) + StringPool.get(486)
                + StringPool.get(487) + "K" + StringPool.get(492) + "D" + text, all.toString());
        // no flags and blank codes write the text alone
        assertEquals(text, new Segment("hi", ' ').toString());
    }

    @Test
    void refusesABadTypeBeforeABadCategory() {
        // Both codes are bad here, yet the type error -4840 is the one reported.
        assertCode(-4840, () -> new Segment("hi", false, false, false, 'X', 'X'));
        assertCode(-4839, () -> new Segment("hi", false, false, false, 'B', 'X'));
    }

    @Test
    void parseGivesBackTextFlagsTypeAndCategory() throws Exception {
        // The text holds entry 490 and non-ASCII letters. Only its hex form is written, so it
        // cannot be mistaken for markers.
        String text = "Grüße " + StringPool.get(490) + "S ✓";
        Segment parsed = Segment.parse(new Segment(text, true, false, true, 'G', 'C').toString(), VERSION);
        assertEquals(text, parsed.getOriginal());
        assertTrue(parsed.isRequired());
        assertFalse(parsed.isRepeatable());
        assertTrue(parsed.isExtended());
        assertEquals('G', parsed.getTypeCode());
        assertEquals('C', parsed.getCategoryCode());
        // A null input is not an error: it parses to a segment whose original is "".
        assertEquals("", Segment.parse(null, VERSION).getOriginal());
    }

    @Test
    void parseRefusesTextThatBreaksItsRules() throws Exception {
        String text = new Segment("hi", ' ').toString();
        assertCode(-4841, () -> Segment.parse("hi there", VERSION));
        // A flag after the text is refused; flags must come before it.
        assertCode(-4841, () -> Segment.parse(text + StringPool.get(484), VERSION));
        assertCode(-4841, () -> Segment.parse(StringPool.get(490), VERSION));
        assertCode(-4841, () -> Segment.parse(StringPool.get(490) + "a" + text, VERSION));
        // "hi" encodes to 4 hex digits, and the extra "a" makes 5. That is not whole hexadecimal,
        // so decode throws -4841.
        assertCode(-4841, () -> Segment.parse(text + "a", VERSION));
    }

    @Test
    void refusesAnUnknownVersion() {
        // Version 2 is unknown, so Encodings.forVersion throws IllegalArgumentException rather
        // than an error code.
        assertThrows(IllegalArgumentException.class, () -> new Segment("hi", false, false, false, ' ', ' ', VERSION + 1));
        // Even empty text is refused under an unknown version.
        assertThrows(IllegalArgumentException.class, () -> Segment.parse("", VERSION + 1));
    }
}
