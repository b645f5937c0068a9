/*
 * Collects a stream's bytes in memory and on serialize writes them as an indirect object: the
 * dictionary, then the data. Subclasses add entries through writeDictionaryEntries, which runs
 * after /Length and /Filter.
 */
package com.aspose.tasks.private_.pdf;

import com.aspose.tasks.private_.io.MemoryStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/**
 * Indirect PDF stream object: a dictionary followed by the bytes of getData().
 */
public class PdfStream extends PdfObject {
    private final MemoryStream data = new MemoryStream();
    private boolean compressed;

    public PdfStream(PdfDocument document) {
        super(document);
    }

    public MemoryStream getData() {
        return data;
    }

    public void writeByte(byte value) {
        data.writeByte(value);
    }

    public void write(byte[] bytes) {
        data.write(bytes, 0, bytes.length);
    }

    public void setCompressed(boolean value) {
        compressed = value;
    }

    /**
     * Entries a subclass adds to the stream dictionary.
     */
    public void writeDictionaryEntries(PdfWriter writer) {
    }

    @Override
    public void serialize(PdfWriter writer) {
        // Compression comes before encryption, and /Length is taken from the final bytes, so it
        // counts exactly what follows the stream keyword.
        byte[] bytes = data.toArray();
        if (compressed) {
            bytes = deflate(bytes);
        }
        // writer.encrypt makes its own key from this object's number, so it can run before
        // beginObject.
        bytes = writer.encrypt(this, bytes);
        writer.beginObject(this);
        writer.beginDictionary();
        writer.writeInt("/Length", bytes.length);
        if (compressed) {
            writer.writeValue("/Filter", "/FlateDecode");
        }
        writeDictionaryEntries(writer);
        writer.endDictionary();
        writer.writeStreamData(bytes);
        writer.endObject();
    }

    private static byte[] deflate(byte[] bytes) {
        Deflater deflater = new Deflater();
        deflater.setInput(bytes);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // deflate is called until the compressor reports finished, since one call may not fit all
        // output in the buffer; end then frees the native resources. An empty input still gives a
        // short zlib stream.
        while (!deflater.finished()) {
            int n = deflater.deflate(buffer);
            out.write(buffer, 0, n);
        }
        deflater.end();
        return out.toByteArray();
    }
}
