package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.LongBytesReader;
import com.aspose.tasks.private_.budget.TagDefaults;
import com.aspose.tasks.private_.crypto.BlockCipher;
import com.aspose.tasks.private_.crypto.ForwardSecurity;
import com.aspose.tasks.private_.ms.System.Text.TextEncoding;
import com.aspose.tasks.private_.xml.MppRecord;
import com.aspose.tasks.private_.xml.XmlDocument;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.xml.XmlResolver;

final class AesDecryptor extends PackedDataBlock implements ByteEncoder, CloseableIterator
{
	private final BlockCipher cipher;
	private final EncryptedStreamReader keyHolder;

	@Override
	public final void close()
	{
		cipher.close();
		keyHolder.close();
	}

	@Override
	public final byte[] encode(StorageEntry root, DynamicByteBlob data)
	{
		ParseFlags format = FieldTypeMapper.buildFormat(root, data);
		byte[] payload = data.getData();

		if (format == null)
		{
			return payload;
		}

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
		return keyHolder.verifyPassword();
	}

	// Decrypts the payload in 4096-byte segments, each with its own initialization vector
	private byte[] decryptSegments(ParseFlags format, byte[] input)
	{
		if (input == null || input.length == 0)
		{
			return ArrayUtils.emptyBytes();
		}

		byte[] blockKey = keyHolder.deriveKeyC();
		long blockIndex = 0;
		byte[] iv = withHeader(format, LongBytesReader.toBytes(blockIndex));
		ForwardSecurity transformer = null;

		if (input.length < 8)
		{
			throw new InvalidOperationException("Encrypted data is shorter than its header.");
		}

		byte[] buffer = new byte[((input.length - 8) / 16 + 1) * 16];

		int inputLen = ByteWriter.readInt32FromBytes(input, 0);
		if (inputLen < 0 || inputLen > buffer.length)
		{
			throw new InvalidOperationException("Encrypted data length is out of range.");
		}
		TagDefaults.copy(TagDefaults.wrap(input), 8, TagDefaults.wrap(buffer), 0, input.length - 8);

		for (int offset = 0; offset < buffer.length;
			 offset += transformer.transformBlock(buffer, offset, getSize(), buffer, offset))
		{
			if (offset % 4096 == 0)
			{
				transformer = cipher.createDecryptor(blockKey, iv);
				iv = withHeader(format, LongBytesReader.toBytes(++blockIndex));
			}
			if (transformer == null)
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}
		}

		byte[] output = new byte[inputLen];
		TagDefaults.copyFromStart(TagDefaults.wrap(buffer), TagDefaults.wrap(output), inputLen);

		return output;
	}

	public AesDecryptor(String password, byte version, byte[] rawInfo)
	{
		super(version);
		parseHeader(rawInfo);
		keyHolder = new EncryptedStreamReader(password, getCodec().getPasswordDescriptor());
		cipher = getCodec().getCipherDescriptor().createCipher();
		setSize(cipher.getBlockSize() / 8);
	}

	private void parseHeader(byte[] bytes)
	{
		String infoXml = TextEncoding.getEncoding().getString(bytes, 8, bytes.length - 8);
		XmlDocument document = new XmlDocument();
		document.setResolver((XmlResolver)null);
		document.loadXml(infoXml);
		MppRecord encNode = TextValueHelper.firstChild(document.getRoot(), StringDecoder.decode(new byte[]{}));
		setCodec(
			new PositionedSpan(ByteWriter.readInt16FromBytes(bytes, 0), ByteWriter.readInt16FromBytes(bytes, 2),
				new CipherDescriptor(
					TextValueHelper.selectNode((XmlNode)document.getRoot(),
						StringDecoder.decode(new byte[]{}))),
				new PasswordDescriptor(encNode)));
	}
}
