/*
 * readContainer checks the TIFF byte-order mark and wraps the bytes from offset onward in a
 * TiffStreamReader with that byte order. readExif then checks the magic number at byte 2 of the
 * TIFF header. It builds the EXIF data from the 32-bit first-IFD offset at byte 4. The two methods
 * are used in that order on the same reader.
 */
package com.aspose.tasks.private_.jpeg;

import com.aspose.tasks.private_.exif.JpegExifData;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.TiffStreamReader;

/**
 * Reads the TIFF structure that holds the EXIF data of a JPEG APP1 segment.
 */
public final class ExifReader {
    private ExifReader() {
    }

    /** The TIFF structure that starts at offset: its byte order is "II" (little endian) or "MM". */
    public static TiffStreamReader readContainer(byte[] data, int offset) {
        // Eight bytes make up the whole TIFF header: the byte order, the magic number and the
        // first IFD offset. Anything shorter throws.
        if (data.length < offset + 8) {
            throw new IllegalArgumentException(com.aspose.tasks.StringDecoder.decode(new byte[] {}));
        }
        boolean littleEndian;
        // Any mark other than "II" or "MM" throws IllegalArgumentException rather than guessing a
        // byte order.
        if (data[offset] == 'I' && data[offset + 1] == 'I') {
            littleEndian = true;
        } else if (data[offset] == 'M' && data[offset + 1] == 'M') {
            littleEndian = false;
        } else {
            throw new IllegalArgumentException(com.aspose.tasks.StringDecoder.decode(new byte[] {}));
        }
        // The stream starts at offset, so the offsets inside the TIFF structure count from the
        // header start.
        return new TiffStreamReader(new MemoryStream(data, offset, data.length - offset, false), littleEndian);
    }

    /** The EXIF data of the structure, or null where its header is not a TIFF header (42). */
    public static JpegExifData readExif(TiffStreamReader stream) {
        if (stream.readUShortArray(2, 1)[0] != 42) {
            return null;
        }
        return new JpegExifData(stream.readUInt(4));
    }
}
