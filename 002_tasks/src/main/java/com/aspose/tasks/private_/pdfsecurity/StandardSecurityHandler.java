/*
 * Builds a PDF encryption dictionary for the standard password handler and derives per-object RC4
 * keys. The constructor reads the document's encryption settings, fixes the revision and key size,
 * then computes the owner key, file key and user key in that order, because each step feeds the
 * next. serialize writes the results, and createObjectKey derives each object's cipher from the
 * file key.
 */
package com.aspose.tasks.private_.pdfsecurity;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.crypto.Md5;
import com.aspose.tasks.private_.an.Rc4Cipher;
import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.pdf.PdfDocument;
import com.aspose.tasks.private_.pdf.PdfObject;
import com.aspose.tasks.private_.pdf.PdfWriter;
import com.aspose.tasks.private_.utilities.BinaryUtils;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

public class StandardSecurityHandler extends PdfObject
{
    /**
     * Scratch buffer shared by all createObjectKey calls and overwritten on each one.
     */
    private byte[] objectKeyBytes = new byte[5];
    private final Rc4Cipher cipher = new Rc4Cipher();
    /**
     * 40 or 128, set by applyMode; keyBits / 8 gives the file key length of 5 or 16 bytes.
     */
    private int keyBits;
    private int revision;
    private int permissionFlags;
    /**
     * ownerKey and userKey are 32 bytes each and are written in hex as /O and /U; fileKey seeds
     * every object key.
     */
    private byte[] ownerKey;
    private byte[] fileKey;
    private byte[] userKey;

    private static final byte[] padding = {
            0x28, (byte) 0xBF, 0x4E, 0x5E, 0x4E, 0x75, (byte) 0x8A, 0x41,
            0x64, 0x00, 0x4E, 0x56, (byte) 0xFF, (byte) 0xFA, 0x01, 0x08,
            0x2E, 0x2E, 0x00, (byte) 0xB6, (byte) 0xD0, 0x68, 0x3E, (byte) 0x80,
            0x2F, 0x0C, (byte) 0xA9, (byte) 0xFE, 0x64, 0x53, 0x69, 0x7A};

    private final static byte[] aesKeySuffix = {0x73, 0x41, 0x6C, 0x54};

    
    
    public StandardSecurityHandler(PdfDocument source, byte[] fileId) {
		super(source);
		
		EncryptionSettings encryptionSettings = source.getOptions().getEncryptionSettings();
		// Must run first, because revision and keyBits drive every later step.
		applyMode(encryptionSettings.getMode());
        permissionFlags = encryptionSettings.getPermissions();

        // Fixed bits are ORed in by revision, then the two lowest bits are cleared. The flags must
        // be final here because computeFileKey hashes them.
        permissionFlags |= revision == 3 || revision == 4
                ? -3904
                : -64;
        permissionFlags &= ~1;
        permissionFlags &= ~2;

        // A missing user password becomes zero bytes, which padPassword turns into the bare
        // padding; a missing owner password falls back to the file id.
        byte[] userPassword = BinaryUtils.isNotEmpty(encryptionSettings.getUserPassword())
                ? Encoding.getDefault().getBytes(encryptionSettings.getUserPassword())
                : BinaryUtils.emptyBytes;
        byte[] ownerPassword = BinaryUtils.isNotEmpty(encryptionSettings.getOwnerPassword())
                ? Encoding.getDefault().getBytes(encryptionSettings.getOwnerPassword())
                : fileId;

        // The file key hash includes ownerKey, and the user key is encrypted with fileKey, so this
        // order is required.
        computeOwnerKey(userPassword, ownerPassword);
        computeFileKey(fileId, userPassword);
        computeUserKey(fileId);
	}

