/*
 * Packs the Gantt bar styles of a chart view into a byte buffer in two layouts.
 * buildBarDataWithFlag writes a header holding the style count and bar size, then one 58-byte
 * record per style, then all style names packed after the records. Before writing, it gives each
 * style a 16-bit id in its fill-pattern-values slot, replacing missing or repeated ids.
 * buildBarData writes 38-byte records for styles bound to a task uid, each pointing at its parent
 * style's id. For that reason parents must already carry ids, or it throws.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

/**
 * Serializes {@link GanttBarStyle} records into binary view data.
 */
final class GanttBarStyleSerializer extends GanttBarStyleBase {
	/**
	 * Initializes a new instance of the {@link GanttBarStyleSerializer} class.
	 * 
	 * @param ganttChartView
	 *            The gantt chart view.
	 */
	public GanttBarStyleSerializer(GanttChartView ganttChartView) {
		super(ganttChartView);

	}

	/**
	 * Sums 58 bytes per style plus its name as null-terminated UTF-16. For example, a style named
	 * "Task" (4 chars) adds 58 + (4 + 1) * 2 = 68.
	 */
	private static int computeStyleRecordSize(AssignmentList<GanttBarStyle> items) {
		int size = 0;
		Iterator<GanttBarStyle> iterator = items.iterator();
		try {
			while (iterator.hasNext()) {
				GanttBarStyle st = iterator.next();
				// fixed record plus the name as a null-terminated UTF-16 string
				size += 58 + ((st.getName().length() + 1) * 2);
			}

		} finally {
			// Closable iterators are disposed in the finally block, so they are released even when
			// an exception leaves the loop.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
		return size;
	}

	@Override
	public byte[] buildBarDataWithFlag(byte[] bc, ItemList<GanttBarStyle> s, boolean flag) {
		int count = s.size();
		// The header base is 812 when flag is true and 1162 otherwise. Records start 28 bytes
		// later, and names follow all records. For example, with flag true and 3 styles, o2 = 840
		// and stroffs = 840 + 174 = 1014.
		int offset = flag ? 812 : 1162;
		int o2 = offset + 28;
		int stroffs = o2 + (count * 58);
		// The cast requires s to be an AssignmentList at run time, otherwise a ClassCastException
		// is thrown.
		int requiredSize = o2 + computeStyleRecordSize((AssignmentList<GanttBarStyle>) s);
		// The buffer is grown only when it is shorter than the bytes about to be written; a longer
		// buffer is written in place.
		if (bc.length < requiredSize) {
			byte[][] bcRef = new byte[][] { bc };
			ArrayUtils.resizeBuffer(bcRef, requiredSize);
			bc = bcRef[0];
		}
		// The count is stored in one byte, so only its low 8 bits survive.
		bc[offset] = (byte) count;
		bc[offset + 1] = (byte) getChartView().getBarSize();
		int id = 0;
		// First pass: finds the highest id already present, so newly issued ids start above every
		// existing one.
		for (int i = 0; i < count; i++) {
			id = MathHelper.max(id, (int) ((Short) s.get(i).getFillPatternValues().getValueOrDefault(Short.class)).shortValue());
		}
		IdCounter idc = new IdCounter(id + 1);
		Dictionary<Short, Boolean> nameIds = new Dictionary<Short, Boolean>();
		// Second pass: a style with no id, or with an id already taken by an earlier style, gets a
		// fresh id from the counter. For example, ids 5, 5 leave the first at 5 and renumber the
		// second. This changes the style objects themselves.
		for (int i = 0; i < count; i++) {
			GanttBarStyle st = s.get(i);
			if (!st.getFillPatternValues().hasValue()
					|| nameIds.containsKey(((Short) st.getFillPatternValues().getValue()).shortValue())) {
				st.setFillPatternValues(new Optional<Short>(Short.valueOf((short) idc.next())));
			}
			nameIds.addItem(Short.valueOf(((Short) st.getFillPatternValues().getValue()).shortValue()), Boolean.valueOf(true));
			// When this throws, earlier styles are already written to bc and this style's id is
			// already recorded.
			if (st.getShowForCategories() == null) {
				throw new InvalidOperationException(
						StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { st.getName() }));
			}
			// A null or empty name writes nothing and does not advance stroffs.
			if (!StringUtil.isNullOrEmpty(st.getName())) {
				ByteWriter.writeString(st.getName(), bc, stroffs);
				stroffs += ((st.getName().length() + 1) * 2);
			}
			bc[o2] = (byte) st.getMiddleShape();
			bc[o2 + 1] = (byte) st.getMiddleFillPattern();

			bc[o2 + 2] = (byte) CodeTable.toCode(st.getMiddleShapeColorHolder().copy());
			// Shape type and shape share one byte as 21 * type + shape; for example, type 1 with
			// shape 3 gives 24.
			bc[o2 + 4] = (byte) (21 * ((byte) st.getStartShapeType() & 0xff) + st.getStartShape());
			bc[o2 + 5] = (byte) CodeTable.toCode(st.getStartShapeColorHolder().copy());
			bc[o2 + 6] = (byte) (21 * ((byte) st.getEndShapeType() & 0xff) + st.getEndShape());
			bc[o2 + 7] = (byte) CodeTable.toCode(st.getEndShapeColorHolder().copy());

			ByteWriter.writeInt32(st.getFrom(), bc, o2 + 8);
			ByteWriter.writeInt32(st.getTo(), bc, o2 + 12);

			// The row is stored zero-based.
			bc[o2 + 32] = (byte) (st.getRow() - 1);

			// Five field slots of 4 bytes each occupy record offsets 34 to 53.
			ByteWriter.writeIntOrMinusOne(st.getLeftField(), bc, o2 + 34);
			ByteWriter.writeIntOrMinusOne(st.getRightField(), bc, o2 + 38);
			ByteWriter.writeIntOrMinusOne(st.getTopField(), bc, o2 + 42);
			ByteWriter.writeIntOrMinusOne(st.getBottomField(), bc, o2 + 46);
			ByteWriter.writeIntOrMinusOne(st.getInsideField(), bc, o2 + 50);
			// The style id fills the last two bytes of the record, offsets 56 and 57.
			ByteWriter.writeInt16(((Short) st.getFillPatternValues().getValue(Short.class)).shortValue(), bc, o2 + 56);
			// The categories are turned into two 48-bit masks, with bases 0 and 64, stored at
			// offsets 16 and 24.
			ItemList itst = new ItemList<>(st.getShowForCategories());

			ByteWriter.writeInt48LE(toBitmask(itst, 0), bc, o2 + 16);
			ByteWriter.writeInt48LE(toBitmask(itst, 64), bc, o2 + 24);
			o2 += 58;

		}
		return bc;
	}

