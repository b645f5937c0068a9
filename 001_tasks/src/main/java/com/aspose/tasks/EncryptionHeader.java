/*
 * Holds the parameters of an encryption header: data and key sizes, spin count, block size, cipher
 * and chaining modes, hash id and salt. A header is built either by generate, with fixed defaults
 * and a generated salt, or from an XML element through read, which validates the hash id and the
 * salt length. The header can be written back as XML attributes with write, and it can produce a
 * configured SymmetricCipher. The hash algorithm is resolved from hashId through ProjectFormats.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.crypto.SymmetricCipher;
import com.aspose.tasks.private_.crypto.HashAlgorithm;
import com.aspose.tasks.private_.diagnostics.Check;
import com.aspose.tasks.private_.xml.XmlDocument;
import com.aspose.tasks.private_.xml.XmlElement;

final class EncryptionHeader {
    private long keySize;

    /**
     * Only cipherMode 0 builds a cipher, with padding mode 3. Any other mode throws
     * TasksException.
     */
    public final SymmetricCipher toCipher() {
        switch (this.cipherMode) {
            case 0: {
                final SymmetricCipher cipher = SymmetricCipher.create();
                cipher.setBlockSize((int) this.keySize * 8);
                cipher.setKeySize((int) this.spinCount);
                cipher.setMode(this.chainingMode);
                cipher.setPadding(3);
                return cipher;
            }
            default: {
                throw new TasksException(StringDecoder.decode(new byte[]{}));
            }
        }
    }

    /**
     * Fills every field with fixed values. The salt comes from passing keySize (16) to the
     * generator, so a header made here passes read's salt-length check only if the generator
     * returns dataSize (16) bytes.
     */
    public static EncryptionHeader generate(final LongByteEncoder generator) {
        final EncryptionHeader encryptionHeader = new EncryptionHeader();
        encryptionHeader.dataSize = 16L;
        encryptionHeader.keySize = 16L;
        encryptionHeader.spinCount = 256L;
        encryptionHeader.blockSize = 64L;
        encryptionHeader.cipherMode = 0;
        encryptionHeader.chainingMode = 1;
        encryptionHeader.hashId = 3;
        encryptionHeader.salt = generator.encode(encryptionHeader.keySize);
        return encryptionHeader;
    }

    public final HashAlgorithm getHashAlgorithm() {
        return ProjectFormats.serializerFor(this.hashId);
    }

    public final long getSpinCount() {
        return this.spinCount;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it change this header's salt.
     */
    public final byte[] getSalt() {
        return this.salt;
    }

    /**
     * Parses the element at once. The private constructor is used only by generate, which sets the
     * fields directly.
     */
    public EncryptionHeader(final XmlElement element) {
        this.read(element);
    }

    private EncryptionHeader() {
    }

    /**
     * Sizes and spin count are written as numeric text, and the cipher attribute is written as a
     * fixed string. The chaining attribute takes one of two strings, depending on whether
     * chainingMode is 1. The hash name comes from ProjectFormats.nameOf, and the salt is written
     * as Base64.
     */
    final XmlElement write(final XmlDocument document) {
        final XmlElement element = document.createElement(StringDecoder.decode(new byte[]{}), ProjectFormats.NAME);
        element.setAttribute(StringDecoder.decode(new byte[]{}), NumericParser.toText(this.dataSize));
        element.setAttribute(StringDecoder.decode(new byte[]{}), NumericParser.toText(this.keySize));
        element.setAttribute(StringDecoder.decode(new byte[]{}), NumericParser.toText(this.spinCount));
        element.setAttribute(StringDecoder.decode(new byte[]{}), NumericParser.toText(this.blockSize));
        element.setAttribute(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        element.setAttribute(StringDecoder.decode(new byte[]{}), (this.chainingMode == 1) ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
        final String nameOf = ProjectFormats.nameOf(this.hashId);
        element.setAttribute(StringDecoder.decode(new byte[]{}), nameOf);
        element.setAttribute(StringDecoder.decode(new byte[]{}), NumericParser.toBase64String(this.salt));
        return element;
    }

    /**
     * The four numeric attributes are parsed outside the try block, so their parse failures are
     * not wrapped. Inside the try, chainingMode becomes 1 when the attribute matches the expected
     * string and 4 otherwise. An ArgumentException from reading the cipher, chaining or hash
     * attributes is rethrown as TasksException with the original as its cause.
     */
    private void read(final XmlElement element) {
        this.dataSize = NumericParser.toLong(element.getAttribute(StringDecoder.decode(new byte[]{})));
        this.keySize = NumericParser.toLong(element.getAttribute(StringDecoder.decode(new byte[]{})));
        this.spinCount = NumericParser.toLong(element.getAttribute(StringDecoder.decode(new byte[]{})));
        this.blockSize = NumericParser.toLong(element.getAttribute(StringDecoder.decode(new byte[]{})));
        try {
            if (StringDecoder.decode(new byte[]{}).equals(StringUtil.normalize(element.getAttribute(StringDecoder.decode(new byte[]{}))))) {
                this.cipherMode = 0;
            }
            this.chainingMode = (StringUtil.areEqual(element.getAttribute(StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{})) ? 1 : 4);
            this.hashId = ProjectFormats.indexOf(StringUtil.normalize(element.getAttribute(StringDecoder.decode(new byte[]{}))));
        } catch (ArgumentException cause) {
            throw new TasksException(StringDecoder.decode(new byte[]{}), cause);
        }
        // Only hash ids 0 and 3 are accepted here.
        Check.isTrue(this.hashId == 0 || this.hashId == 3, StringDecoder.decode(new byte[]{}));
        // The Base64 salt is decoded first and then compared with the low 32 bits of dataSize. For
        // example, dataSize 16 requires exactly 16 salt bytes.
        this.salt = NumericParser.fromBase64String(element.getAttribute(StringDecoder.decode(new byte[]{})));
        // the decoded salt has to match the declared size
        Check.isTrue(this.salt.length == (this.dataSize & 0xFFFFFFFFL), StringDecoder.decode(new byte[]{}));
    }

    /**
     * Expected salt length in bytes, which read checks against the decoded salt.
     */
    private long dataSize;

    private int cipherMode;

    /**
     * Either 1 or 4 after read, and write maps 1 to one attribute string and everything else to
     * another.
     */
    private int chainingMode;

    /**
     * Index into ProjectFormats, used both for the hash algorithm and for the written name.
     */
    private int hashId;

    private long blockSize;

    private long spinCount;

    private byte[] salt;
}
