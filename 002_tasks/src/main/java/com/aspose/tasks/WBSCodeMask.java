/*
 * Turns an index into one WBS level's text, following a sequence kind and an optional fixed
 * length, and keeps the separator that follows the level. Sequence 0 gives decimal digits padded
 * with '0'. Sequences 1 and 2 give letter strings using 'A' or 'a'. Sequence 3 gives a run of '*'
 * whatever the index. A length of 0 means no upper limit and no padding. formatIndex first checks
 * the index against maxValue, then builds the digits from the right.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

/** 
 Defines a WBS level.
*/
public class WBSCodeMask {
	/** 
	 Specifies the length of WBS level in the generated WBS code.
	*/
	private byte length;

	private int level;

	private int sequence;

	private String separator = StringDecoder.decode(new byte[]{});

	public WBSCodeMask() {
		this.setSequence(0);
	}

	/**
	 * Returns the character for digit value 1; formatIndex adds digit-1 to it, so in decimal a
	 * digit of 0 maps to '0'.
	 */
	private char symbolForSequence() {
		switch (this.getSequence()) {
		case 1:
			return 'A';
		case 2:
			return 'a';
		case 3:
			return '*';
		}
		return '1';
	}

	/** 
	 Specifies the length of WBS level in the generated WBS code.
	*/
	public final byte getLength() {
		return this.length;
	}

	public final void setLength(byte value) {
		this.length = value;
	}

	/** 
	 Specifies the number of the WBS level.
	*/
	public final int getLevel() {
		return this.level;
	}

	final void setLevel(int value) {
		this.level = value;
	}

	private int radixForSequence() {
		switch (this.getSequence()) {
		case 0:
			return 10;
		case 1:
			return 26;
		case 2:
			return 26;
		case 3:
			return 52;
		default:
			return 10;
		}
	}

	/** 
	 Specifies the separator that separates this WBS level from the next level.
	*/
	public final String getSeparator() {
		return this.separator;
	}

	/**
	 * Null becomes empty, and anything longer is cut to its first character, so a separator never
	 * exceeds one character.
	 */
	public final void setSeparator(String value) {
		String valueToUse = value;
		if (valueToUse == null) {
			valueToUse = StringUtil.EMPTY;
		}
		this.separator = valueToUse;
		if (separator.length() > 1) {
			this.separator = StringUtil.substring(separator, 0, 1);
		}
	}

	/** 
	 Specifies the sequence used in this WBS level.
	*/
	public final int getSequence() {
		return this.sequence;
	}

	public final void setSequence(int value) {
		this.sequence = value;
	}

	private long maxValue() {
		// Length is read unsigned, so a byte of -1 counts as 255.
		if ((this.getLength() & 0xFF) == 0) {
			return Long.MAX_VALUE;
		}

		switch (this.getSequence()) {
		case 0:
			// Length 2 allows at most 99 here; for sequence 1 it gives 26^2 = 676.
			return TypeUtil.toLong(MathHelper.pow(10, this.getLength() & 0xFF) - 1, 14);
		case 1:
			return TypeUtil.toLong(MathHelper.pow(26, this.getLength() & 0xFF), 14);
		case 2:
			return TypeUtil.toLong(MathHelper.pow(26, this.getLength() & 0xFF), 14);
		case 3:
			return TypeUtil.toLong(MathHelper.pow(52, this.getLength() & 0xFF), 14);
		default:
			return TypeUtil.toLong(MathHelper.pow(26, this.getLength() & 0xFF), 14);
		}
	}

	private void padWith(TextBuilder sb, char charToPad, byte padBy) {
		byte padLength = padBy;
		while ((padLength-- & 0xFF) > 0) {
			sb.insert(0, charToPad);
		}
	}

	final String formatIndex(int index) {
		int i = index;
		long maxValue = this.maxValue();
		// An index above the limit throws TasksException.
		if (maxValue > 0 && i > maxValue) {
			throw new TasksException(StringDecoder.decode(new byte[]{}));
		}

		TextBuilder sb = new TextBuilder();
		char symbol = this.symbolForSequence();
		if (this.getSequence() == 3) {
			padWith(sb, symbol, (this.getLength() & 0xFF) > 0 ? this.getLength() : (byte) 1);
			return sb.toString();
		}

		int radix = this.radixForSequence();
		while (i > 0) {
			// Letter sequences use digits 1 to radix with no zero. For example, index 28 in
			// sequence 1 gives digit 2 ('B'), then 1 ('A'), so "AB". An index of 0 or below skips
			// the loop and leaves the text empty.
			int digit = radix == 10 ? i % radix : (i - 1) % radix + 1;
			sb.insert(0, (char) (symbol + digit - 1));
			i = (i - digit) / radix;
		}

		if ((this.getLength() & 0xFF) > 0) {
			// Pads on the left up to the length, so decimal 7 with length 3 becomes "007" and
			// letters "AB" become "AAB".
			padWith(sb, this.getSequence() == 0 ? 48 : symbol,
					(byte) ((this.getLength() & 0xFF) - sb.getLength()));
		}

		return sb.toString();
	}
}