	@Override
	public byte[] buildBarData(byte[] bc, ItemList<GanttBarStyle> s) {
		// Parents are linked first, because each written record needs its parent's id.
		linkParentStyles(s);
		int record_size = 24 + 12 + 2;
		// The buffer is sized for every style, but styles without a task uid are skipped, so the
		// bytes after the last written record are not filled here.
		int bls = s.size() * record_size;
		byte[][] bcRef = new byte[][] { bc };
		ArrayUtils.resizeBuffer(bcRef, bls);
		bc = bcRef[0];
		int offset = 0;
		Iterator<GanttBarStyle> iterator = s.iterator();
		try {
			while (iterator.hasNext()) {
				GanttBarStyle st = iterator.next();
				// The offset is advanced only for written records, so records stay contiguous.
				if (!st.getShowForTaskUidHolder().hasValue()) {
					continue;
				}

				ByteWriter.writeInt32(((Integer) st.getShowForTaskUidHolder().getValue()).intValue(), bc, offset);
				// Throws when the parent is missing or has no id; records before this one are
				// already in bc.
				if (st.getParentStyle() == null) {
					throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
				}

				if (!st.getParentStyle().getFillPatternValues().hasValue()) {
					throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
				}

				ByteWriter.writeInt16(((Short) st.getParentStyle().getFillPatternValues().getValue()).shortValue(), bc,
						offset + 4);

				// Shapes and colours use the same encoding as the 58-byte record, here at offsets
				// 6 to 12.
				bc[offset + 6] = (byte) st.getMiddleShape();
				bc[offset + 7] = (byte) st.getMiddleFillPattern();
				bc[offset + 8] = (byte) CodeTable.toCode(st.getMiddleShapeColorHolder().copy());
				bc[offset + 9] = (byte) (21 * ((byte) st.getStartShapeType() & 0xff) + st.getStartShape());
				bc[offset + 10] = (byte) CodeTable.toCode(st.getStartShapeColorHolder().copy());
				bc[offset + 11] = (byte) (21 * ((byte) st.getEndShapeType() & 0xff) + st.getEndShape());
				bc[offset + 12] = (byte) CodeTable.toCode(st.getEndShapeColorHolder().copy());

				ByteWriter.writeIntOrMinusOne(st.getLeftField(), bc, offset + 16);
				ByteWriter.writeIntOrMinusOne(st.getRightField(), bc, offset + 20);
				ByteWriter.writeIntOrMinusOne(st.getTopField(), bc, offset + 24);
				ByteWriter.writeIntOrMinusOne(st.getBottomField(), bc, offset + 28);
				ByteWriter.writeIntOrMinusOne(st.getInsideField(), bc, offset + 32);

				ByteWriter.writeInt16(255, bc, offset + 36);
				offset += record_size;

			}

		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}

		return bc;
	}
}
