/*
 * Holds one object's RC4 key, which is the first keyLength bytes of key, and applies it to byte
 * arrays or streams.
 */
package com.aspose.tasks.private_.pdfsecurity;

import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.InputStream2;

public class ObjectCipher
{
    private final byte[] key;
    private final int keyLength;

    public ObjectCipher(byte[] key, int keyLength)
    {
        this.key = key;
        this.keyLength = keyLength;
    }

    /**
     * Each call wraps a fresh EncryptingStream, so the keystream restarts for every array and
     * equal inputs give equal outputs.
     */
    public byte[] encrypt(byte[] bytes)
    {
        MemoryStream stream = new MemoryStream();
        try
        {
            wrapStream(stream).write(bytes, 0, bytes.length);
            return stream.toArray();
        }
        finally
        {
        	if (stream != null)
            {
                stream.dispose();
            }
        }
    }

    /**
     * The returned stream starts at the beginning of the keystream.
     */
    public EncryptingStream wrapStream(InputStream2 stream)
    {
        return new EncryptingStream(stream, key, 0, keyLength);
    }
}
