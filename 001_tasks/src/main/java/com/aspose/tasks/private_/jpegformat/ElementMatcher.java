/*
 * Each readSegment call consumes one APP2 body from the reader. When the body starts with the ICC
 * identifier, its payload is appended to a shared memory stream. The caller reads the joined
 * profile from getIccStream.
 */
package com.aspose.tasks.private_.jpegformat;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.MemoryStream;

/**
 * Gathers the ICC profile that APP2 segments carry: each "ICC_PROFILE" segment holds one chunk,
 * and the chunks are joined in the order they come.
 */
public class ElementMatcher {
    private static final int ICC_HEADER_LENGTH = 14; // "ICC_PROFILE\0", chunk number, chunk count
    private final MemoryStream iccStream = new MemoryStream();

    public InputStream2 getIccStream() {
        return iccStream;
    }

    public void readSegment(SegmentReader reader) {
        int[] length = {0};
        reader.readUInt16(length);
        // The length counts its own two bytes, so a length below 2 gives an empty body.
        int remaining = length[0] - 2;
        byte[] data = new byte[Math.max(remaining, 0)];
        int done = 0;
        while (done < data.length) {
            int n = reader.read(data, done, data.length - done);
            if (n <= 0) {
                break;
            }
            done += n;
        }
        String id = "ICC_PROFILE";
        // A body shorter than the 14-byte header, for example one cut off at the end of the
        // stream, is never taken as ICC.
        boolean isIcc = done >= ICC_HEADER_LENGTH;
        for (int i = 0; isIcc && i < id.length(); i++) {
            isIcc = data[i] == (byte) id.charAt(i);
        }
        if (isIcc) {
            // The chunk number and count are not checked, so the order of arrival alone decides
            // where a chunk lands.
            iccStream.write(data, ICC_HEADER_LENGTH, done - ICC_HEADER_LENGTH);
        }
    }
}
