package app.common.text;

import com.vasco.message.exception.SecureMessagingSDKException;

import java.nio.charset.StandardCharsets;
import java.util.HexFormat;

/**
 * The numbered encodings of segment text. Version 1, the default and the only one, writes the
 * text's UTF-8 bytes as lowercase hexadecimal.
 */
public final class Encodings {
    private static final int HEX_VERSION = 1;
    private static final Encodings HEX = new Encodings();

    private Encodings() {
    }

    public static int defaultVersion() {
        return HEX_VERSION;
    }

    /**
     * An unknown version throws IllegalArgumentException; it is not read under another version.
     */
    public static Encodings forVersion(int version) {
        if (version != HEX_VERSION) {
            throw new IllegalArgumentException("unknown encoding version " + version);
        }
        return HEX;
    }

    public String encode(String text) {
        return HexFormat.of().formatHex(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Text that is not whole hexadecimal throws the parse error -4841.
     */
    public String decode(String text) throws SecureMessagingSDKException {
        try {
            return new String(HexFormat.of().parseHex(text), StandardCharsets.UTF_8);
        }
        catch (IllegalArgumentException ex) {
            throw new SecureMessagingSDKException(-4841);
        }
    }
}
