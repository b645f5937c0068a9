/*
 * Turns an outline node whose name holds hex-encoded image data into a DigestHolder that carries
 * the decoded image, two sizes and the raw bytes. The constructor accepts only a non-null node
 * with unique id 6. build() walks back over at most ten preceding siblings and records the sort
 * index of each one whose name matches one of four entries in defaultFormat. It then decodes the
 * image and turns each recorded index into a size component, using the image's height or width for
 * any index that was not found.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Image;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.display.ScreenResolution;

class RiskChartBuilder {
	/**
	 * The position of a name in this table (0 to 3) decides which of the four size slots a
	 * sibling's sort index fills in build(); any other result from indexOf leaves every slot
	 * untouched.
	 */
	private static final NameTable defaultFormat = new NameTable(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

	private final OutlineNode source;

	/**
	 * Rejects null with ArgumentNullException and any node whose unique id is not 6 with
	 * ArgumentOutOfRangeException, so build() can rely on source being set.
	 */
	public RiskChartBuilder(OutlineNode node) {
		if (node == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		} else if (node.getUniqueId() != 6) {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), StringUtil.concat(new java.lang.String[] {}));
		} else {
			this.source = node;
		}
	}

	/**
	 * A null name is an argument error, but a name that cannot be turned into bytes or an image
	 * makes this return null instead of throwing.
	 */
	final DigestHolder build() {
		if (this.source.getName() == null) {
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		} else {
			int scanned = 0;
			Optional<java.lang.Integer> secondEnd = new Optional();
			Optional<java.lang.Integer> secondStart = new Optional();
			Optional<java.lang.Integer> firstEnd = new Optional();
			Optional<java.lang.Integer> firstStart = new Optional();
			OutlineNode node = this.source.getPreviousSibling();

			// at most ten preceding nodes are examined
			while (node != null && scanned < 10) {
				// The walk moves away from the source and a later match overwrites an earlier one,
				// so when two siblings in range share a name, the one farther from the source
				// wins.
				switch (defaultFormat.indexOf(node.getName())) {
				case 0:
					firstEnd = new Optional(java.lang.Integer.valueOf(node.getSortIndex()));
					break;
				case 1:
					firstStart = new Optional(java.lang.Integer.valueOf(node.getSortIndex()));
					break;
				case 2:
					secondStart = new Optional(java.lang.Integer.valueOf(node.getSortIndex()));
					break;
				case 3:
					secondEnd = new Optional(java.lang.Integer.valueOf(node.getSortIndex()));
				}

				++scanned;
				node = node.getPreviousSibling();
			}

			byte[] bytes;
			Image image;
			// Any RuntimeException from hex decoding or image loading ends the build with null;
			// the sibling scan above changed no state, so nothing needs undoing.
			try {
				bytes = ByteWriter.hexToBytes(this.source.getName());
				image = Image.fromStream(new MemoryStream(bytes), true);
			} catch (java.lang.RuntimeException e) {
				return null;
			}

			// values that were not found fall back to the image's own dimensions
			Optional converted;
			// Each slot goes through index × resolution, then ÷ divisor, then int; first slots
			// divide by 1440 and second slots by 2880. For example, index 2880 at a vertical
			// resolution of 96 yields 192 for firstEnd and 96 for secondEnd.
			if (firstEnd.hasValue()) {
				converted = new Optional(java.lang.Float.valueOf(((java.lang.Integer) firstEnd.getValue(java.lang.Integer.TYPE)).intValue() * ScreenResolution.verticalResolution));
			} else {
				converted = new Optional();
			}

			Optional convertedCopy = converted.copy();
			if (convertedCopy.hasValue()) {
				converted = new Optional(java.lang.Float.valueOf(((java.lang.Float) convertedCopy.getValue(java.lang.Float.TYPE)).floatValue() / 1440.0F));
			} else {
				converted = new Optional();
			}

			convertedCopy = converted.copy();
			int firstEndUnits;
			// The guard tests the original slot rather than convertedCopy; the two agree because
			// convertedCopy has a value exactly when that slot did.
			if (firstEnd.hasValue()) {
				firstEndUnits = TypeUtil.toInt(java.lang.Float.valueOf(((java.lang.Float) convertedCopy.getValue()).floatValue()), 13);
			} else {
				firstEndUnits = image.getHeight();
			}

			if (firstStart.hasValue()) {
				converted = new Optional(java.lang.Float.valueOf(((java.lang.Integer) firstStart.getValue(java.lang.Integer.TYPE)).intValue() * ScreenResolution.horizontalResolution));
			} else {
				converted = new Optional();
			}

			convertedCopy = converted.copy();
			if (convertedCopy.hasValue()) {
				converted = new Optional(java.lang.Float.valueOf(((java.lang.Float) convertedCopy.getValue(java.lang.Float.TYPE)).floatValue() / 1440.0F));
			} else {
				converted = new Optional();
			}

			convertedCopy = converted.copy();
			int firstStartUnits;
			if (firstStart.hasValue()) {
				firstStartUnits = TypeUtil.toInt(java.lang.Float.valueOf(((java.lang.Float) convertedCopy.getValue()).floatValue()), 13);
			} else {
				firstStartUnits = image.getWidth();
			}

			if (secondEnd.hasValue()) {
				converted = new Optional(java.lang.Float.valueOf(((java.lang.Integer) secondEnd.getValue(java.lang.Integer.TYPE)).intValue() * ScreenResolution.verticalResolution));
			} else {
				converted = new Optional();
			}

			convertedCopy = converted.copy();
			if (convertedCopy.hasValue()) {
				converted = new Optional(java.lang.Float.valueOf(((java.lang.Float) convertedCopy.getValue(java.lang.Float.TYPE)).floatValue() / 2880.0F));
			} else {
				converted = new Optional();
			}

			convertedCopy = converted.copy();
			int secondEndUnits;
			if (secondEnd.hasValue()) {
				secondEndUnits = TypeUtil.toInt(java.lang.Float.valueOf(((java.lang.Float) convertedCopy.getValue()).floatValue()), 13);
			} else {
				secondEndUnits = image.getHeight();
			}

			if (secondStart.hasValue()) {
				converted = new Optional(java.lang.Float.valueOf(((java.lang.Integer) secondStart.getValue(java.lang.Integer.TYPE)).intValue() * ScreenResolution.horizontalResolution));
			} else {
				converted = new Optional();
			}

			convertedCopy = converted.copy();
			if (convertedCopy.hasValue()) {
				converted = new Optional(java.lang.Float.valueOf(((java.lang.Float) convertedCopy.getValue(java.lang.Float.TYPE)).floatValue() / 2880.0F));
			} else {
				converted = new Optional();
			}

			convertedCopy = converted.copy();
			int secondStartUnits;
			if (secondStart.hasValue()) {
				secondStartUnits = TypeUtil.toInt(java.lang.Float.valueOf(((java.lang.Float) convertedCopy.getValue()).floatValue()), 13);
			} else {
				secondStartUnits = image.getWidth();
			}

			// Widths come from the start slots (horizontal resolution) and heights from the end
			// slots (vertical resolution), which matches the width and height fallbacks above.
			DigestHolder result = new DigestHolder(image, new SizeF(firstStartUnits, firstEndUnits), new SizeF(secondStartUnits, secondEndUnits), bytes);
			return result;
		}
	}
}
