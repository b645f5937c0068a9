/*
 * Reads the numeric, text and Base64 attributes of one XML element once, in the constructor, and
 * keeps them in fields for later calls. createBlock builds a symmetric cipher from the stored
 * block size, key size and mode. createStorage picks one of five hash algorithms by a stored
 * index. While reading, the decoded payload length is checked against a declared length, and the
 * getters then return the stored arrays and numbers.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.diagnostics.Check;
import com.aspose.tasks.private_.crypto.SymmetricCipher;
import com.aspose.tasks.private_.crypto.FirstHashAlgorithm;
import com.aspose.tasks.private_.crypto.SecondHashAlgorithm;
import com.aspose.tasks.private_.crypto.ThirdHashAlgorithm;
import com.aspose.tasks.private_.crypto.FourthHashAlgorithm;
import com.aspose.tasks.private_.crypto.HashAlgorithm;
import com.aspose.tasks.private_.xml.XmlElement;

class FileHeaderReader2
{
	private long mySizeBytes;
	private int myMode;
	private int myFlags;
	private byte[] myHashBytes;
	private byte[] myKeyBytes;
	private byte[] mySaltBytes;

	/**
	 * The position of a normalized name in this table, found by indexOf in readHeader, becomes the
	 * index that createStorage switches on.
	 */
	private static final com.aspose.tasks.private_.util.NameTable typeLookup = new com.aspose.tasks.private_.util.NameTable(
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{})
	);

	/**
	 * Stays at its default of 0 when no lookup case matches, so createStorage then returns the
	 * first algorithm.
	 */
	private int myStoreType;
	private long myCreatedTicks;
	private long myRecordCount;
	private long myDataLength;
	private byte[] myPayload;

	private long myLastModified;
	private XmlElement source;

	public FileHeaderReader2(XmlElement src)
	{
		source = src;
		// readHeader runs in the constructor, so every getter and factory method sees fields
		// already filled from src.
		readHeader();
	}

	public final SymmetricCipher createBlock()
	{
		SymmetricCipher block;

		switch (myMode)
		{
		case 0:
		{
			SymmetricCipher fb;
			block = fb = SymmetricCipher.create();
			// The size is held in bytes and the cipher takes bits, so a stored 16 gives a block
			// size of 128.
			fb.setBlockSize((int) mySizeBytes * 8);
			// The key size comes from the same value that getRecordCount returns.
			fb.setKeySize((int) myRecordCount);
			fb.setMode(myFlags);
			fb.setPadding(1);
			return block;
		}
		default:
			throw new TasksException(StringDecoder.decode(new byte[]{}));
		}
	}

	public final byte[] getHashBytes()
	{
		return myHashBytes;
	}

	public final byte[] getKeyBytes()
	{
		return myKeyBytes;
	}

	public final byte[] getSaltBytes()
	{
		return mySaltBytes;
	}

	/**
	 * Indices 0 to 4 follow the positions in typeLookup; any other stored value throws
	 * TasksException.
	 */
	public final HashAlgorithm createStorage()
	{
		switch (myStoreType)
		{
		case 0:
			return FirstHashAlgorithm.create();
		case 1:
			return SecondHashAlgorithm.create();
		case 2:
			return ThirdHashAlgorithm.create();
		case 3:
			return FourthHashAlgorithm.create();
		case 4:
			return HashAlgorithm.create();
		default:
			throw new TasksException(StringDecoder.decode(new byte[]{}));
		}
	}

	public final long getRecordCount()
	{
		return myRecordCount;
	}

	public final byte[] getPayload()
	{
		return myPayload;
	}

	public final long getLastModified()
	{
		return myLastModified;
	}

	private void readHeader()
	{
		// These numeric parses sit outside the try block, so any exception they raise is not
		// wrapped in TasksException.
		myLastModified = NumericParser.toLong(source.getAttribute(StringDecoder.decode(new byte[]{})));
		myDataLength = NumericParser.toLong(source.getAttribute(StringDecoder.decode(new byte[]{})));
		mySizeBytes = NumericParser.toLong(source.getAttribute(StringDecoder.decode(new byte[]{})));
		myRecordCount = NumericParser.toLong(source.getAttribute(StringDecoder.decode(new byte[]{})));
		myCreatedTicks = NumericParser.toLong(source.getAttribute(StringDecoder.decode(new byte[]{})));

		try
		{
			String modeString = source.getAttribute(StringDecoder.decode(new byte[]{}));
			if (StringDecoder.decode(new byte[]{}).
					equals(StringUtil.normalize(modeString)))
			{
				myMode = 0;
			}

			// The flags become 1 when the attribute starts with the given prefix and 4 otherwise,
			// and createBlock passes them straight to setMode.
			myFlags = StringUtil.startsWith(source.getAttribute(StringDecoder.decode(new byte[]{})),
					StringDecoder.decode(new byte[]{}))
							? 1
							: 4;

			String storeType = StringUtil.normalize(source.getAttribute(StringDecoder.decode(new byte[]{})));
			// If indexOf returns anything other than 0 to 4, no case runs and myStoreType keeps
			// its default of 0.
			switch (typeLookup.indexOf(storeType))
			{
			case 0:
				myStoreType = 0;
				break;
			case 1:
				myStoreType = 1;
				break;
			case 2:
				myStoreType = 2;
				break;
			case 3:
				myStoreType = 3;
				break;
			case 4:
				myStoreType = 4;
				break;
			}
		}
		catch (ArgumentException ex)
		{
			// An ArgumentException from reading the mode, flags or store type is rethrown as
			// TasksException, with the cause kept.
			throw new TasksException(StringDecoder.decode(new byte[]{}), ex);
		}

		myPayload = NumericParser
				.fromBase64String(source.getAttribute(StringDecoder.decode(new byte[]{})));
		// The declared length is masked to its low 32 bits before the comparison, so a declared
		// 2^32 + 10 matches a 10-byte payload.
		Check.isTrue(myPayload.length == (myDataLength & 0xFFFFFFFFL),
				StringDecoder.decode(new byte[]{}));

		myKeyBytes = NumericParser.fromBase64String(source.getAttribute(StringDecoder.decode(new byte[]{})));
		mySaltBytes = NumericParser.fromBase64String(source.getAttribute(StringDecoder.decode(new byte[]{})));
		myHashBytes = NumericParser.fromBase64String(source.getAttribute(StringDecoder.decode(new byte[]{})));
	}
}
