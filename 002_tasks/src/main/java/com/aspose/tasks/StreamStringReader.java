/*
 * Reads a whole stream into a string from its start. It rewinds first and disposes the
 * StreamReader once reading ends, even if reading throws.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.StreamReader;

class StreamStringReader {

    public static String readString(InputStream2 stream) {
        // Seeking to 0 makes the result cover the whole stream regardless of where earlier reads
        // left the position.
        stream.seek(0L, 0);
        StreamReader binaryReader = new StreamReader(stream);
        try {
            return binaryReader.readToEnd();
        } finally {
            if (binaryReader != null) {
              binaryReader.dispose();
            }
        }
    }

}
