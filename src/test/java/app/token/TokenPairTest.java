/*
 * Checks that TokenPair writes its first part alone when the second is null or a no-argument
 * Segment(). Otherwise entry 419 joins the two parts.
 */
package app.token;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import strings.StringPool;

class TokenPairTest {
    @Test
    void writesTheSeparatorOnlyBeforeASecondPart() throws Exception {
        Segment first = new Segment("one", 'B');
        Segment second = new Segment("two", 'R');
        assertEquals(first + StringPool.get(419) + second, new TokenPair(first, second).toString());
        assertEquals(first.toString(), new TokenPair(first, null).toString());
        assertEquals(first.toString(), new TokenPair(first, new Segment()).toString());
    }
}
