/*
 * Parses bar style records from a task data slice into GanttBarStyle objects. readGanttBarStyles
 * reads a counted table of 0x3A-byte records followed by their names, and keeps the result in the
 * inherited styles list. readLegacyGanttBarStyles reads back-to-back 38-byte records and links
 * each one to a parent by matching a short against the fill pattern values of the styles held. The
 * legacy reader therefore finds parents only among styles that readGanttBarStyles stored earlier.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.Optional;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

final class GanttBarStyleReader extends CategoryBarStyleBase
{
	public final ItemList<GanttBarStyle> readGanttBarStyles(ByteSlice taskdata, boolean useExchange)
	{
		// The table position depends on useExchange: 812 in one case, 1162 in the other.
		int barStyleBase = useExchange ? 812 : 1162;
		// A slice shorter than the base offset yields a fresh empty list and leaves the stored
		// styles as they were.
		if (taskdata.getLength() < barStyleBase)
		{
			return new ItemList<GanttBarStyle>();
		}

		// The count is one unsigned byte, so from 0 to 255 records.
		int barCount = taskdata.byteAt(barStyleBase) & 0xFF;
		this.setStyles(new ItemList<GanttBarStyle>(barCount + 1));
		// Records start 0x1C bytes after the count byte, and names follow all records; with base
		// 812 and 3 bars, records start at 840 and names at 840 + 3*58 = 1014.
		barStyleBase = barStyleBase + 0x1C;
		int barTextBase = barStyleBase + barCount * 0x3A;
		for (int i = 0; i < barCount; i++)
		{
			GanttBarStyle gantt = new GanttBarStyle();
			gantt.setName(BinaryConverter.readStringToEnd(taskdata.copy(), barTextBase));
			// Each name takes two bytes per character plus two for its terminator, so a
			// 5-character name moves the name pointer by 12.
			barTextBase += 2 * (gantt.getName().length() + 1);
			gantt.setMiddleShape(taskdata.byteAt(barStyleBase) & 0xFF);
			gantt.setMiddleFillPattern(taskdata.byteAt(barStyleBase + 1) & 0xFF);
			gantt.setMiddleShapeColorHolder(CodeTable.fromCode(taskdata.byteAt(barStyleBase + 2)).copy());
			// One byte packs shape and type: value mod 21 is the shape and value div 21 the type,
			// so 45 gives shape 3 and type 2.
			gantt.setStartShape((taskdata.byteAt(barStyleBase + 4) & 0xFF) % 21);
			gantt.setStartShapeType((taskdata.byteAt(barStyleBase + 4) & 0xFF) / 21);
			gantt.setStartShapeColorHolder(CodeTable.
					fromCode(taskdata.byteAt(barStyleBase + 5)).copy());
			gantt.setEndShape((taskdata.byteAt(barStyleBase + 6) & 0xFF) % 21);
			gantt.setEndShapeType((taskdata.byteAt(barStyleBase + 6) & 0xFF) / 21);
			gantt.setEndShapeColorHolder(CodeTable.fromCode(taskdata.byteAt(barStyleBase + 7)).
					copy());
			// From and To are unsigned 16-bit values with 0x0B400000 added, so a stored 5 becomes
			// 0x0B400005.
			gantt.setFrom((BinaryConverter.readUInt16(taskdata.copy(), barStyleBase + 8) & (int) 0xFFFF) +
					0x0B400000);
			gantt.setTo((BinaryConverter.readUInt16(taskdata.copy(), barStyleBase + 12) & 0xFFFF) + 0x0B400000);
			// The stored row is zero-based: 0 gives row 1.
			gantt.setRow((taskdata.byteAt(barStyleBase + 32) & 0xFF) + 1);

			gantt.setLeftField(BinaryConverter.readIntOrZero(taskdata.copy(), barStyleBase + 34));
			gantt.setRightField(BinaryConverter.readIntOrZero(taskdata.copy(), barStyleBase + 38));
			gantt.setTopField(BinaryConverter.readIntOrZero(taskdata.copy(), barStyleBase + 42));
			gantt.setBottomField(BinaryConverter.readIntOrZero(taskdata.copy(), barStyleBase + 46));
			gantt.setInsideField(BinaryConverter.readIntOrZero(taskdata.copy(), barStyleBase + 50));
			gantt.setFillPatternValues(new Optional<Short>(BinaryConverter.readInt16(taskdata.copy(), barStyleBase + 56)));

			// Two 48-bit masks at +16 and +24 feed the categories; the second call passes 64 where
			// the first passes 0.
			addShowForCategories(gantt, 0, BinaryConverter.readInt48(taskdata.copy(), barStyleBase + 16));
			addShowForCategories(gantt, 64, BinaryConverter.readInt48(taskdata.copy(), barStyleBase + 24));

			this.getStyles().addItem(gantt);
			// The name pointer moves separately, so only the record pointer steps by 0x3A here.
			barStyleBase += 0x3A;
		}

		return this.getStyles();
	}

	public ItemList<GanttBarStyle> readLegacyGanttBarStyles(ByteSlice taskdata)
	{
		final int RECORD_SIZE = 38;

		ItemList<GanttBarStyle> result = new ItemList<GanttBarStyle>();
		if (taskdata.getLength() >= RECORD_SIZE)
		{
			// Trailing bytes shorter than a full record are ignored; 100 bytes give 2 records.
			int barCount = taskdata.getLength() / RECORD_SIZE;
			int barStyleBase = 0;
			for (int i = 0; i < barCount; i++)
			{
				GanttBarStyle gantt = new GanttBarStyle();

				int taskUid = BinaryConverter.readInt32Reader(taskdata.copy(), barStyleBase + 0);
				gantt.setShowForTaskUidHolder(new Optional<Integer>(taskUid));

				short parentId = BinaryConverter.readInt16(taskdata.copy(), barStyleBase + 4);
				// This scans the styles this reader holds, not the result list; the first one
				// whose fill pattern value equals parentId becomes the parent, and with no match
				// no parent is set.
				Iterator iterator = getStyles().iterator();
				try
				{
					while (iterator.hasNext())
					{
						GanttBarStyle barStyle = (GanttBarStyle) iterator.next();
						if (barStyle.getFillPatternValues().hasValue() && ((Short) barStyle.getFillPatternValues().getValue(short.class)).shortValue() == parentId)
						{
							gantt.setParentStyle(barStyle);
							break;
						}
					}
				}
				finally
				{
					// Runs after a break or an exception too, so a closable iterator is always
					// disposed.
					if (TypeUtil.isInstance(iterator, ClosableIterator.class))
					{
						((ClosableIterator) iterator).dispose();
					}
				}

				// These fields use the same mod/div 21 packing at legacy offsets; legacy records
				// set no From, To, row or fill pattern values.
				gantt.setMiddleShape(taskdata.byteAt(barStyleBase + 6) & 0xFF);
				gantt.setMiddleFillPattern(taskdata.byteAt(barStyleBase + 7) & 0xFF);
				gantt.setMiddleShapeColorHolder(CodeTable.fromCode(taskdata.byteAt(barStyleBase + 8)).copy());
				gantt.setStartShape((taskdata.byteAt(barStyleBase + 9) & 0xFF) % 21);
				gantt.setStartShapeType((taskdata.byteAt(barStyleBase + 9) & 0xFF) / 21);
				gantt.setStartShapeColorHolder(CodeTable.fromCode(taskdata.byteAt(barStyleBase + 10)).copy());
				gantt.setEndShape((taskdata.byteAt(barStyleBase + 11) & 0xFF) % 21);
				gantt.setEndShapeType((taskdata.byteAt(barStyleBase + 11) & 0xFF) / 21);
				gantt.setEndShapeColorHolder(CodeTable.fromCode(taskdata.byteAt(barStyleBase + 12)).copy());
				gantt.setLeftField(BinaryConverter.readIntOrZero(taskdata.copy(), barStyleBase + 16));
				gantt.setRightField(BinaryConverter.readIntOrZero(taskdata.copy(), barStyleBase + 20));
				gantt.setTopField(BinaryConverter.readIntOrZero(taskdata.copy(), barStyleBase + 24));
				gantt.setBottomField(BinaryConverter.readIntOrZero(taskdata.copy(), barStyleBase + 28));
				gantt.setInsideField(BinaryConverter.readIntOrZero(taskdata.copy(), barStyleBase + 32));

				result.addItem(gantt);
				barStyleBase = barStyleBase + RECORD_SIZE;
			}

		}

		return result;
	}
}
