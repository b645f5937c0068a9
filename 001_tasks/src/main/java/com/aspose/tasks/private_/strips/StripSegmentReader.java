/*
 * Reads one fixed byte range of the file into a StripReadResult, reporting how many bytes were
 * read and whether all of them arrived.
 */
package com.aspose.tasks.private_.strips;

import com.aspose.tasks.private_.imaging.StripReadResult;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.sources.StreamSource;

/**
 * Reads a run of bytes of a strip at a position of the file.
 */
public class StripSegmentReader {
    private final StreamSource source;
    private final long position;
    private final long count;

    public StripSegmentReader(StreamSource source, long position, long count) {
        this.source = source;
        this.position = position;
        this.count = count;
    }

    /** The bytes; it fails where the file ends before all of them. */
    public StripReadResult read() {
        StripReadResult result = new StripReadResult();
        // A count that is negative or too large for a Java array is refused before any allocation,
        // leaving an error built from the count and no data array.
        if (count < 0 || count > Integer.MAX_VALUE) {
            result.error = StringUtil.format(com.aspose.tasks.StringDecoder.decode(new byte[] {}), Long.valueOf(count));
            return result;
        }
        result.data = new byte[(int) count];
        result.bytesRead = source.read(result.data, 0, position, count);
        // A short read keeps the partial data and its length. The error is then built from the
        // number of missing bytes, for example 400 when 600 of 1,000 arrive.
        result.success = result.bytesRead == count;
        if (!result.success) {
            result.error = StringUtil.format(com.aspose.tasks.StringDecoder.decode(new byte[] {}), Long.valueOf(count - result.bytesRead));
        }
        return result;
    }
}
