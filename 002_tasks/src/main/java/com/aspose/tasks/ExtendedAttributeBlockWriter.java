package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class ExtendedAttributeBlockWriter extends ExtendedAttributeWriter
{
	ExtendedAttributeBlockWriter(Project project)
	{
		super(project);
	}

	ExtendedAttributeBlockWriter(Project project, int tableType)
	{
		super(project, tableType);
	}

	@Override
	protected void prepare()
	{
		setTrailer(new byte[getSortedDefinitions().size() * 88]);
		int offset = 0;

		Iterator iterator = getSortedDefinitions().iterator();
		try
		{
			while (iterator.hasNext())
			{
				ExtendedAttributeDefinition definition = (ExtendedAttributeDefinition) iterator.next();
				int fieldId = resolveFieldId(definition);
				int fieldType = resolveFieldType(definition, getTableType());
				String guid;

				if (getTableType() == 4 && fieldId != -1)
					guid = definition.getSecondaryGuid();
				else
					guid = definition.getGuid();

				BinaryConverter.writeInt4(fieldType, getTrailer(), offset);
				BinaryConverter.writeInt4(fieldId, getTrailer(), offset + 8);

				// Fall back to the guid derived from the field type
				if (StringUtil.isNullOrEmpty(guid))
					guid = TextHelper.getText(FlagHelper.fromIntAsBytes(fieldType).copy());

				if (!StringUtil.isNullOrEmpty(guid))
					BinaryConverter.copyBytes(new CalendarUid(guid).toByteArray(), getTrailer(), offset + 20);

				if (!StringUtil.isNullOrEmpty(definition.getLookupUid()))
					BinaryConverter.copyBytes(new CalendarUid(definition.getLookupUid()).toByteArray(), getTrailer(), offset + 36);

				if (!StringUtil.isNullOrEmpty(definition.getDefaultGuid()))
					BinaryConverter.copyBytes(new CalendarUid(definition.getDefaultGuid()).toByteArray(), getTrailer(), offset + 52);

				writeEntryType(definition.getCfType(), offset);
				offset += 88;
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}
	}

	@Override
	protected ExtendedAttributeWriter createSubWriter(int tableType)
	{
		return new ExtendedAttributeBlockWriter(getProject(), tableType);
	}

	@Override
	protected String getStreamName()
	{
		return StringDecoder.decode(new byte[] {});
	}

	@Override
	protected void afterWrite()
	{
		int header1Length = getDefinitions().size() > 0 ? getFixedData().length : 12;
		int blockLength = getSortedDefinitions().size() > 0 ? getTrailer().length : 0;
		int offset = 0;

		if (header1Length > 12)
		{
			setBodyData(new byte[header1Length + blockLength + 36]);
			BinaryConverter.writeInt4(header1Length, getBodyData(), 0);
			ArrayHelper.copy(ArrayHelper.wrap(getFixedData()), 0, ArrayHelper.wrap(getBodyData()), 4, header1Length);
			offset += 4 + header1Length;
		}
		else
		{
			setBodyData(new byte[blockLength + 44]);
			BinaryConverter.writeInt4(8, getTableHeader(), 0);
			BinaryConverter.writeInt4(getTableHeader().length, getBodyData(), offset);
			offset += 4 + getTableHeader().length;
		}

		BinaryConverter.writeInt4(8, getTableHeader(), 0);
		BinaryConverter.writeInt4(8, getTableFooter(), 0);

		BinaryConverter.writeInt4(getTableHeader().length, getBodyData(), offset);
		ArrayHelper.copy(ArrayHelper.wrap(getTableHeader()), 0, ArrayHelper.wrap(getBodyData()), 4 + offset, getTableHeader().length);
		offset += 4 + getTableHeader().length;

		BinaryConverter.writeInt4(getTableFooter().length, getBodyData(), offset);
		ArrayHelper.copy(ArrayHelper.wrap(getTableFooter()), 0, ArrayHelper.wrap(getBodyData()), 4 + offset, getTableFooter().length);
		offset += 4 + getTableFooter().length;

		BinaryConverter.writeInt4(getSortedDefinitions().size(), getBodyData(), offset);
		BinaryConverter.writeInt4(blockLength, getBodyData(), offset + 4);
		ArrayHelper.copy(ArrayHelper.wrap(getTrailer()), 0, ArrayHelper.wrap(getBodyData()), offset + 8, blockLength);
	}

	private void writeEntryType(int cfType, int offset)
	{
		switch (cfType)
		{
			case 1:
				setTableType(offset);
				break;
			case 2:
				writeEntry19And1(offset);
				break;
			case 3:
				writeEntry3And2(offset);
				break;
			case 4:
				writeEntry19And3(offset);
				break;
			case 5:
				writeEntry11And4(offset);
				break;
			case 6:
				writeEntry5And5(offset);
				break;
			case 7:
				writeEntry19And6(offset);
				break;
			case 8:
				writeEntry8And7(offset);
				break;
			default:
				BinaryConverter.writeInt4(8, getTrailer(), offset + 4);
				BinaryConverter.writeInt4(7, getTrailer(), offset + 12);
				BinaryConverter.writeInt4(1, getTrailer(), offset + 16);
				break;
		}
	}

	protected void setTableType(int offset)
	{
		BinaryConverter.writeInt4(5, getTrailer(), offset + 4);
		BinaryConverter.writeInt4(0, getTrailer(), offset + 12);

		BinaryConverter.copyBytes(new byte[] {}, getTrailer(), offset + 16);
	}

	private void writeEntry19And1(int offset)
	{
		BinaryConverter.writeInt4(19, getTrailer(), offset + 4);
		BinaryConverter.writeInt4(1, getTrailer(), offset + 12);

		BinaryConverter.copyBytes(new byte[] {}, getTrailer(), offset + 16);
	}

	private void writeEntry3And2(int offset)
	{
		BinaryConverter.writeInt4(3, getTrailer(), offset + 4);
		BinaryConverter.writeInt4(2, getTrailer(), offset + 12);

		BinaryConverter.copyBytes(new byte[] {}, getTrailer(), offset + 16);
	}

	private void writeEntry19And3(int offset)
	{
		BinaryConverter.writeInt4(19, getTrailer(), offset + 4);
		BinaryConverter.writeInt4(3, getTrailer(), offset + 12);

		BinaryConverter.copyBytes(new byte[] {}, getTrailer(), offset + 16);
	}

	private void writeEntry11And4(int offset)
	{
		BinaryConverter.writeInt4(11, getTrailer(), offset + 4);
		BinaryConverter.writeInt4(4, getTrailer(), offset + 12);

		BinaryConverter.copyBytes(new byte[] {}, getTrailer(), offset + 16);
	}

	private void writeEntry5And5(int offset)
	{
		BinaryConverter.writeInt4(5, getTrailer(), offset + 4);
		BinaryConverter.writeInt4(5, getTrailer(), offset + 12);

		BinaryConverter.copyBytes(new byte[] {}, getTrailer(), offset + 16);
	}

	private void writeEntry19And6(int offset)
	{
		BinaryConverter.writeInt4(19, getTrailer(), offset + 4);
		BinaryConverter.writeInt4(6, getTrailer(), offset + 12);

		BinaryConverter.copyBytes(new byte[] {}, getTrailer(), offset + 16);
	}

	private void writeEntry8And7(int offset)
	{
		BinaryConverter.writeInt4(8, getTrailer(), offset + 4);
		BinaryConverter.writeInt4(7, getTrailer(), offset + 12);

		BinaryConverter.copyBytes(new byte[] {}, getTrailer(), offset + 16);
	}
}