	@Override
    public void serialize(PdfWriter writer)
    {
        writer.beginObject(this);
        writer.beginDictionary();
        writer.write("/Filter /Standard");
        String hexOwnerKey = StringUtil.format("<{0}>", new Object[]{BinaryUtils.toHexString(ownerKey)});
        writer.writeEntry("/O", hexOwnerKey);
        String hexUserKey = StringUtil.format("<{0}>", new Object[]{BinaryUtils.toHexString(userKey)});
        writer.writeEntry("/U", hexUserKey);
        writer.writeEntry("/P", permissionFlags);
        writer.writeEntry("/R", revision);
        // Revision 2 is written as /V 1 with no /Length, revision 3 as /V 2 with /Length 128, and
        // any other revision throws.
        switch (revision)
        {
            case 2:
                writer.writeEntry("/V", 1);
                break;
            case 3:
                writer.writeEntry("/V", 2);
                writer.writeEntry("/Length", 128);
                break;
            default:
                throw new InvalidOperationException("Unexpected encryption method.");
        }

        writer.endDictionary();
        writer.endObject();
    }

    /**
     * Hashes the file key, then the low three bytes of objNum and the low two of objGen, least
     * significant first. objNum 0x010203 with objGen 0 adds the bytes 03 02 01 00 00.
     */
    public ObjectCipher createObjectKey(int objNum, int objGen)
    {
        objectKeyBytes[0] = (byte) objNum;
        objectKeyBytes[1] = (byte) (objNum >> 8);
        objectKeyBytes[2] = (byte) (objNum >> 16);
        objectKeyBytes[3] = (byte) objGen;
        objectKeyBytes[4] = (byte) (objGen >> 8);
        Md5 md5 = new Md5();
        md5.update(fileKey, fileKey.length);
        md5.update(objectKeyBytes, objectKeyBytes.length);
        if (revision == 4)
        {
            md5.update(aesKeySuffix, objectKeyBytes.length);
        }

        md5.finish();
        byte[] hash = md5.getHash();
        // A 5-byte file key gives a 10-byte object key; a 16-byte one gives 21, which is capped to
        // the 16-byte hash.
        int keyLength = fileKey.length + 5;
        if (keyLength > 16)
        {
            keyLength = 16;
        }

        return new ObjectCipher(hash, keyLength);
    }

    private void applyMode(int mode)
    {
        switch (mode)
        {
            case 0:
                keyBits = 40;
                revision = 2;
                break;
            case 1:
                keyBits = 128;
                revision = 3;
                break;
            default:
                throw new ArgumentException("Invalid encryption mode.");
        }
    }

    /**
     * Encrypts the padded user password with a key taken from the MD5 hash of the padded owner
     * password. An empty owner password is replaced by the user password.
     */
    private void computeOwnerKey(byte[] userPassword, byte[] ownerPassword)
    {
        ownerKey = new byte[32];
        byte[] encryptedOwnerPassword = padPassword(ownerPassword);
        if (ownerPassword == null || ownerPassword.length == 0)
        {
            encryptedOwnerPassword = padPassword(userPassword);
        }

        Md5 md5 = new Md5();
        byte[] key = md5.computeHash(encryptedOwnerPassword);
        byte[] encryptedUserPassword = padPassword(userPassword);
        // For revision 3 or 4, the first keyBits / 8 hash bytes are rehashed 50 times. Then 20
        // in-place passes each key RC4 with those bytes XORed with the pass index 0 to 19.
        if (revision == 3 || revision == 4)
        {
            byte[] buffer = new byte[keyBits / 8];
            md5 = new Md5();
            try
            {
                for (int i = 0; i < 50; i++)
                {
                    ArrayHelper.copy(
                            ArrayHelper.wrap(md5.computeHash(key, 0, buffer.length)),
                            0,
                            ArrayHelper.wrap(key),
                            0, buffer.length);
                }
            }
            finally
            {
            	if (md5 != null)
                {
                    md5.dispose();
                }
            }

            ArrayHelper.copy(ArrayHelper.wrap(encryptedUserPassword), 0, ArrayHelper.wrap(ownerKey), 0, 32);
            for (int i = 0; i < 20; i++)
            {
                for (int j = 0; j < buffer.length; j++)
                {
                    buffer[j] = (byte) ((key[j] & 255) ^ i);
                }

                cipher.setKey(buffer);
                cipher.crypt(ownerKey);
            }
        }
        else
        {
            // Revision 2 uses only the first 5 hash bytes and a single pass.
            cipher.setKey(key, 0, 5);
            cipher.crypt(encryptedUserPassword, ownerKey);
        }
    }

