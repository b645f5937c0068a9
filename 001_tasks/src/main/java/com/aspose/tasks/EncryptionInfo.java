/*
 * Holds the settings for password-based encryption: spin count, salt size, key, hash and segment
 * sizes, cipher and chain modes, and a hash algorithm index. It also holds the salt, IV, HMAC and
 * verifier byte arrays. The values come either from an XML header element, through the public
 * constructor and readFrom, or from the defaults in create(), which also makes a new salt. For
 * objects from create(), setHashes fills the IV, HMAC and verifier from a PasswordCipher. buildXml
 * writes every value back out as attributes, and createCipher and getHashAlgorithm turn the stored
 * codes into crypto objects.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.Exceptions.NumericParser;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.crypto.HashAlgorithm;
import com.aspose.tasks.private_.crypto.SymmetricCipher;
import com.aspose.tasks.private_.diagnostics.Check;
import com.aspose.tasks.private_.xml.XmlDocument;
import com.aspose.tasks.private_.xml.XmlElement;

final class EncryptionInfo
{
    /**
     * Used as a byte count: createCipher multiplies it by 8 for the block size, so 16 gives 128.
     */
    private long keySize;
    /**
     * Passed unchanged to the cipher as its key size; create() sets it to 256.
     */
    private long hashSize;
    private long segmentSize;
    private long saltSize;
    private long spinCount;
    private byte[] salt;
    private byte[] iv;
    private byte[] hmac;
    private byte[] verifier;
    /**
     * createCipher handles only 0 and throws for any other value.
     */
    private int cipherMode;
    /**
     * readFrom sets this to 1 or 4, and it goes straight to SymmetricCipher.setMode.
     */
    private int chainMode;

    /**
     * Parses every value from the element. It throws TasksException when the names fail to
     * resolve, and fails the Check when the salt length differs from the stated salt size.
     */
    public EncryptionInfo(XmlElement encryptionHeaderElement)
    {
        readFrom(encryptionHeaderElement);
    }

    /**
     * An index into the ProjectFormats table, resolved by getHashAlgorithm and written back by
     * buildXml through nameOf.
     */
    private int hashAlgorithm;

    private EncryptionInfo()
    {
    }

    /**
     * Default settings for a new encryption. The salt is requested at saltSize (16), while the IV,
     * HMAC and verifier stay null until setHashes runs.
     */
    public static EncryptionInfo create(LongByteEncoder longByte)
    {
        final EncryptionInfo encryptionInfo = new EncryptionInfo();
        encryptionInfo.spinCount = 100000L;
        encryptionInfo.saltSize = 16;
        encryptionInfo.keySize = 16;
        encryptionInfo.hashSize = 256;
        encryptionInfo.segmentSize = 64;
        encryptionInfo.cipherMode = 0;
        encryptionInfo.chainMode = 1;
        encryptionInfo.hashAlgorithm = 3;
        encryptionInfo.salt = longByte.encode(encryptionInfo.saltSize);
        return encryptionInfo;
    }

    public final long getKeySize()
    {
        return keySize;
    }

    public final SymmetricCipher createCipher()
    {
        switch (cipherMode)
        {
            case 0:
                // With the defaults from create(), the key size is 256 and the block size is 16 *
                // 8 = 128.
                final SymmetricCipher cryptoAlgorithm = SymmetricCipher.create();
                cryptoAlgorithm.setKeySize((int) hashSize);
                cryptoAlgorithm.setBlockSize((int) keySize * 8);
                cryptoAlgorithm.setMode(chainMode);
                cryptoAlgorithm.setPadding(1);
                return cryptoAlgorithm;
            default:
                break;
        }
        // Reached for every cipherMode other than 0.
        throw new TasksException(StringDecoder.decode(new byte[]{}));
    }

    public final byte[] getHmac()
    {
        return hmac;
    }

    public final byte[] getIv()
    {
        return iv;
    }

    public final byte[] getVerifier()
    {
        return verifier;
    }

    public final HashAlgorithm getHashAlgorithm()
    {
        return ProjectFormats.serializerFor(hashAlgorithm);
    }

    public final long getSegmentSize()
    {
        return segmentSize;
    }

    public final long getHashSize()
    {
        return hashSize;
    }

    public final byte[] getSalt()
    {
        return salt;
    }

    public final long getSpinCount()
    {
        return spinCount;
    }

    /**
     * Builds an outer element that holds a key element, which in turn holds a password element.
     * The same token string is the key element's attribute value and the third argument when the
     * password element is created. Numbers are written with NumericParser.toText and byte arrays
     * as Base64.
     */
    final XmlElement buildXml(XmlDocument document)
    {
        final String tokenEncryptionOptionCompressed = StringDecoder.decode(new byte[]{});
        final XmlElement encryptionInfoElement = document.createElement(StringDecoder.decode(new byte[]{}), ProjectFormats.NAME);
        final XmlElement keyElement = document.createElement(StringDecoder.decode(new byte[]{}), ProjectFormats.NAME);
        encryptionInfoElement.appendChild(keyElement);
        keyElement.setAttribute(StringDecoder.decode(new byte[]{}), tokenEncryptionOptionCompressed);
        final XmlElement passwordElement =
                document.createElement(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), tokenEncryptionOptionCompressed);
        keyElement.appendChild(passwordElement);
        passwordElement.setAttribute(StringDecoder.decode(new byte[]{}), NumericParser.toText(spinCount));
        passwordElement.setAttribute(StringDecoder.decode(new byte[]{}), NumericParser.toText(saltSize));
        passwordElement.setAttribute(StringDecoder.decode(new byte[]{}), NumericParser.toText(keySize));
        passwordElement.setAttribute(StringDecoder.decode(new byte[]{}), NumericParser.toText(hashSize));
        passwordElement.setAttribute(StringDecoder.decode(new byte[]{}), NumericParser.toText(segmentSize));
        // This attribute is written as a constant whatever cipherMode holds.
        passwordElement.setAttribute(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        // Mirrors readFrom: chainMode 1 writes the text that readFrom maps back to 1, and any
        // other value writes the alternative text.
        passwordElement.setAttribute(StringDecoder.decode(new byte[]{}),
                chainMode == 1 ? StringDecoder.decode(new byte[]{}) :
                        StringDecoder.decode(new byte[]{}));
        final String hashAlgorithmName = ProjectFormats.nameOf(hashAlgorithm);
        passwordElement.setAttribute(StringDecoder.decode(new byte[]{}), hashAlgorithmName);
        passwordElement.setAttribute(StringDecoder.decode(new byte[]{}), NumericParser.toBase64String(this.salt));
        passwordElement.setAttribute(StringDecoder.decode(new byte[]{}),
                NumericParser.toBase64String(getIv()));
        passwordElement.setAttribute(StringDecoder.decode(new byte[]{}),
                NumericParser.toBase64String(getVerifier()));
        passwordElement.setAttribute(StringDecoder.decode(new byte[]{}),
                NumericParser.toBase64String(getHmac()));
        return encryptionInfoElement;
    }

    /**
     * Needs a non-empty salt and throws InvalidOperationException otherwise. The three sections
     * that keyHolder returns for this block index become the verifier (tertiary), the IV
     * (secondary) and the HMAC (primary).
     */
    public final void setHashes(PasswordCipher keyHolder, long blockIndex, LongByteEncoder longByte)
    {
        if (this.salt == null || this.salt.length == 0)
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        ByteSectionHolder hashes = keyHolder.createCipherBlocks(saltSize, blockIndex, longByte);
        this.verifier = hashes.getTertiary();
        this.iv = hashes.getSecondary();
        this.hmac = hashes.getPrimary();
    }

    private void readFrom(XmlElement encryptionHeaderElement)
    {
        // The five numeric attributes are parsed first, outside the try block, so their parse
        // errors are not wrapped.
        spinCount = NumericParser.toLong(encryptionHeaderElement.getAttribute(StringDecoder.decode(new byte[]{})));
        saltSize = NumericParser.toLong(encryptionHeaderElement.getAttribute(StringDecoder.decode(new byte[]{})));
        keySize = NumericParser.toLong(encryptionHeaderElement.getAttribute(StringDecoder.decode(new byte[]{})));
        hashSize = NumericParser.toLong(encryptionHeaderElement.getAttribute(StringDecoder.decode(new byte[]{})));
        segmentSize = NumericParser.toLong(encryptionHeaderElement.getAttribute(StringDecoder.decode(new byte[]{})));
        try
        {
            final String cipherName = encryptionHeaderElement.getAttribute(StringDecoder.decode(new byte[]{}));
            // The cipher name is compared in upper case. When it doesn't match, cipherMode keeps
            // its current value.
            if (StringDecoder.decode(new byte[]{}).equals(StringUtil.toUpper(cipherName)))
            {
                cipherMode = 0;
            }

            // The chain mode is 1 when the attribute matches ignoring case, and 4 for any other
            // text.
            chainMode = StringUtil.equalsIgnoreCase(
                    encryptionHeaderElement.getAttribute(StringDecoder.decode(new byte[]{})),
                    StringDecoder.decode(new byte[]{})) ? 1 : 4;
            hashAlgorithm = ProjectFormats.indexOf(
                    StringUtil.toUpper(encryptionHeaderElement.getAttribute(StringDecoder.decode(new byte[]{}))));
        }
        catch (ArgumentException e)
        {
            // An ArgumentException raised while resolving the names is rethrown as TasksException,
            // with the original as its cause.
            throw new TasksException(StringDecoder.decode(new byte[]{}), e);
        }

        salt = NumericParser.fromBase64String(
                encryptionHeaderElement.getAttribute(StringDecoder.decode(new byte[]{})));
        // The decoded salt must have exactly saltSize bytes. The mask keeps the low 32 bits, so a
        // size of 16 compares as 16.
        Check.isTrue(salt.length == (saltSize & 0xffffffffL),
                StringDecoder.decode(new byte[]{}));
        // The IV, verifier and HMAC are decoded without any length check.
        iv = NumericParser.fromBase64String(encryptionHeaderElement.getAttribute(StringDecoder.decode(new byte[]{})));
        verifier = NumericParser.fromBase64String(encryptionHeaderElement.getAttribute(StringDecoder.decode(new byte[]{})));
        hmac = NumericParser.fromBase64String(encryptionHeaderElement.getAttribute(StringDecoder.decode(new byte[]{})));
    }
}
