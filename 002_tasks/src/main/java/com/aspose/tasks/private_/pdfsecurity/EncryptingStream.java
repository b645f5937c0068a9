/*
 * Filter stream that RC4-encrypts every byte written to it before passing it on to the wrapped
 * stream. The cipher is keyed once in the constructor and keeps its keystream position across
 * calls. Writes must therefore arrive in output order, and a new instance is needed to start again
 * from the key.
 */
package com.aspose.tasks.private_.pdfsecurity;

import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.an.Rc4Cipher;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.streams.FilterStream;

public class EncryptingStream extends FilterStream
    {
        private final Rc4Cipher cipher;
        private final byte[] singleByte = new byte[1];

        public EncryptingStream(InputStream2 stream, byte[] key, int keyOffset, int keyLength)
        {
            super(stream);
            cipher = new Rc4Cipher();
            cipher.setKey(key, keyOffset, keyLength);
        }

        @Override
        public void write(byte[] buffer, int index, int count)
        {
            // Encrypts through a scratch buffer of at most 4192 bytes, so 10000 bytes go out as
            // chunks of 4192, 4192 and 1616; a count of 0 writes nothing.
            byte[] temp = new byte[MathHelper.min(count, 4192)];
            while (count > 0)
            {
                int chunk = MathHelper.min(count, temp.length);
                cipher.crypt(buffer, index, chunk, temp, 0);
                baseStream.write(temp, 0, chunk);
                count -= chunk;
                index += chunk;
            }
        }

        @Override
        public void writeByte(byte value)
        {
            // Reuses one array per instance instead of allocating for each single byte.
            singleByte[0] = value;
            write(singleByte, 0, singleByte.length);
        }
    }