    /**
     * Hashes the padded user password, the owner key, the flags and the file id, skipping a null
     * file id, then keeps the first keyBits / 8 bytes.
     */
    private void computeFileKey(byte[] fileId, byte[] userPassword)
    {
        fileKey = new byte[keyBits / 8];
        Md5 md5 = new Md5();
        byte[] encryptedUserPassword = padPassword(userPassword);
        md5.update(encryptedUserPassword, encryptedUserPassword.length);
        md5.update(ownerKey, ownerKey.length);

        // Least significant byte first, so flags of -4 give FC FF FF FF.
        byte[] permissions = new byte[4];
        permissions[0] = (byte) permissionFlags;
        permissions[1] = (byte) (permissionFlags >> 8);
        permissions[2] = (byte) (permissionFlags >> 16);
        permissions[3] = (byte) (permissionFlags >> 24);
        md5.update(permissions, permissions.length);
        if (fileId != null)
        {
            md5.update(fileId, fileId.length);
        }

        md5.finish();
        byte[] key = md5.getHash();
        byte[] buffer = new byte[fileKey.length];
        ArrayHelper.copy(ArrayHelper.wrap(key), 0, ArrayHelper.wrap(buffer), 0, fileKey.length);
        // For revision 3 or 4, the key is rehashed 50 more times, keeping fileKey.length bytes
        // each time.
        if (revision == 3 || revision == 4)
        {
            md5 = new Md5();
            try
            {
                for (int i = 0; i < 50; i++)
                {
                    ArrayHelper.copy(ArrayHelper.wrap(md5.computeHash(buffer)), 0, ArrayHelper.wrap(buffer), 0, fileKey.length);
                }
            }
            finally
            {
            	if (md5 != null)
                {
                    md5.dispose();
                }
            }
        }

        ArrayHelper.copy(ArrayHelper.wrap(buffer), 0, ArrayHelper.wrap(fileKey), 0, fileKey.length);
    }

    /**
     * Revision 3 or 4 hashes the padding and file id, then runs 20 RC4 passes over the first 16
     * bytes; revision 2 encrypts the padding once with the file key.
     */
    private void computeUserKey(byte[] fileId)
    {
        userKey = new byte[32];
        if (revision == 3 || revision == 4)
        {
            Md5 md5 = new Md5();
            md5.update(padding, padding.length);
            md5.update(fileId, fileId.length);
            md5.finish();
            byte[] key = md5.getHash();
            ArrayHelper.copy(ArrayHelper.wrap(key), 0, ArrayHelper.wrap(userKey), 0, 16);
            // Bytes 16 to 31 stay zero and are never encrypted.
            for (int i = 16; i < 32; i++)
            {
                userKey[i] = 0;
            }

            for (int i = 0; i < 20; i++)
            {
                // The hash array is reused as the key buffer; this fits because the file key is at
                // most 16 bytes, the hash size.
                for (int j = 0; j < fileKey.length; j++)
                {
                    key[j] = (byte) ((fileKey[j] & 255) ^ i);
                }

                cipher.setKey(key, 0, fileKey.length);
                cipher.crypt(userKey, 0, 16);
            }
        }
        else
        {
            cipher.setKey(fileKey);
            cipher.crypt(padding, userKey);
        }
    }

    /**
     * Returns a new 32-byte array: at most 32 password bytes, then padding from the table's start.
     * A 5-byte password is followed by padding bytes 0 to 26; a null or empty one gives the whole
     * table.
     */
    private static byte[] padPassword(byte[] password)
    {
        byte[] result = new byte[32];
        if (password == null || password.length == 0)
        {
            ArrayHelper.copy(ArrayHelper.wrap(padding), 0, ArrayHelper.wrap(result), 0, 32);
        }
        else
        {
            ArrayHelper.copy(ArrayHelper.wrap(password), 0, ArrayHelper.wrap(result), 0, MathHelper.min(password.length, 32));
            if (password.length < 32)
            {
                ArrayHelper.copy(ArrayHelper.wrap(padding), 0, ArrayHelper.wrap(result), password.length, 32 - password.length);
            }
        }

        return result;
    }
}
