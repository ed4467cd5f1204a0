/*
 * Checks that CipherPayload.clear() zeroes the same iv and data arrays the caller passed in, so
 * every holder of them sees zeros.
 */
package app.crypto;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class CipherPayloadTest {
    @Test
    void clearZeroesTheArraysThatEveryHolderSees() {
        byte[] iv = {1, 2, 3};
        byte[] data = {4, 5};
        CipherPayload payload = new CipherPayload(iv, data, true);
        payload.clear();
        assertArrayEquals(new byte[3], iv);
        assertArrayEquals(new byte[2], data);
    }
}
