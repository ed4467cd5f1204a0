/*
 * Serializable holder for an IV, a data byte array and a flag saying whether the data is text,
 * with a method that zeroes both arrays.
 */
package app.crypto;

import java.io.Serializable;
import java.util.Arrays;

import strings.StringPool;

public class CipherPayload
implements Serializable {
    private static final long serialVersionUID = 0L;
    public final byte[] iv;
    public final byte[] data;
    public final boolean text;

    static {
        StringPool.register(CipherPayload.class, 44);
    }

    /**
     * The arrays are stored without copying, so clear() also zeroes the caller's arrays; a null
     * array makes clear() throw NullPointerException.
     */
    public CipherPayload(byte[] iv, byte[] data, boolean text) {
        this.iv = iv;
        this.data = data;
        this.text = text;
    }

    public void clear() {
        Arrays.fill(this.data, (byte) 0);
        Arrays.fill(this.iv, (byte) 0);
    }

    public byte[] getData() {
        return this.data;
    }

    public byte[] getIv() {
        return this.iv;
    }

    public boolean isString() {
        return this.text;
    }
}
