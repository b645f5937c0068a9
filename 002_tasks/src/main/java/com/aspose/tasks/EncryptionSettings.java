/*
 * Holds the parameters of a password-based encryption scheme: its sizes, spin count, chaining
 * mode, hash algorithm and salt, plus the verifier and key blobs. The settings come either from an
 * XML element through readFrom, or from create, which fills fixed defaults and draws a fresh salt.
 * After create, deriveKeys fills the three blobs, and toNode writes everything back as nested XML
 * elements. createCipher builds a symmetric cipher from these values.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.crypto.SymmetricCipher;
import com.aspose.tasks.private_.diagnostics.Check;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlDocument;

final class EncryptionSettings {
    private long keyLength;
    /**
     * Both construction paths leave this at 0, which is the only case createCipher handles.
     */
    private int type;
    /**
     * 1 when the mode attribute read matches the expected name, otherwise 4; toNode chooses
     * between two names by checking whether it is 1.
     */
    private int chainingMode;
    private byte[] encryptedVerifierInput;
    private byte[] verifierHash;
    private byte[] encryptedKeyValue;
    /**
     * Numeric code converted to and from a name through TimeUnitCodes; create sets it to 3.
     */
    private int hashAlgorithm;
    private long hashSize;
    private long blockSize;
    /**
     * readFrom checks that the decoded salt has exactly this many bytes; create draws a salt of
     * this length.
     */
    private long saltSize;
    private byte[] salt;
    private long spinCount;

    public EncryptionSettings(XmlElement node) {
        readFrom(node);
    }

    private EncryptionSettings() {
    }

    public static EncryptionSettings create(LongByteEncoder source) {
        EncryptionSettings ret = new EncryptionSettings();
        ret.spinCount = 100000;
        ret.saltSize = 16;
        ret.keyLength = 16;
        ret.blockSize = 256;
        ret.hashSize = 64;
        ret.type = 0;
        ret.chainingMode = 1;
        ret.hashAlgorithm = 3;
        // The salt is drawn last because its length comes from saltSize, which is set just above.
        ret.salt = source.encode(ret.saltSize);
        return ret;
    }

    public final long getKeyLength() {
        return keyLength;
    }

    public final SymmetricCipher createCipher() {
        switch (type) {
            case 0:
                SymmetricCipher cipher = com.aspose.tasks.private_.crypto.SymmetricCipher.create();
                cipher.setKeySize((int) blockSize);
                cipher.setBlockSize((int) keyLength * 8);
                cipher.setMode(chainingMode);
                cipher.setPadding(1);
                return cipher;
            default:
                // Any type other than 0 fails with a TasksException.
                throw new TasksException(StringDecoder.decode(new byte[]{}));
        }
    }

    public final byte[] getEncryptedVerifierInput() {
        return encryptedVerifierInput;
    }

    public final byte[] getVerifierHash() {
        return verifierHash;
    }

    public final byte[] getEncryptedKeyValue() {
        return encryptedKeyValue;
    }

    public final com.aspose.tasks.private_.crypto.HashAlgorithm getHashAlgorithm() {
        return TimeUnitCodes.getUnitType(hashAlgorithm);
    }

    public final long getHashSize() {
        return hashSize;
    }

    public final long getBlockSize() {
        return blockSize;
    }

    public final byte[] getSalt() {
        return salt;
    }

    public final long getSpinCount() {
        return spinCount;
    }

    /**
     * Builds an outer element holding a root element that declares the namespace attribute, with
     * one child carrying every setting as an attribute. Sizes are written as decimal text, and the
     * salt and blobs as Base64. Returns the outer element, not the child that holds the settings.
     */
    final XmlElement toNode(XmlDocument writer) {
        String nsSmp =
                StringDecoder.decode(new byte[]{});

        XmlElement record = writer.createElement(StringDecoder.decode(new byte[]{}),
            TimeUnitCodes.defaultName);
        XmlElement root = writer.createElement(StringDecoder.decode(new byte[]{}),
            TimeUnitCodes.defaultName);

        record.appendChild(root);
        root.setAttribute(StringDecoder.decode(new byte[]{}), nsSmp);
        XmlElement encryption = writer.createElement(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), nsSmp);
        root.appendChild(encryption);
        encryption.setAttribute(StringDecoder.decode(new byte[]{}), NumericParser.toText(spinCount));
        encryption.setAttribute(StringDecoder.decode(new byte[]{}), NumericParser.toText(saltSize));
        encryption.setAttribute(StringDecoder.decode(new byte[]{}), NumericParser.toText(keyLength));
        encryption.setAttribute(StringDecoder.decode(new byte[]{}), NumericParser.toText(blockSize));
        encryption.setAttribute(StringDecoder.decode(new byte[]{}), NumericParser.toText(hashSize));
        encryption.setAttribute(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

        encryption.setAttribute(StringDecoder.decode(new byte[]{}),
            (chainingMode == 1)
                ? StringDecoder.decode(new byte[]{})
                : StringDecoder.decode(new byte[]{}));
        String algHash = TimeUnitCodes.nameOf(hashAlgorithm);
        encryption.setAttribute(StringDecoder.decode(new byte[]{}), algHash);
        encryption.setAttribute(StringDecoder.decode(new byte[]{}), NumericParser.toBase64String(salt));
        // These blobs come from readFrom or deriveKeys; after create alone they are still unset.
        encryption.setAttribute(StringDecoder.decode(new byte[]{}), NumericParser.toBase64String(getVerifierHash()));
        encryption.setAttribute(StringDecoder.decode(new byte[]{}), NumericParser.toBase64String(getEncryptedKeyValue()));
        encryption.setAttribute(StringDecoder.decode(new byte[]{}), NumericParser.toBase64String(getEncryptedVerifierInput()));
        return record;
    }

    /**
     * Fails with InvalidOperationException when there is no salt or it is empty; otherwise the
     * reader builds the three blobs from the salt size, the record id and the buffer.
     */
    public final void deriveKeys(EncryptedStreamReader reader, long recordId, LongByteEncoder buffer) {
        if (salt == null || salt.length == 0) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        // Parts 1, 2 and 3 of the result become the verifier input, the verifier hash and the key
        // value, in that order.
        ByteKeyTriple info = reader.readBlocks(saltSize, recordId, buffer);
        encryptedKeyValue = info.getPart3();
        verifierHash = info.getPart2();
        encryptedVerifierInput = info.getPart1();
    }

    /**
     * Reads the sizes and spin count as numbers, then the algorithm, chaining and hash names, then
     * the Base64 salt and blobs.
     */
    private void readFrom(XmlElement record) {
        spinCount = NumericParser.toLong(record.getAttribute(StringDecoder.decode(new byte[]{})));
        saltSize =
            NumericParser.toLong(record.getAttribute(StringDecoder.decode(new byte[]{})));
        keyLength = NumericParser.toLong(record.getAttribute(StringDecoder.decode(new byte[]{})));
        blockSize =
            NumericParser.toLong(record.getAttribute(StringDecoder.decode(new byte[]{})));
        hashSize =
            NumericParser.toLong(record.getAttribute(StringDecoder.decode(new byte[]{})));
        // Only an ArgumentException from parsing the names is wrapped in a TasksException;
        // failures in the numeric and Base64 reads propagate unchanged.
        try {
            String algorithm = StringUtil.normalize(
                record.getAttribute(StringDecoder.decode(new byte[]{})));
            // An unmatched algorithm name leaves type at its default value of 0.
            if (StringDecoder.decode(new byte[]{}).equals(algorithm)) {
                type = 0;
            }

            chainingMode = StringUtil.areEqual(
                record.getAttribute(StringDecoder.decode(new byte[]{})),
                StringDecoder.decode(new byte[]{}))
                ? 1 :
                4;
            hashAlgorithm = TimeUnitCodes.codeOf(
                StringUtil.normalize(
                    record.getAttribute(StringDecoder.decode(new byte[]{}))));
        } catch (ArgumentException e) {
            throw new TasksException(
                StringDecoder.decode(new byte[]{}), e);
        }
        salt = NumericParser.fromBase64String(record.getAttribute(
            StringDecoder.decode(new byte[]{})));
        // Only the low 32 bits of saltSize are compared, so a saltSize of 16 requires exactly 16
        // decoded salt bytes.
        Check.isTrue(salt.length == (saltSize & 0xFFFFFFFFL),
            StringDecoder.decode(new byte[]{}));

        verifierHash = NumericParser.fromBase64String(
            record.getAttribute(StringDecoder.decode(new byte[]{})));
        encryptedKeyValue = NumericParser.fromBase64String(
            record.getAttribute(StringDecoder.decode(new byte[]{})));
        encryptedVerifierInput = NumericParser.fromBase64String(
            record.getAttribute(StringDecoder.decode(new byte[]{})));
    }

}
