/*
 * Tests how SegmentSequence writes, reads back and counts its segments. Each sequence is built by
 * one helper with fixed codes and alternating required flags. The written text is compared with
 * pool entries plus Encodings hex text. Failures are checked by error code through
 * SegmentTest.assertCode.
 */
package app.token;

import static app.token.SegmentTest.assertCode;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.common.text.Encodings;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import strings.StringPool;

class SegmentSequenceTest {
    private static final int VERSION = Encodings.defaultVersion();

    private static SegmentSequence sequence(char category, String... texts) throws Exception {
        Segment[] segments = new Segment[texts.length];
        for (int i = 0; i < texts.length; ++i) {
            // Odd indexes are required, so for "one", "two" only the second is required. That is
            // why its expected text starts with entry 484, the flag SegmentTest expects first for
            // a required segment.
            segments[i] = new Segment(texts[i], i % 2 == 1, false, false, 'B', 'C');
        }
        return new SegmentSequence(List.of(segments), category, VERSION);
    }

    @Test
    void writesTheCategoryOnceBeforeTheSegments() throws Exception {
        Encodings encoding = Encodings.forVersion(VERSION);
        // Each segment was built with category 'C', yet the expected text has no category after
        // the type letter "B". Only the sequence's own 'L' is written, once at the front.
        assertEquals(StringPool.get(628) + "L"
                + StringPool.get(491) + StringPool.get(487) + "B" + encoding.encode("one")
                + StringPool.get(484) + StringPool.get(487) + "B" + encoding.encode("two"),
                sequence('L', "one", "two").toString());
        // A blank category ' ' writes no category prefix at all.
        assertEquals(StringPool.get(491) + StringPool.get(487) + "B" + encoding.encode("one"),
                sequence(' ', "one").toString());
    }

    @Test
    void refusesNoSegmentsOrAnEmptyText() {
        assertCode(-4864, () -> new SegmentSequence(Collections.emptyList(), 'L', VERSION));
        assertCode(-4864, () -> new SegmentSequence(null, 'L', VERSION));
        // The helper builds every Segment before the sequence, so an empty text in the list fails
        // with -4865.
        assertCode(-4865, () -> sequence('L', "one", ""));
    }

    @Test
    void parseGivesBackTheSameTextAndCategory() throws Exception {
        // "twö" is not ASCII, which checks that the UTF-8 hex text survives the round trip.
        String text = sequence('D', "one", "twö", "three").toString();
        SegmentSequence parsed = SegmentSequence.parse(text, VERSION);
        assertEquals(text, parsed.toString());
        assertEquals('D', parsed.getCategoryCode());
        // Empty and null input are parse errors here, unlike Segment.parse(null), which gives an
        // empty segment.
        assertCode(-4841, () -> SegmentSequence.parse("", VERSION));
        assertCode(-4841, () -> SegmentSequence.parse(null, VERSION));
        // a lone segment that is not required has no segment start
        String lone = new Segment("one", 'B').toString();
        assertCode(-4841, () -> SegmentSequence.parse(lone, VERSION));
    }

    @Test
    void hasMultipleSegmentsTellsSeveralFromOne() throws Exception {
        assertTrue(SegmentSequence.hasMultipleSegments(sequence('L', "one", "two").toString()));
        assertFalse(SegmentSequence.hasMultipleSegments(sequence('L', "one").toString()));
    }
}
