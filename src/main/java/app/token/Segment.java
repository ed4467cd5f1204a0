/*
 * Represents one token segment: a payload kept both as its original text and as the form produced
 * by a version-specific encoder, plus required, repeatable and extended flags, a type code and a
 * category code. Instances come either from the constructors, which encode the given text, or from
 * parse, which strips three-character flag prefixes and decodes what remains. render and toString
 * write the flags back ahead of the encoded payload.
 */
package app.token;

import app.common.text.Encodings;

import com.vasco.message.exception.SecureMessagingSDKException;

import strings.StringPool;

public class Segment
implements TokenPair.Component {
    private char typeCode;
    private char categoryCode;
    private String original;
    private String encoded;
    private boolean required;
    private boolean repeatable;
    private boolean extended;
    private int version;

    /**
     * Uses no flags, the blank category and the default encoding version; the type is still
     * validated.
     */
    public Segment(String segmentData, char type) throws SecureMessagingSDKException {
        this(segmentData, false, false, false, type, ' ');
    }

    public Segment(String segmentData, boolean required, boolean repeatable, boolean extended, char type, char category) throws SecureMessagingSDKException {
        this(segmentData, required, repeatable, extended, type, category, Encodings.defaultVersion());
    }

    /**
     * Type and category are checked before encoding, so a bad code throws -4840 or -4839 without
     * running the encoder.
     */
    public Segment(String segmentData, boolean required, boolean repeatable, boolean extended, char type, char category, int version) throws SecureMessagingSDKException {
        this.required = required;
        this.repeatable = repeatable;
        this.extended = extended;
        this.setTypeCode(type);
        this.setCategoryCode(category);
        this.original = segmentData;
        this.encoded = Encodings.forVersion(version).encode(segmentData);
        this.version = version;
    }

    /**
     * Starts from a pooled text and a blank type; parse relies on this and then overwrites the
     * payload, version and flags.
     */
    public Segment() throws SecureMessagingSDKException {
        this(StringPool.get(483), ' ');
    }

    /**
     * Accepts only blank, B, G, K or R; anything else throws -4840 and leaves the current type
     * unchanged.
     */
    private void setTypeCode(char type) throws SecureMessagingSDKException {
        if (type != ' ' && type != 'B' && type != 'G' && type != 'K' && type != 'R') {
            throw new SecureMessagingSDKException(-4840);
        }
        this.typeCode = type;
    }

    /**
     * Appends the set flags in a fixed order (required, repeatable, extended, then the type); a
     * blank type writes nothing, and the category is left to the callers.
     */
    private void appendFlags(StringBuffer sb) {
        if (this.required) {
            sb.append(StringPool.get(484));
        }
        if (this.repeatable) {
            sb.append(StringPool.get(485));
        }
        if (this.extended) {
            sb.append(StringPool.get(486));
        }
        if (this.typeCode == 'B' || this.typeCode == 'G' || this.typeCode == 'K' || this.typeCode == 'R') {
            sb.append(StringPool.get(487));
            sb.append(this.typeCode);
        }
    }

    /**
     * Accepts only blank, L, C or D; anything else throws -4839.
     */
    private void setCategoryCode(char category) throws SecureMessagingSDKException {
        if (category != ' ' && category != 'L' && category != 'C' && category != 'D') {
            throw new SecureMessagingSDKException(-4839);
        }
        this.categoryCode = category;
    }

    public static Segment parse(String segmentData, int version) throws SecureMessagingSDKException {
        // A null input is treated as a pooled default text rather than rejected.
        if (segmentData == null) {
            segmentData = StringPool.get(488);
        }
        // every character must belong to the permitted set
        boolean valid = true;
        for (int i = 0; i < segmentData.length(); ++i) {
            char character = segmentData.charAt(i);
            if (StringPool.get(489).indexOf(character) != -1) continue;
            valid = false;
            break;
        }
        if (!valid) {
            throw new SecureMessagingSDKException(-4841);
        }
        Segment seg = new Segment();
        // consume three-character flag prefixes until only the payload remains
        while (true) {
            int pos = segmentData.indexOf(StringPool.get(490));
            // With no marker left, the remainder is the encoded payload, decoded with the
            // requested version's encoder to restore the original text.
            if (pos == -1) {
                seg.encoded = segmentData;
                seg.version = version;
                seg.original = Encodings.forVersion(version).decode(segmentData);
                return seg;
            }
            // The marker must open the remaining text with at least three characters present, so a
            // marker found later in the payload fails with -4841.
            if (pos != 0 || segmentData.length() < 3) {
                throw new SecureMessagingSDKException(-4841);
            }
            // The third character is the flag; a later flag of the same kind overwrites an earlier
            // one.
            char flag = segmentData.charAt(2);
            switch (flag) {
                case 'R': 
                case 'B': 
                case 'G': 
                case 'K': {
                    // The break inside try leaves the switch; a validation failure is rethrown as
                    // -4841 so every parse error shares that code.
                    try {
                        seg.setTypeCode(flag);
                        break;
                    }
                    catch (SecureMessagingSDKException ex) {
                        throw new SecureMessagingSDKException(-4841);
                    }
                }
                case 'C': 
                case 'D': 
                case 'L': {
                    try {
                        seg.setCategoryCode(flag);
                        break;
                    }
                    catch (SecureMessagingSDKException ex) {
                        throw new SecureMessagingSDKException(-4841);
                    }
                }
                case 'A': {
                    seg.extended = true;
                    break;
                }
                case 'I': {
                    seg.repeatable = true;
                    break;
                }
                case 'S': {
                    seg.required = true;
                    break;
                }
                // N is accepted but changes nothing.
                case 'N': {
                    break;
                }
                default: {
                    throw new SecureMessagingSDKException(-4841);
                }
            }
            // Drops the three-character prefix and scans the rest again.
            segmentData = segmentData.substring(3);
        }
    }

    /**
     * Writes a pooled marker when the segment is not required, then the flags and the encoded
     * payload; the category is left out because SegmentSequence writes it once for all segments.
     */
    final String render() {
        StringBuffer sb = new StringBuffer();
        if (!this.required) {
            sb.append(StringPool.get(491));
        }
        this.appendFlags(sb);
        sb.append(this.encoded);
        return sb.toString();
    }

    public String getOriginal() {
        return this.original;
    }

    public char getTypeCode() {
        return this.typeCode;
    }

    public char getCategoryCode() {
        return this.categoryCode;
    }

    public boolean isRequired() {
        return this.required;
    }

    public boolean isExtended() {
        return this.extended;
    }

    public boolean isRepeatable() {
        return this.repeatable;
    }

    /**
     * Unlike render, adds the category after the flags when it is L, C or D, and writes no
     * not-required marker.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        this.appendFlags(sb);
        if (this.categoryCode == 'C' || this.categoryCode == 'D' || this.categoryCode == 'L') {
            sb.append(StringPool.get(492));
            sb.append(this.categoryCode);
        }
        sb.append(this.encoded);
        return sb.toString();
    }
}
