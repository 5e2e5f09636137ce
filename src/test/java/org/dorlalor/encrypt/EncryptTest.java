/*
 * Tests for the encrypt package. They cover digests of known input, conversions between int
 * arrays, bytes and comma text, reversible text encryption, DSA signatures, and a DESede and
 * Diffie-Hellman demo that must print its input.
 */
package org.dorlalor.encrypt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class EncryptTest {

    /**
     * %02x on a byte prints two hex digits even for negatives, so -1 becomes ff.
     */
    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    @Test
    public void digestsOfKnownInputs() throws Exception {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", hex(Encrypt.encryptByMD5("abc")));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", hex(Encrypt.encryptBySHA("abc")));
        assertEquals("-112,1,80", Encrypt.toString(new int[] {-112, 1, 80}));
        assertArrayEquals(new int[] {-112, 1, 80}, Encrypt.toArray("-112,1,80"));
        // -112 survives the trip from int to byte and back, so the conversion keeps the sign.
        assertArrayEquals(new int[] {-112, 1, 80}, Encrypt.byte2int(Encrypt.int2byte(new int[] {-112, 1, 80})));
    }

    @Test
    public void decryptReversesEncrypt() {
        String shortText = "dorlalor";
        String code = Encrypt.encrypt(shortText);
        // Eight characters of text give 192 characters of code.
        assertEquals(32 * 6, code.length());
        assertEquals(shortText, Encrypt.decrypt(code));
        String longText = "The quick brown fox jumps over the lazy dog, 12345!";
        assertEquals(longText, Encrypt.decrypt(Encrypt.encrypt(longText)));
        // decrypt takes no argument matching the 2 used here, yet still restores the text.
        assertEquals("abc", Encrypt.decrypt(Encrypt.encrypt("abc", 2)));
    }

    @Test
    public void dsaSignAndVerify() throws Exception {
        byte[][] keys = DigitalSignature.getKeyPair("seed");
        // By this usage, keys[1] signs and keys[0] verifies. Changing the text by one character
        // must make verification fail.
        byte[] signature = DigitalSignature.getSignature("text", keys[1]);
        assertTrue(DigitalSignature.validate("text", signature, keys[0]));
        assertFalse(DigitalSignature.validate("text!", signature, keys[0]));
    }

    @Test
    public void desedeAndDiffieHellmanRoundTrips() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // The demo methods print to standard output, so it is captured here and restored in
        // finally even if they throw. Each demo must print exactly its input line.
        System.setOut(new PrintStream(buffer, true));
        try {
            org.dorlalor.encrypt.Test.test("0aaaaaaa111");
            org.dorlalor.encrypt.Test.DH("secret");
        } finally {
            System.setOut(out);
        }
        assertEquals("0aaaaaaa111" + System.lineSeparator() + "secret" + System.lineSeparator(), buffer.toString());
    }
}
