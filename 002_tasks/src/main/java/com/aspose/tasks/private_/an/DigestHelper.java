/*
 * Hashes a byte range with a new DigestEngine per call and wraps the 16-byte digest in a
 * CalendarUid; the single-argument overload covers the whole array.
 */
package com.aspose.tasks.private_.an;

import com.aspose.tasks.private_.runtime.CalendarUid;

public class DigestHelper {
    public static CalendarUid digest(byte[] buffer) {
        return digest(buffer, 0, buffer.length);
    }

    public static CalendarUid digest(byte[] bytes, int i, int length) {
        DigestEngine digestEngine = new DigestEngine();
        return new CalendarUid(digestEngine.hash(bytes, i, length));
    }
}
