/*
 * Maps numeric field ids to fixed CustomFieldInfo entries for a FieldCalculator created with kind
 * byte 20. Every entry is a static instance made once when the class loads, so readItem and
 * fieldTypeById return the same shared objects on each call. The table holds 24 ids, and any other
 * id throws ProjectOnlineException.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;

final class FieldProperty extends FieldCalculator {
	/**
	 * Entries fall into four groups by their two leading shorts, (17, 4), (25, 16), (1, 512) and
	 * (19, 2). The int that follows always equals the id that the switch maps to the entry, so the
	 * field suffix, this argument and the case label must change together.
	 */
	final static CustomFieldInfo fieldType1 = new CustomFieldInfo((short) 17, (short) 4, 1, StringDecoder.decode(new byte[] {}));
	final static CustomFieldInfo fieldType13 = new CustomFieldInfo((short) 25, (short) 16, 13, StringDecoder.decode(new byte[] {}));
	final static CustomFieldInfo fieldType44 = new CustomFieldInfo((short) 1, (short) 512, 44, StringDecoder.decode(new byte[] {}));
	final static CustomFieldInfo fieldType62 = new CustomFieldInfo((short) 1, (short) 512, 62, StringDecoder.decode(new byte[] {}));
	final static CustomFieldInfo fieldType65 = new CustomFieldInfo((short) 19, (short) 2, 65, StringDecoder.decode(new byte[] {}));
	final static CustomFieldInfo fieldType71 = new CustomFieldInfo((short) 19, (short) 2, 71, StringDecoder.decode(new byte[] {}));
	final static CustomFieldInfo fieldType72 = new CustomFieldInfo((short) 1, (short) 512, 72, StringDecoder.decode(new byte[] {}));
	final static CustomFieldInfo fieldType73 = new CustomFieldInfo((short) 1, (short) 512, 73, StringDecoder.decode(new byte[] {}));
	final static CustomFieldInfo fieldType74 = new CustomFieldInfo((short) 1, (short) 512, 74, StringDecoder.decode(new byte[] {}));
	final static CustomFieldInfo fieldType76 = new CustomFieldInfo((short) 19, (short) 2, 76, StringDecoder.decode(new byte[] {}));
	final static CustomFieldInfo fieldType77 = new CustomFieldInfo((short) 19, (short) 2, 77, StringDecoder.decode(new byte[] {}));
	final static CustomFieldInfo fieldType79 = new CustomFieldInfo((short) 19, (short) 2, 79, StringDecoder.decode(new byte[] {}));
	final static CustomFieldInfo fieldType80 = new CustomFieldInfo((short) 25, (short) 16, 80, StringDecoder.decode(new byte[] {}));
	final static CustomFieldInfo fieldType81 = new CustomFieldInfo((short) 25, (short) 16, 81, StringDecoder.decode(new byte[] {}));
	final static CustomFieldInfo fieldType82 = new CustomFieldInfo((short) 19, (short) 2, 82, StringDecoder.decode(new byte[] {}));
	final static CustomFieldInfo fieldType83 = new CustomFieldInfo((short) 25, (short) 16, 83, StringDecoder.decode(new byte[] {}));
	final static CustomFieldInfo fieldType84 = new CustomFieldInfo((short) 17, (short) 4, 84, StringDecoder.decode(new byte[] {}));
	final static CustomFieldInfo fieldType85 = new CustomFieldInfo((short) 19, (short) 2, 85, StringDecoder.decode(new byte[] {}));
	final static CustomFieldInfo fieldType86 = new CustomFieldInfo((short) 19, (short) 2, 86, StringDecoder.decode(new byte[] {}));
	final static CustomFieldInfo fieldType87 = new CustomFieldInfo((short) 19, (short) 2, 87, StringDecoder.decode(new byte[] {}));
	final static CustomFieldInfo fieldType89 = new CustomFieldInfo((short) 25, (short) 16, 89, StringDecoder.decode(new byte[] {}));
	final static CustomFieldInfo fieldType90 = new CustomFieldInfo((short) 19, (short) 2, 90, StringDecoder.decode(new byte[] {}));
	final static CustomFieldInfo fieldType13107 = new CustomFieldInfo((short) 19, (short) 2, 13107, StringDecoder.decode(new byte[] {}));
	final static CustomFieldInfo fieldType32767 = new CustomFieldInfo((short) 25, (short) 16, 32767, StringDecoder.decode(new byte[] {}));

	/**
	 * The base receives kind byte 20 and a copy() of the calendar id rather than the caller's
	 * instance.
	 */
	FieldProperty(CalendarUid calendarId) {
		super((byte) 20, calendarId.copy());
	}

	/**
	 * Returns 0 for every instance, whatever calendar id it was built with.
	 */
	@Override
	int computeKind() {
		return ((int) 0);
	}

	/**
	 * Ignores instance state and defers to the static table, so two instances with different
	 * calendars give the same entry.
	 */
	@Override
	CustomFieldInfo readItem(int fieldId) throws Exception {
		return fieldTypeById(fieldId);
	}

	/**
	 * Each case returns its field directly, so case order carries no meaning; for example 44
	 * yields fieldType44, while 45, 0 or a negative id reaches the default branch.
	 */
	static CustomFieldInfo fieldTypeById(int fieldId) throws Exception {
		switch (fieldId) {
			case 1:
				return fieldType1;
			case 13:
				return fieldType13;
			case 44:
				return fieldType44;
			case 62:
				return fieldType62;
			case 13107:
				return fieldType13107;
			case 32767:
				return fieldType32767;
			case 76:
				return fieldType76;
			case 77:
				return fieldType77;
			case 79:
				return fieldType79;
			case 72:
				return fieldType72;
			case 73:
				return fieldType73;
			case 74:
				return fieldType74;
			case 65:
				return fieldType65;
			case 71:
				return fieldType71;
			case 85:
				return fieldType85;
			case 86:
				return fieldType86;
			case 87:
				return fieldType87;
			case 80:
				return fieldType80;
			case 81:
				return fieldType81;
			case 89:
				return fieldType89;
			case 82:
				return fieldType82;
			case 83:
				return fieldType83;
			case 84:
				return fieldType84;
			case 90:
				return fieldType90;
			// Unlisted ids end here with no fallback entry, so callers must only request ids
			// present in the table.
			default:
				throw new ProjectOnlineException(StringUtil.concat(new String[] {}));
		}
	}
}
