package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.ByteConverter;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.crypto.CryptoTransform;
import com.aspose.tasks.private_.crypto.HashAlgorithm;
import com.aspose.tasks.private_.crypto.SymmetricCipher;
import com.aspose.tasks.private_.xml.XmlDocument;
import com.aspose.tasks.private_.xml.XmlResolver;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

/** 
 Encrypts and decrypts document data in blocks of 4096 bytes, creating a new cipher transform for each block.
*/
final class AssignmentBlock extends XorCodec implements ClosableIterator
{
	private final int blockSize;
	private final SymmetricCipher blockCipher;
	private ReferencePair keyParams;
	private final HashAlgorithm macEngine;
	private final PasswordVerifier keySource;

	/** 
	 Create a new instance.
	 
	 @param password The password supplied by the user.
	*/
	public AssignmentBlock(String password, byte verifierHashAlgorithm, byte[] verifierData)
	{
		super(password, verifierHashAlgorithm, verifierData);
		initKeys();

		this.keySource = new PasswordVerifier(password, keyParams.getSecond());
		this.blockCipher = keyParams.getFirst().toCipher();
		this.macEngine = keyParams.getFirst().getHashAlgorithm();
		this.blockSize = this.blockCipher.getBlockSize() / 8;
	}

	/** 
	 Get the transformed data from the document
	 
	 @param data The data to transform
	 @return The transformed data
	*/
	public final byte[] transform2(byte[] data)
	{
		if (data == null || data.length == 0)
		{
			return new byte[0];
		}

		byte[] secretKey = this.keySource.computeSecondaryKey();
		byte[] vector = keyParams.getFirst().getSalt();
		long blockNum = 0;
		byte[] keySeed = hash(vector, ByteConverter.getBytes(blockNum));
		
		// the data starts with an 8-byte header holding the original length
		if (data.length < 8)
		{
			throw new InvalidOperationException("Encrypted data is too short.");
		}

		byte[] rawData = new byte[((data.length - 8) / 16 + 1) * 16];
		int originalLength = BinaryConverter.readInt32FromBytes(data, 0);
		if (originalLength < 0 || originalLength > rawData.length)
		{
			throw new InvalidOperationException("Encrypted data length is invalid.");
		}
		ArrayHelper.copy(ArrayHelper.wrap(data), 8, ArrayHelper.wrap(rawData), 0, data.length - 8);
		
		CryptoTransform executer = null;
		for (int i = 0; i < rawData.length; i += executer.transformBlock(rawData, i, blockSize, rawData, i))
		{
			if ((i % 0x1000) == 0)
			{
				executer = this.blockCipher.createDecryptor(secretKey, keySeed);
				keySeed = hash(vector, ByteConverter.getBytes(++blockNum));
			}

			if (executer == null)
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
			}
		}

		byte[] newRawData = new byte[originalLength];
		ArrayHelper.copy(ArrayHelper.wrap(rawData), ArrayHelper.wrap(newRawData), originalLength);
		rawData = newRawData;

		scramble(rawData);

		return rawData;
	}

	/** Dispose of this object and release any resources associated to it. */
	@Override
	public final void dispose()
	{
		this.blockCipher.dispose();
		this.macEngine.dispose();
		this.keySource.dispose();
	}

	/** 
	 Scrambles the data.
	 
	 @param data The data to be scrambled. Data will be modified in place.
	*/
	private void scramble(byte[] data)
	{
		if (data.length < 16)
		{
			BinaryConverter.copyBytes(new byte[data.length], data, 0);
			return;
		}

		byte[] segKey = new byte[16];				
		for (int i = 0; i < data.length; i += 0x1000)
		{
			BinaryConverter.copyBytes(segKey, data, i);
		}
	}

	/** 
	 Encrypt the data to be written to the document.
	 
	 @param data The data to be encrypted.
	 @return The encrypted data.
	*/
	@Override
	public byte[] encode(byte[] data)
	{
		return transform2(data);
	}

	/** 
	 Decrypt the data from the document.
	 
	 @param data The data to be decrypted.
	 @return The decrypted data.
	*/
	@Override
	public byte[] decode(byte[] data)
	{
		return transform(transform2(data));
	}

	private byte[] payloadBytes()
	{
		byte[] data = new byte[getKey().length - 8];
		ArrayHelper.copy(ArrayHelper.wrap(getKey()), 8, ArrayHelper.wrap(data), 0, data.length);
		return data;
	}

	/** 
	 Create a hash of the data and resize it to the block size.
	 
	 @param data The data to be hashed.
	 @param blockKey They block key that may be appended to the data.
	 @return The hash of the data.
	*/
	public final byte[] hash(byte[] data, byte[] blockKey)
	{
		byte[] hashValue = null;

		if (blockKey == null)
		{
			hashValue = data;
		}
		else
		{
			this.macEngine.initialize();

			hashValue = ListUtils.concat(data, blockKey);
			hashValue = this.macEngine.computeHash(hashValue);
		}

		hashValue = ByteArrayResizer.resize(hashValue, blockSize & 4294967295L);
		return hashValue;
	}

	/** 
	 Get a bool value indicating that the verifier hash used to authenticate the password is reversible or not.
	*/
	@Override
	public boolean isReversible()
	{
		return this.keySource.verifyPassword();
	}

	private void initKeys()
	{
		String decodedPassword = Encoding.getUnicode().getString(payloadBytes());

		XmlDocument xmlDocument = new XmlDocument();
		xmlDocument.setXmlResolver((XmlResolver)null);
		xmlDocument.loadXml(decodedPassword);

		this.keyParams = new ReferencePair(BinaryConverter.readInt16FromBytes(getKey(), 0), BinaryConverter.readInt16FromBytes(getKey(), 2));
		this.keyParams.setFirst(new EncryptionHeader(ProjectAttributeHelper.getChildByName(xmlDocument.getDocumentElement(), StringDecoder.decode(new byte[] {}))));
		this.keyParams.setSecond(new FileHeaderReader2(ProjectAttributeHelper.getChildByName(xmlDocument.getDocumentElement(), StringDecoder.decode(new byte[] {}))));
	}
}
