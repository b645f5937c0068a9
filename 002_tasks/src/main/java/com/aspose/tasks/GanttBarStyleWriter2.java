/*
 * Encodes the bar styles of a Gantt view into byte buffers in two layouts. encodeStyles fills a
 * header and then fixed 195-byte records from offset 2255, and gives each style a unique short id
 * that it keeps in the style's fill pattern values. encodeStylesDefault links parent styles, sorts
 * them and writes 71-byte records that refer back to those ids through each style's parent. Both
 * layouts pack shapes and colors the same way, and a task-specific style's parent must already
 * hold an id.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.Comparison;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.HashSet;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

final class GanttBarStyleWriter2 extends GanttBarStyleProcessor {
	// Translates the bar start/end identifiers into the values stored in the file.
	private static int remapStyleId(int styleId) {
		// Rewrites four identifiers in one direction only: 188743715 and 188743716 become
		// 188744963 and 188744964, while 188745018 and 188745019 become 188743715 and 188743716;
		// any other value, 188744967 included, is returned unchanged.
		switch (styleId) {
			case 188743715: {
				return 188744963;
			}
			case 188743716: {
				return 188744964;
			}
			case 188745018: {
				return 188743715;
			}
			case 188745019: {
				return 188743716;
			}
			case 188744967: {
				return 188744967;
			}
		}
		return styleId;
	}

	public GanttBarStyleWriter2(GanttChartView view) {
		super(view);
	}

	@Override
	public final byte[] encodeStyles(byte[] rawProps, ItemList<GanttBarStyle> styles, boolean includeDraftNone) {
		// Buffers shorter than 10055 bytes are grown through the one-element holder so that every
		// fixed offset is in range; past the header at 2255 this leaves 7800 bytes, which is room
		// for 40 records of 195 bytes.
		if (rawProps.length < 10055) {
			byte[][] tempProps = new byte[][] { rawProps };
			ArrayUtils.resizeBuffer(tempProps, (int)(10055));
			rawProps = tempProps[0];
		}

		int x_offs = 2255;
		int styleCount = styles.size();
		int maxShortAttributes = 0;
		rawProps[2240] = (byte)getView().getBarSize();
		rawProps[2243] = (byte)styleCount;
		for (int index = 0; index < styleCount; index++) {
			// Takes the largest id already held so that fresh ids start above it; for example, ids
			// 3 and 7 seed the counter with 8.
			maxShortAttributes = MathHelper.max(maxShortAttributes, (int)((Short)styles.get(index).getFillPatternValues().getValueOrDefault(Short.class)).shortValue());
		}

		IdCounter idCounter = new IdCounter(maxShortAttributes + 1);
		// Holds the ids placed during this pass, so a later style that reuses one of them is
		// caught.
		HashSet<Short> styleIds = new HashSet<Short>(30);
		for (int stylePos = 0; stylePos < styleCount; stylePos++) {
			GanttBarStyle style = styles.get(stylePos);
			// Every style needs its show-for categories; a null set aborts the whole encode with
			// an exception that names the style.
			if (style.getShowForCategories() == null) {
				throw new InvalidOperationException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { style.getName() }));
			}

			if (!StringUtil.isNullOrEmpty(style.getName())) {
				ByteWriter.writeString(style.getName(), rawProps, x_offs + 91);
			}

			rawProps[x_offs] = (byte)style.getMiddleShape();
			rawProps[x_offs + 1] = (byte)style.getMiddleFillPattern();
			ByteWriter.writeColor(style.getMiddleShapeColorHolder().copy(), rawProps, x_offs + 2);
			// Packs type and shape into one byte as 25 times the type plus the shape, so type 2
			// with shape 3 gives 53; the end shape at +28 follows the same rule.
			rawProps[x_offs + 15] = (byte)((25 * (byte)style.getStartShapeType() & 0xff) + (byte)style.getStartShape());
			ByteWriter.writeColor(style.getStartShapeColorHolder().copy(), rawProps, x_offs + 16);
			rawProps[x_offs + 28] = (byte)((25 * (byte)style.getEndShapeType() & 0xff) + (byte)style.getEndShape());
			ByteWriter.writeColor(style.getEndShapeColorHolder().copy(), rawProps, x_offs + 29);
			ByteWriter.writeInt32(remapStyleId(style.getFrom()), rawProps, x_offs + 41);
			ByteWriter.writeInt32(remapStyleId(style.getTo()), rawProps, x_offs + 45);
			// The row is stored zero-based, so row 1 is written as 0.
			rawProps[x_offs + 65] = (byte)(style.getRow() - 1);
			ByteWriter.writeIntOrMinusOne(style.getLeftField(), rawProps, x_offs + 67);
			ByteWriter.writeIntOrMinusOne(style.getRightField(), rawProps, x_offs + 71);
			ByteWriter.writeIntOrMinusOne(style.getTopField(), rawProps, x_offs + 75);
			ByteWriter.writeIntOrMinusOne(style.getBottomField(), rawProps, x_offs + 79);
			ByteWriter.writeIntOrMinusOne(style.getInsideField(), rawProps, x_offs + 83);
			ByteWriter.writeInt16(8, rawProps, x_offs + 87);
			// A missing id, or one already used by an earlier style, is replaced with the
			// counter's next value; this is written back into the style, so the caller's list
			// keeps the new ids.
			if (!style.getFillPatternValues().hasValue() || styleIds.contains(((Short)style.getFillPatternValues().getValue()).shortValue())) {
				style.setFillPatternValues(new Optional<Short>(Short.valueOf((short)idCounter.next())));
			}

			styleIds.add(((Short)style.getFillPatternValues().getValue()).shortValue());
			ByteWriter.writeInt16(((Short)style.getFillPatternValues().getValue()).shortValue(), rawProps, x_offs + 89);
			ItemList<Integer> categories = new ItemList<Integer>(style.getShowForCategories());
			// The categories go into two 64-bit little-endian words at +49 and +57, built with
			// bases 0 and 64.
			ByteWriter.writeInt64LE(buildBitmask(categories, 0), rawProps, x_offs + 49);
			ByteWriter.writeInt64LE(buildBitmask(categories, 64), rawProps, x_offs + 57);
			// Each style takes 195 bytes, so the third record starts at 2255 + 390 = 2645.
			x_offs += 195;
		}

		return rawProps;
	}

	@Override
	public final byte[] encodeStylesDefault(byte[] rawProps, ItemList<GanttBarStyle> styles) {
		// Parents must be linked first, because both the sort below and writeBarStyleRecord read
		// each style's parent.
		linkParentStyles(styles);
		styles.sort(new Comparison<GanttBarStyle>() {
			@Override
			public int compare(GanttBarStyle x, GanttBarStyle y) {
				// Orders the styles by task UID, with an absent UID counted as 0, and then by the
				// parent's id, which is also 0 when absent.
				int r = IntParser.compare(((Integer)x.getShowForTaskUidHolder().getValueOrDefault(Integer.valueOf(0))).intValue(), y.getShowForTaskUidHolder().getValueOrDefault(Integer.valueOf(0)));
				if (r == 0) {
					r = Short.compare(x.getParentStyle().getFillPatternValues().hasValue() ? ((Short)x.getParentStyle().getFillPatternValues().getValue()).shortValue() : (short)0, y.getParentStyle().getFillPatternValues().hasValue() ? ((Short)y.getParentStyle().getFillPatternValues().getValue()).shortValue() : (short)0);
				}

				return r;

			}
		});
		// The buffer is sized for one 71-byte record per style, so 3 styles ask for 213 bytes;
		// styles without a task UID are skipped, so the tail after the last record can stay
		// unwritten.
		int offset = styles.size() * 71;
		byte[][] nextProps = new byte[][] { rawProps };
		ArrayUtils.resizeBuffer(nextProps, (int)(offset));
		rawProps = nextProps[0];
		// From here the same variable serves as the write position.
		offset = 0;
		{
			final Iterator tempEnumerator_Style = styles.iterator();
			try {
				while (tempEnumerator_Style.hasNext()) {
					GanttBarStyle style = (GanttBarStyle)tempEnumerator_Style.next();
					offset = writeBarStyleRecord(rawProps, style, offset);
				}
			}
			finally {
				if (TypeUtil.isInstance(tempEnumerator_Style, ClosableIterator.class)) {
					((ClosableIterator)tempEnumerator_Style).dispose();
				}
			}
		}

		return rawProps;
	}

	private int writeBarStyleRecord(byte[] data, GanttBarStyle style, int offset) {
		// A style with no task UID writes nothing and returns the offset unchanged, so the next
		// record takes this slot.
		if (!style.getShowForTaskUidHolder().hasValue()) {
			return offset;
		}

		ByteWriter.writeInt32(((Integer)style.getShowForTaskUidHolder().getValue()).intValue(), data, offset);
		// A task-specific style must have a parent that already holds an id, and that id is
		// written at +4.
		if (style.getParentStyle() == null) {
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		if (!style.getParentStyle().getFillPatternValues().hasValue()) {
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		ByteWriter.writeInt16(((Short)style.getParentStyle().getFillPatternValues().getValue()).shortValue(), data, offset + 4);
		data[offset + 6] = (byte)style.getMiddleShape();
		data[offset + 7] = (byte)style.getMiddleFillPattern();
		ByteWriter.writeColor(style.getMiddleShapeColorHolder().copy(), data, offset + 8);
		data[offset + 20] = (byte)((25 * (byte)style.getStartShapeType() & 0xff) + (byte)style.getStartShape());
		ByteWriter.writeColor(style.getStartShapeColorHolder().copy(), data, offset + 21);
		data[offset + 33] = (byte)((25 * (byte)style.getEndShapeType() & 0xff) + (byte)style.getEndShape());
		ByteWriter.writeColor(style.getEndShapeColorHolder().copy(), data, offset + 34);
		ByteWriter.writeIntOrMinusOne(style.getLeftField(), data, offset + 49);
		ByteWriter.writeIntOrMinusOne(style.getRightField(), data, offset + 53);
		ByteWriter.writeIntOrMinusOne(style.getTopField(), data, offset + 57);
		ByteWriter.writeIntOrMinusOne(style.getBottomField(), data, offset + 61);
		ByteWriter.writeIntOrMinusOne(style.getInsideField(), data, offset + 65);
		ByteWriter.writeInt16(255, data, offset + 69);
		return offset + 71;
	}
}
