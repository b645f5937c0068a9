/*
 * Hand-builds a minimal font of four tables behind a 12-byte header and 16-byte table records. It
 * subsets the font with FontSubsetter and checks that the output still lists four tables.
 */
package com.aspose.tasks.private_.truetype;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.tasks.private_.io.MemoryStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class FontSubsetterTest {
    @Test
    void subsetsAFontWithCffOutlines() {
        String[] tags = {"CFF ", "head", "hhea", "maxp"};
        int[] sizes = {4, 54, 36, 6};
        ByteBuffer font = ByteBuffer.allocate(180);
        // The header is the 4-byte version tag followed by the table count. The rest of the header
        // stays zero.
        font.putInt(0x4F54544F).putShort((short) tags.length);
        // Table data starts after 12 + 4 * 16 = 76 bytes.
        int offset = 12 + tags.length * 16;
        for (int i = 0; i < tags.length; i++) {
            font.position(12 + i * 16);
            font.put(tags[i].getBytes(StandardCharsets.ISO_8859_1)).putInt(0).putInt(offset).putInt(sizes[i]);
            // Each table starts on a 4-byte boundary, so 54 rounds up to 56 and 6 to 8. The
            // offsets are 76, 80, 136 and 172, and the last table ends at 178, within the 180
            // bytes. Checksums stay 0.
            offset += (sizes[i] + 3) & ~3;
        }
        MemoryStream out = new MemoryStream();
        new FontSubsetter(new FontMetrics(font.array()), false, false).write(out, true, false);
        assertEquals(4, new FontMetrics(out.toArray()).getTableTags().length);
    }
}
