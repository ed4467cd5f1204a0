/*
 * Holds an ordered list of segments that share one category and encoding version, built from a
 * parsed container or a caller's list, and renders them with the category written once in front.
 */
package app.token;

import app.common.text.StringChecks;

import com.vasco.message.exception.SecureMessagingSDKException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;

import strings.StringPool;

public class SegmentSequence
implements TokenPair.Component {
    private static final List<Character> CATEGORY_CODES = Arrays.asList('L', 'C', 'D');
    private final List<Segment> segments = new ArrayList<Segment>();

    /**
     * Rebuilds each segment from its original text, re-encoding with the given version and forcing
     * the shared category; a null or empty list throws -4864, and a segment with empty original
     * text throws -4865.
     */
    public SegmentSequence(List<Segment> segments, char category, int version) throws SecureMessagingSDKException {
        if (segments == null || segments.isEmpty()) {
            throw new SecureMessagingSDKException(-4864);
        }
        for (Segment s : segments) {
            if (StringChecks.isEmpty(s.getOriginal())) {
                throw new SecureMessagingSDKException(-4865);
            }
            this.segments.add(new Segment(s.getOriginal(), s.isRequired(), s.isRepeatable(), s.isExtended(), s.getTypeCode(), category, version));
        }
    }

    /**
     * Counts pattern matches and returns true only for two or more, so empty or single-segment
     * text gives false.
     */
    public static boolean hasMultipleSegments(String segmentContents) {
        Matcher matcher = SegmentParser.matcher(segmentContents);
        int count = 0;
        while (matcher.find()) {
            ++count;
        }
        return count > 1;
    }

    public static SegmentSequence parse(String data, int version) throws SecureMessagingSDKException {
        return SegmentParser.parse(data, version);
    }

    public char getCategoryCode() {
        return this.segments.get(0).getCategoryCode();
    }

    /**
     * The category prefix is written only for L, C or D; each segment's render output then follows
     * in order.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        char category = this.getCategoryCode();
        if (CATEGORY_CODES.contains(category)) {
            builder.append(StringPool.get(628)).append(category);
        }
        for (Segment s : this.segments) {
            builder.append(s.render());
        }
        return builder.toString();
    }
}
