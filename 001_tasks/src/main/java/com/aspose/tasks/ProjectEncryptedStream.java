/*
 * Decodes the protected streams of a project file. The constructor parses the encryption blob: two
 * 16-bit values at offsets 0 and 2, then XML text from offset 8. From it, the constructor builds a
 * LayoutEntry that holds an EncryptionHeader and an EncryptionInfo. Only after that does it create
 * the PasswordCipher and the symmetric cipher from that entry, so readEncryptionInfo must run
 * first. getData picks the steps for each entry: hidden data is decrypted by segment, and locked
 * data is then passed through applyKey. dispose releases both cipher objects.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.crypto.CryptoTransform;
import com.aspose.tasks.private_.crypto.SymmetricCipher;
import com.aspose.tasks.private_.runtime.ByteConverter;
import com.aspose.tasks.private_.xml.XmlDocument;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.xml.XmlResolver;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

final class ProjectEncryptedStream extends ChecksumCodec implements ExtDataProvider, ClosableIterator
{
    private final PasswordCipher keyHolder;
    private final SymmetricCipher cipher2;

    public ProjectEncryptedStream(String passwordIn, byte version, byte[] infoEx)
    {
        super(version);
        readEncryptionInfo(infoEx);
        keyHolder =
                new PasswordCipher(passwordIn, getCipher().getTarget());
        cipher2 = getCipher().getSource().toCipher();
        // The block size is in bits, so dividing by 8 gives bytes: 128 bits becomes 16. This byte
        // count is the length of each transformBlock call in decryptSegments.
        setChecksum(cipher2.getBlockSize() / 8);
    }

    /**
     * Null or empty input returns an empty array.
     */
    private byte[] decryptSegments(FlagSettings cond, byte[] data)
    {
        if (data == null || data.length == 0)
        {
            return ArrayUtils.emptyBytes();
        }

        byte[] key = keyHolder.deriveKeyThree();
        long blockIndex = 0;
        byte[] iv = transformWithHeader(cond,
            ByteConverter.getBytes(blockIndex));
        // The buffer rounds the ciphertext length up to a whole number of 16-byte blocks. For 40
        // bytes of ciphertext, (40 / 16 + 1) * 16 = 48.
        final byte[] outbuf = new byte[((data.length - 8) / 16 + 1) * 16];
        // the first bytes hold the plain length, the encrypted data follows at offset 8
        final int size = ByteWriter.readInt32FromBytes(data, 0);
        ArrayHelper.copy(
            ArrayHelper.wrap(data), 8, ArrayHelper.wrap(outbuf),
            0, data.length - 8);
        CryptoTransform blockCipher = null;
        // A new decryptor starts at every 4096-byte boundary. The IV for block index 0 serves the
        // first segment, and each later segment uses the IV of the next index.
        for (int offset = 0; offset < outbuf.length; )
        {
            if (offset % 4096 == 0)
            {
                blockCipher = cipher2.createDecryptor(key, iv);
                blockIndex++;
                iv = transformWithHeader(cond,
                    ByteConverter.getBytes(blockIndex));
            }

            if (blockCipher == null)
            {
                throw new InvalidOperationException(
                    StringDecoder.decode(new byte[]{}));
            }

            // The offset advances by the number of bytes that transformBlock reports, and it
            // decrypts in place.
            offset += blockCipher.transformBlock(outbuf, offset, getChecksum(), outbuf, offset);
        }

        // The padded buffer is cut back to the plain length read from the header.
        final byte[] result = new byte[size];
        ArrayHelper.copy(
            ArrayHelper.wrap(outbuf), ArrayHelper.wrap(result), result.length);
        return result;
    }

    @Override
    public final void dispose()
    {
        cipher2.dispose();
        keyHolder.dispose();
    }

    @Override
    public final byte[] getData(DirectoryEntry e, CachedBytes valueHolder)
    {
        final FlagSettings cond = FieldTypeMapper.createFormat(e, valueHolder);
        byte[] data = valueHolder.getData();
        if (cond == null)
        {
            return data;
        }

        if (cond.isHidden())
        {
            data = decryptSegments(cond, data);
        }

        if (cond.isLocked())
        {
            data = applyKey(data);
        }

        return data;
    }

    @Override
    public final boolean isValid()
    {
        // Delegates to the password cipher's key verification.
        return keyHolder.verifyKey();
    }

    private void readEncryptionInfo(byte[] info)
    {
        // The first 8 bytes are skipped here, and the two 16-bit values inside them are read
        // separately below.
        final String content = Encoding.getDefault().getString(info, 8,
            info.length - 8);
        final XmlDocument doc = new XmlDocument();
        doc.setXmlResolver((XmlResolver) null);
        doc.loadXml(content);
        final XmlElement cryptoInfo =
            ProjectAttributeHelper.findFirstChild(
                doc.getDocumentElement(),
                StringDecoder.decode(new byte[]{}));
        setCipher(
                new LayoutEntry(
                        ByteWriter.readUInt16FromBytes(info, 0),
                        ByteWriter.readUInt16FromBytes(info, 2),
                        new EncryptionHeader(
                                ProjectAttributeHelper.getChildByName(
                                        (XmlNode) doc.getDocumentElement(),
                                        StringDecoder.decode(new byte[]{}))),
                        new EncryptionInfo(cryptoInfo)));
    }
}
