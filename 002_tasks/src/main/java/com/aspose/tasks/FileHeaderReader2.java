package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.Exceptions.LongParser;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.diagnostics.Check;
import com.aspose.tasks.private_.storage.Block;
import com.aspose.tasks.private_.storage.ByteStorage;
import com.aspose.tasks.private_.storage.FixedBlock;
import com.aspose.tasks.private_.storage.IntStorage;
import com.aspose.tasks.private_.storage.LongStorage;
import com.aspose.tasks.private_.storage.ObjectStorage;
import com.aspose.tasks.private_.storage.ShortStorage;
import com.aspose.tasks.private_.storage.Storage;
import com.aspose.tasks.private_.xml.XmlElement;

class FileHeaderReader2
{
	private long mySizeBytes;
	private int myMode;
	private int myFlags;
	private byte[] myHashBytes;
	private byte[] myKeyBytes;
	private byte[] mySaltBytes;

	private static final com.aspose.tasks.private_.util.NameTable typeLookup = new com.aspose.tasks.private_.util.NameTable(
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{})
	);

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
		readHeader();
	}

	public final Block createBlock()
	{
		Block block;

		switch (myMode)
		{
		case 0:
		{
			FixedBlock fb;
			block = fb = new FixedBlock();
			fb.setBits((int) mySizeBytes * 8);
			fb.setRecordCount((int) myRecordCount);
			fb.setFlags(myFlags);
			fb.setEncoding(1);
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

	public final Storage createStorage()
	{
		switch (myStoreType)
		{
		case 0:
			return new ByteStorage();
		case 1:
			return new ShortStorage();
		case 2:
			return new IntStorage();
		case 3:
			return new LongStorage();
		case 4:
			return new ObjectStorage();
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
		myLastModified = LongParser.parse(source.getAttribute(StringDecoder.decode(new byte[]{})));
		myDataLength = LongParser.parse(source.getAttribute(StringDecoder.decode(new byte[]{})));
		mySizeBytes = LongParser.parse(source.getAttribute(StringDecoder.decode(new byte[]{})));
		myRecordCount = LongParser.parse(source.getAttribute(StringDecoder.decode(new byte[]{})));
		myCreatedTicks = LongParser.parse(source.getAttribute(StringDecoder.decode(new byte[]{})));

		try
		{
			String modeString = source.getAttribute(StringDecoder.decode(new byte[]{}));
			if (StringDecoder.decode(new byte[]{}).
					equals(StringUtil.normalize(modeString)))
			{
				myMode = 0;
			}

			myFlags = StringUtil.startsWith(source.getAttribute(StringDecoder.decode(new byte[]{})),
					StringDecoder.decode(new byte[]{}))
							? 1
							: 4;

			String storeType = StringUtil.normalize(source.getAttribute(StringDecoder.decode(new byte[]{})));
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
			throw new TasksException(StringDecoder.decode(new byte[]{}), ex);
		}

		myPayload = NumericParser
				.fromBase64String(source.getAttribute(StringDecoder.decode(new byte[]{})));
		Check.isTrue(myPayload.length == (myDataLength & 0xFFFFFFFFL),
				StringDecoder.decode(new byte[]{}));

		myKeyBytes = NumericParser.fromBase64String(source.getAttribute(StringDecoder.decode(new byte[]{})));
		mySaltBytes = NumericParser.fromBase64String(source.getAttribute(StringDecoder.decode(new byte[]{})));
		myHashBytes = NumericParser.fromBase64String(source.getAttribute(StringDecoder.decode(new byte[]{})));
	}
}
