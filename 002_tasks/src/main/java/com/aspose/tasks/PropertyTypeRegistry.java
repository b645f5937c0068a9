/*
 * Defines 24 shared TiffField constants, each built once when the class loads and each identified
 * by an integer code. findByCode maps a code to its constant through a switch. The instance method
 * loadItem delegates to findByCode, so instance callers and static callers receive the same
 * objects. Construction passes the fixed value 20 and id.copy() to FieldType. computeCode returns
 * 0 for every instance.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;

final class PropertyTypeRegistry extends FieldType
{
	static final TiffField code44;
	static final TiffField code86;
	static final TiffField code82;
	static final TiffField code13107;
	static final TiffField code87;
	static final TiffField code13;
	static final TiffField code89;
	static final TiffField code32767;
	static final TiffField code62;
	static final TiffField code72;
	static final TiffField code65;
	/**
	 * code80 and code1 are set by inline initializers. Java runs these before the later static
	 * block because they appear earlier in the source.
	 */
	static final TiffField code80 = new TiffField(25, 16, 80,
		StringDecoder.decode(new byte[] {}));
	static final TiffField code76;
	static final TiffField code81;
	static final TiffField code79;
	static final TiffField code1 = new TiffField(17, 4, 1, StringDecoder.decode(
		new byte[] {}));
	static final TiffField code74;
	static final TiffField code77;
	static final TiffField code83;
	static final TiffField code84;
	static final TiffField code73;
	static final TiffField code71;
	static final TiffField code85;
	static final TiffField code90;
	
	/**
	 * The first argument to FieldType is always 20, whatever id is given.
	 */
	PropertyTypeRegistry(CalendarUid id)
	{
		super(20, id.copy());
	}
	
	@Override
	int computeCode()
	{
		// This constant does not depend on the id passed at construction.
		return 0;
	}
	
	@Override
	TiffField loadItem(int code)
		throws com.aspose.tasks.exceptions.Exception
	{
		// Delegating here keeps a single code table, so an override lookup and a static lookup
		// return the identical instance.
		return findByCode(code);
	}
	
	static TiffField findByCode(int code)
		throws com.aspose.tasks.exceptions.Exception
	{
		// Each case returns the field named after its code. For example, findByCode(13107) returns
		// code13107, which was built with (19, 2, 13107).
		switch (code)
		{
			case 80:
				return code80;
			case 1:
				return code1;
			case 13:
				return code13;
			case 32767:
				return code32767;
			case 62:
				return code62;
			case 86:
				return code86;
			case 87:
				return code87;
			case 77:
				return code77;
			case 74:
				return code74;
			case 81:
				return code81;
			case 76:
				return code76;
			case 82:
				return code82;
			case 73:
				return code73;
			case 13107:
				return code13107;
			case 90:
				return code90;
			case 65:
				return code65;
			case 72:
				return code72;
			case 71:
				return code71;
			case 85:
				return code85;
			case 83:
				return code83;
			case 84:
				return code84;
			case 79:
				return code79;
			case 89:
				return code89;
			case 44:
				return code44;
			default:
				// Any code not listed, such as 0 or 2, throws instead of returning null, so
				// callers never receive a null field.
				throw new com.aspose.tasks.exceptions.Exception(StringUtil.concat(new String[] {}));
		}
	}
	
	/**
	 * Every field is assigned once class initialization finishes, which happens before any caller
	 * can reach findByCode. The first two constructor arguments come in four recurring pairs: (1,
	 * 512), (19, 2), (25, 16) and (17, 4).
	 */
	static
	{
		code44 = new TiffField(1, 512, 44, StringDecoder.decode(new byte[] {}));
		code77 = new TiffField(19, 2, 77, StringDecoder.decode(new byte[] {}));
		code32767 = new TiffField(25, 16, 32767, StringDecoder.decode(new byte[] {}));
		code62 = new TiffField(1, 512, 62, StringDecoder.decode(new byte[] {}));
		code13107 = new TiffField(19, 2, 13107, StringDecoder.decode(new byte[] {}));
		code13 = new TiffField(25, 16, 13, StringDecoder.decode(new byte[] {}));
		code81 = new TiffField(25, 16, 81, StringDecoder.decode(new byte[] {}));
		code76 = new TiffField(19, 2, 76, StringDecoder.decode(new byte[] {}));
		code79 = new TiffField(19, 2, 79, StringDecoder.decode(new byte[] {}));
		code82 = new TiffField(19, 2, 82, StringDecoder.decode(new byte[] {}));
		code83 = new TiffField(25, 16, 83, StringDecoder.decode(new byte[] {}));
		code84 = new TiffField(17, 4, 84, StringDecoder.decode(new byte[] {}));
		code72 = new TiffField(1, 512, 72, StringDecoder.decode(new byte[] {}));
		code73 = new TiffField(1, 512, 73, StringDecoder.decode(new byte[] {}));
		code74 = new TiffField(1, 512, 74, StringDecoder.decode(new byte[] {}));
		code65 = new TiffField(19, 2, 65, StringDecoder.decode(new byte[] {}));
		code71 = new TiffField(19, 2, 71, StringDecoder.decode(new byte[] {}));
		code85 = new TiffField(19, 2, 85, StringDecoder.decode(new byte[] {}));
		code86 = new TiffField(19, 2, 86, StringDecoder.decode(new byte[] {}));
		code87 = new TiffField(19, 2, 87, StringDecoder.decode(new byte[] {}));
		code89 = new TiffField(25, 16, 89, StringDecoder.decode(new byte[] {}));
		code90 = new TiffField(19, 2, 90, StringDecoder.decode(new byte[] {}));
	}
}
