/*
 * Turns a stored data block back into readable bytes. encode looks up format flags for the entry;
 * with no flags the bytes pass through unchanged. Otherwise it may decrypt the payload in segments
 * with a symmetric cipher, then may pass the result to applyKey. The constructor has to parse the
 * header before it builds the key holder and the cipher, because both read the codec that
 * parseHeader sets. dispose releases both the cipher and the key holder.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.ByteConverter;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.crypto.SymmetricCipher;
import com.aspose.tasks.private_.crypto.CryptoTransform;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlDocument;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.xml.XmlResolver;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class AesDecryptor extends PackedDataBlock implements ByteEncoder, ClosableIterator
{
	private final SymmetricCipher cipher;
	private final EncryptedStreamReader keyHolder;

	@Override
	public final void dispose()
	{
		cipher.dispose();
		keyHolder.dispose();
	}

	@Override
	public final byte[] encode(StorageEntry root, DynamicByteBlob data)
	{
		ParseFlags format = FieldTypeMapper.buildFormat(root, data);
		byte[] payload = data.getData();

		// A null format means the entry carries no encoding, so the stored payload is returned as
		// is.
		if (format == null)
		{
			return payload;
		}

		// When both flags are set, segment decryption runs first and applyKey works on its output.
		if (format.isExpanded())
		{
			payload = decryptSegments(format, payload);
		}

		if (format.isHidden())
		{
			payload = applyKey(payload);
		}

		return payload;
	}

	@Override
	public final boolean isReadOnly()
	{
		// Read-only status comes straight from password verification.
		return keyHolder.verifyPassword();
	}

	// Decrypts the payload in 4096-byte segments, each with its own initialization vector
	private byte[] decryptSegments(ParseFlags format, byte[] input)
	{
		// Null or empty input yields an empty array before any key is derived.
		if (input == null || input.length == 0)
		{
			return ArrayUtils.emptyBytes();
		}

		// One derived key serves every segment; only the initialization vector changes from one
		// segment to the next.
		byte[] blockKey = keyHolder.deriveKeyC();
		long blockIndex = 0;
		// Segment 0 uses index 0. The counter is pre-incremented after each decryptor is made, so
		// segment n always gets index n.
		byte[] iv = withHeader(format, ByteConverter.getBytes(blockIndex));
		CryptoTransform transformer = null;

		if (input.length < 8)
		{
			throw new InvalidOperationException("Encrypted data is shorter than its header.");
		}

		// Rounds the bytes after the 8-byte header up to whole 16-byte blocks. For example, 28
		// input bytes leave 20, giving (20/16+1)*16 = 32.
		byte[] buffer = new byte[((input.length - 8) / 16 + 1) * 16];

		// The int32 at offset 0 is the plaintext length. It must fit the buffer because the output
		// is cut to exactly this size.
		int inputLen = ByteWriter.readInt32FromBytes(input, 0);
		if (inputLen < 0 || inputLen > buffer.length)
		{
			throw new InvalidOperationException("Encrypted data length is out of range.");
		}
		ArrayHelper.copy(ArrayHelper.wrap(input), 8, ArrayHelper.wrap(buffer), 0, input.length - 8);

		// Decryption works in place in the buffer. The step is whatever transformBlock reports for
		// one block of getSize() bytes.
		for (int offset = 0; offset < buffer.length;
			 offset += transformer.transformBlock(buffer, offset, getSize(), buffer, offset))
		{
			// At each 4096-byte boundary a fresh decryptor starts with the next segment's vector,
			// so offsets 0, 4096 and 8192 use indices 0, 1 and 2.
			if (offset % 4096 == 0)
			{
				transformer = cipher.createDecryptor(blockKey, iv);
				iv = withHeader(format, ByteConverter.getBytes(++blockIndex));
			}
			if (transformer == null)
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}
		}

		// Copying only inputLen bytes drops the tail left by rounding up to whole blocks.
		byte[] output = new byte[inputLen];
		ArrayHelper.copy(ArrayHelper.wrap(buffer), ArrayHelper.wrap(output), inputLen);

		return output;
	}

	public AesDecryptor(String password, byte version, byte[] rawInfo)
	{
		super(version);
		parseHeader(rawInfo);
		keyHolder = new EncryptedStreamReader(password, getCodec().getStyle());
		cipher = getCodec().getLayout().createCipher();
		// Cipher block size comes in bits and is stored in bytes, so 128 becomes 16.
		setSize(cipher.getBlockSize() / 8);
	}

	private void parseHeader(byte[] bytes)
	{
		// The XML text starts at byte 8. The two unsigned 16-bit values at offsets 0 and 2 are
		// read separately and passed to PositionedSpan.
		String infoXml = Encoding.getUTF8().getString(bytes, 8, bytes.length - 8);
		XmlDocument document = new XmlDocument();
		document.setXmlResolver((XmlResolver)null);
		document.loadXml(infoXml);
		XmlElement encNode = TextValueHelper.firstChild(document.getDocumentElement(), StringDecoder.decode(new byte[]{}));
		setCodec(
			new PositionedSpan(ByteWriter.readUInt16FromBytes(bytes, 0), ByteWriter.readUInt16FromBytes(bytes, 2),
				new EncryptionInfo(
					TextValueHelper.firstChild(document.getDocumentElement(),
						StringDecoder.decode(new byte[]{}))),
				new EncryptionSettings(encNode)));
	}
}
