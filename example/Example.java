import app.common.text.Encodings;
import app.token.Segment;
import app.token.SegmentSequence;
import app.token.TokenPair;

import com.vasco.message.exception.SecureMessagingSDKException;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes a Segment of each text on the command line, writes them as a SegmentSequence under
 * category 'L', reads that text back, and pairs the sequence with one more Segment.
 */
public class Example {
    public static void main(String[] args) {
        try {
            int version = Encodings.defaultVersion();
            List<Segment> segments = new ArrayList<Segment>();
            for (String text : args) {
                segments.add(new Segment(text, 'B'));
            }
            SegmentSequence sequence = new SegmentSequence(segments, 'L', version);
            String written = sequence.toString();
            System.out.println("sequence: " + written);
            SegmentSequence parsed = SegmentSequence.parse(written, version);
            System.out.println("parsed:   " + parsed + " (category " + parsed.getCategoryCode() + ")");
            System.out.println("several:  " + SegmentSequence.hasMultipleSegments(written));
            System.out.println("pair:     " + new TokenPair(sequence, new Segment("end", 'R')));
        }
        catch (SecureMessagingSDKException ex) {
            System.out.println("refused: " + ex.getMessage());
            System.exit(1);
        }
    }
}
