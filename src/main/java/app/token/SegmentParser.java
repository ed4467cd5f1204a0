/*
 * Splits a container string into segments at each match of a pooled pattern, parses each piece
 * with Segment.parse, and wraps them in a SegmentSequence.
 */
package app.token;

import app.common.text.StringChecks;

import com.vasco.message.exception.SecureMessagingSDKException;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import strings.StringPool;

final class SegmentParser {
    private static final Pattern SEGMENT_PATTERN = Pattern.compile(StringPool.get(526));

    /**
     * Empty input or no match fails with -4841; the category of the first parsed segment becomes
     * the category applied to the whole sequence.
     */
    static SegmentSequence parse(String containerSegmentData, int version) throws SecureMessagingSDKException {
        if (StringChecks.isEmpty(containerSegmentData)) {
            throw new SecureMessagingSDKException(-4841);
        }
        Matcher segmentMatcher = SEGMENT_PATTERN.matcher(containerSegmentData);
        // start offsets of every segment in the container
        LinkedList<Integer> segmentIndices = new LinkedList<Integer>();
        while (segmentMatcher.find()) {
            segmentIndices.add(segmentMatcher.start());
        }
        if (segmentIndices.isEmpty()) {
            throw new SecureMessagingSDKException(-4841);
        }
        List<Segment> segments = SegmentParser.splitSegments(containerSegmentData, version, segmentIndices);
        return new SegmentSequence(segments, segments.get(0).getCategoryCode(), version);
    }

    /**
     * Each piece runs from its start offset to the next start, the last to the end: with starts 0,
     * 5 and 9 in a 12-character string the pieces are [0,5), [5,9) and [9,12). Text before the
     * first match is dropped.
     */
    private static List<Segment> splitSegments(String containerSegmentData, int version, List<Integer> indices) throws SecureMessagingSDKException {
        int size = indices.size();
        LinkedList<Segment> segments = new LinkedList<Segment>();
        for (int i = 0; i < size; ++i) {
            segments.add(Segment.parse(i == size - 1 ? containerSegmentData.substring(indices.get(i)) : containerSegmentData.substring(indices.get(i), indices.get(i + 1)), version));
        }
        return segments;
    }

    static Matcher matcher(String input) {
        return SEGMENT_PATTERN.matcher(input);
    }
}
