/*
 * Encrypts a one-page document with user and owner passwords at both security revisions the writer
 * offers. It then recomputes the keys independently with MessageDigest and the JDK's ARCFOUR
 * cipher to show that the user password opens the file. The file key comes from the padded
 * password, the /O entry, the /P flags and the first /ID string. The /U entry is checked against
 * that key, and per-object keys derived from it must decrypt the page's content stream and the
 * info dictionary's creation date.
 */
package com.aspose.tasks.private_.pdfsecurity;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.tasks.private_.drawing.Surface;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.pdf.PdfPage;
import com.aspose.tasks.private_.pdf.PdfSettings;
import com.aspose.tasks.private_.pdf.PdfWriter;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.junit.jupiter.api.Test;

/** An encrypted PDF opens with its user password as a reader computes the keys (PDF 1.7, 7.6.3, revisions 2 and 3). */
class StandardSecurityHandlerTest {
    /**
     * These 32 fixed bytes fill out a short password, and at revision 2 they are also what /U
     * encrypts.
     */
    private static final byte[] PAD = HexFormat.of().parseHex(
            "28BF4E5E4E758A4164004E56FFFA01082E2E00B6D0683E802F0CA9FE6453697A");

    @Test
    void userPasswordOpensTheDocumentAtBothRevisions() throws Exception {
        // mode 0 gives revision 2 and mode 1 gives revision 3, as asserted below.
        for (int mode = 0; mode <= 1; mode++) {
            PdfSettings settings = new PdfSettings();
            settings.setEncryption(new EncryptionSettings("user", "owner", 4, mode));
            MemoryStream stream = new MemoryStream();
            PdfWriter writer = new PdfWriter(stream, settings);
            PdfPage page = writer.addPage(new Surface(100, 50) { });
            writer.save();
            String pdf = new String(stream.toArray(), StandardCharsets.ISO_8859_1);

            int revision = Integer.parseInt(find(pdf, "/R (\\d)"));
            assertEquals(mode + 2, revision);
            // The file key is 5 bytes (40 bits) at revision 2 and 16 bytes at revision 3.
            int n = revision == 2 ? 5 : 16;
            byte[] owner = hex(find(pdf, "/O <(\\w+)>"));
            int p = Integer.parseInt(find(pdf, "/P (-?\\d+)"));
            // The two lowest permission bits must be clear.
            assertEquals(0, p & 3);
            byte[] id = hex(find(pdf, "/ID \\[<(\\w+)>"));

            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(pad("user"));
            md5.update(owner);
            // The permissions enter the hash as four little-endian bytes, so -4 becomes FC FF FF
            // FF.
            md5.update(new byte[] {(byte) p, (byte) (p >> 8), (byte) (p >> 16), (byte) (p >> 24)});
            // The hash ends with the first ID string and is cut to the key length n.
            byte[] key = Arrays.copyOf(md5.digest(id), n);
            // Revision 3 rehashes the truncated key 50 more times, cutting each result to n bytes
            // again.
            for (int i = 0; revision == 3 && i < 50; i++) {
                key = Arrays.copyOf(md5.digest(key), n);
            }

            byte[] user = hex(find(pdf, "/U <(\\w+)>"));
            if (revision == 2) {
                // At revision 2, /U is just the padding bytes encrypted with RC4 under the file
                // key.
                assertArrayEquals(rc4(key, PAD), user);
            } else {
                // The earlier digest call reset md5, so this starts a fresh hash of the padding
                // and the ID.
                md5.update(PAD);
                byte[] check = md5.digest(id);
                // The hash is encrypted 20 times, with pass i using the key with every byte XORed
                // with i, so pass 0 uses the key unchanged.
                for (int i = 0; i < 20; i++) {
                    byte[] k = key.clone();
                    for (int j = 0; j < k.length; j++) {
                        k[j] ^= i;
                    }
                    check = rc4(k, check);
                }
                // Only the first 16 bytes of /U are compared, and the rest is not checked.
                assertArrayEquals(check, Arrays.copyOf(user, 16));
            }

            int contents = page.getContents().getObjectNumber();
            // The encrypted content stream has no /Filter, so decrypting it gives the plain
            // operators.
            Matcher m = Pattern.compile("\n" + contents + " 0 obj\n<<\n/Length (\\d+)\n>>\nstream\n").matcher(pdf);
            assertTrue(m.find());
            byte[] data = pdf.substring(m.end(), m.end() + Integer.parseInt(m.group(1))).getBytes(StandardCharsets.ISO_8859_1);
            // An empty page's content is only the y flip for its height of 50.
            assertEquals("1 0 0 -1 0 50 cm\n", new String(rc4(objectKey(key, contents), data), StandardCharsets.ISO_8859_1));

            int info = Integer.parseInt(find(pdf, "/Info (\\d+) 0 R"));
            // Strings are encrypted with the key of the object that holds them, here the info
            // dictionary, and are written in hex.
            byte[] date = rc4(objectKey(key, info), hex(find(pdf, "/CreationDate <(\\w+)>")));
            assertTrue(new String(date, StandardCharsets.ISO_8859_1).matches("D:\\d{14}"));
        }
    }

    /**
     * Derives the key for one object by hashing the file key with the low three bytes of the
     * object number and two zero generation bytes, then cutting the result to the key length plus
     * 5, at most 16. A 5-byte file key gives 10 bytes, and a 16-byte key gives 16.
     */
    private static byte[] objectKey(byte[] fileKey, int number) throws Exception {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(fileKey);
        md5.update(new byte[] {(byte) number, (byte) (number >> 8), (byte) (number >> 16), 0, 0});
        return Arrays.copyOf(md5.digest(), Math.min(fileKey.length + 5, 16));
    }

    /**
     * Copies the password bytes and fills the rest of the 32 from the start of PAD, so the 4-char
     * "user" takes 28 padding bytes. This assumes one byte per char and at most 32 chars.
     */
    private static byte[] pad(String password) {
        byte[] result = Arrays.copyOf(password.getBytes(StandardCharsets.ISO_8859_1), 32);
        System.arraycopy(PAD, 0, result, password.length(), 32 - password.length());
        return result;
    }

    /**
     * RC4 is symmetric, so this encrypt call also serves to decrypt.
     */
    private static byte[] rc4(byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("ARCFOUR");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "ARCFOUR"));
        return cipher.doFinal(data);
    }

    /**
     * Returns the first capture group of the first match, or fails with the pattern as the
     * message.
     */
    private static String find(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        assertTrue(m.find(), regex);
        return m.group(1);
    }

    private static byte[] hex(String text) {
        return HexFormat.of().parseHex(text);
    }
}
