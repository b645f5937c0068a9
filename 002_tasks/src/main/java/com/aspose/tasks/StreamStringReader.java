package com.aspose.tasks;

import com.aspose.tasks.private_.streams.ResponseStreams;
import com.aspose.tasks.private_.streams.StreamReader;

class StreamStringReader {

    public static String readString(ResponseStreams stream) {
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
