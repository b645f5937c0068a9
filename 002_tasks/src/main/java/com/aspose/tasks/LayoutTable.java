/*
 * Maps integer lookup keys to five TiffField tables built once in the constructor. The primary key
 * is passed in, and the extended, buffer and wide keys are formed by OR-ing constants into the
 * base value. Key 0 selects the default table. loadItem checks a key against these in a fixed
 * order and throws for any key that matches none of them.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;

class LayoutTable extends FieldType
{
	private final TiffField buffer;	
	private final int bufferKey;
	private final TiffField wideBuffer;	
	private final int wideKey;
	private final TiffField defaultTable;
	private final TiffField primaryTable;
	private final int primaryKey;
	private final TiffField extendedTable;
	private final int extendedKey;
	private final int baseValue;

	LayoutTable(int typeId, int baseValue, int primaryKey, CalendarUid dynamicValues)
	{
		
		super(typeId, dynamicValues.copy());
		this.baseValue = baseValue;
		this.primaryKey = primaryKey;
		// the remaining lookup keys are derived from the base value
		this.extendedKey = this.baseValue | 2;
		// Bitwise OR absorbs bits the base value already has. For example, base 10 gives both an
		// extended key and a wide key of 10.
		this.bufferKey = this.baseValue | 5060;
		this.wideKey = this.baseValue | 10;

		this.primaryTable = new TiffField(25, 16, this.primaryKey, StringDecoder.decode(new byte[]{}));

		this.defaultTable = new TiffField(25, 16, 0, StringDecoder.decode(new byte[]{}));

		this.extendedTable = new TiffField(1, 512, extendedKey, StringDecoder.decode(new byte[]{}));

		this.buffer = new TiffField(20, 16, this.bufferKey, StringDecoder.decode(new byte[]{}));

		this.wideBuffer = new TiffField(1, 65532, this.wideKey, StringDecoder.decode(new byte[]{}));

	}

	@Override
	int computeCode()
	{
		return this.baseValue;
	}

	@Override
	TiffField loadItem(int lookupKey)
	{
		// When keys coincide, the earlier check wins. In the base-10 case, lookup key 10 returns
		// the extended table and the wide buffer cannot be reached.
		if (this.primaryKey == lookupKey)
		{
			return this.primaryTable;
		}

		if (this.extendedKey == lookupKey)
		{
			return this.extendedTable;
		}

		if (this.bufferKey == lookupKey)
		{
			return this.buffer;
		}

		if (lookupKey == 0)
		{
			return this.defaultTable;
		}

		if (this.wideKey == lookupKey)
		{
			return this.wideBuffer;
		}

		throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
	}

}
