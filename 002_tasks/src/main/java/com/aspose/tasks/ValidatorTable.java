/*
 * Maps a field index to a StringValidator that checks a string against that field's format, either
 * a duration or a number. An 83-slot array is filled once in a static initializer, and
 * getValidator indexes it directly. Indexes 1–11 and 16–82 hold a validator, while 0 and 12–15
 * stay null. From 16 to 75, even indexes get the duration validator and odd ones the number
 * validator. From 77 to 82 the parity flips, and 76 gets the number validator.
 */
package com.aspose.tasks;

/** 
 This class holds string validators for fields/types. For example, date validator for enddate field. 
*/
class ValidatorTable
{
	private static final NumberValidator numberValidator = new NumberValidator();
	/**
	 * The same instance as numberValidator; only indexes 11 and 76 use it by this name.
	 */
	private static final NumberValidator fallbackValidator = ValidatorTable.numberValidator;
	
	private static final StringValidator[] validators;
	
	private static final DurationValidator durationValidator = new DurationValidator();
	
	static
	{
		// The size 83 allows indexes 0 to 82. A larger type, or a negative type other than -1,
		// makes getValidator throw ArrayIndexOutOfBoundsException.
		validators = new StringValidator[83];
		// Slots 1–4, 7 and 9 hold durations; 5, 6, 8 and 10 hold numbers.
		validators[1] = durationValidator;
		validators[2] = durationValidator;
		validators[3] = durationValidator;
		validators[4] = durationValidator;
		validators[5] = numberValidator;
		validators[6] = numberValidator;
		validators[7] = durationValidator;
		validators[8] = numberValidator;
		validators[9] = durationValidator;
		validators[10] = numberValidator;
		validators[11] = fallbackValidator;
		validators[16] = durationValidator;
		validators[17] = numberValidator;
		validators[18] = durationValidator;
		validators[19] = numberValidator;
		validators[20] = durationValidator;
		validators[21] = numberValidator;
		validators[22] = durationValidator;
		validators[23] = numberValidator;
		validators[24] = durationValidator;
		validators[25] = numberValidator;
		validators[26] = durationValidator;
		validators[27] = numberValidator;
		validators[28] = durationValidator;
		validators[29] = numberValidator;
		validators[30] = durationValidator;
		validators[31] = numberValidator;
		validators[32] = durationValidator;
		validators[33] = numberValidator;
		validators[34] = durationValidator;
		validators[35] = numberValidator;
		validators[36] = durationValidator;
		validators[37] = numberValidator;
		validators[38] = durationValidator;
		validators[39] = numberValidator;
		validators[40] = durationValidator;
		validators[41] = numberValidator;
		validators[42] = durationValidator;
		validators[43] = numberValidator;
		validators[44] = durationValidator;
		validators[45] = numberValidator;
		validators[46] = durationValidator;
		validators[47] = numberValidator;
		validators[48] = durationValidator;
		validators[49] = numberValidator;
		validators[50] = durationValidator;
		validators[51] = numberValidator;
		validators[52] = durationValidator;
		validators[53] = numberValidator;
		validators[54] = durationValidator;
		validators[55] = numberValidator;
		validators[56] = durationValidator;
		validators[57] = numberValidator;
		validators[58] = durationValidator;
		validators[59] = numberValidator;
		validators[60] = durationValidator;
		validators[61] = numberValidator;
		validators[62] = durationValidator;
		validators[63] = numberValidator;
		validators[64] = durationValidator;
		validators[65] = numberValidator;
		validators[66] = durationValidator;
		validators[67] = numberValidator;
		validators[68] = durationValidator;
		validators[69] = numberValidator;
		validators[70] = durationValidator;
		validators[71] = numberValidator;
		validators[72] = durationValidator;
		validators[73] = numberValidator;
		validators[74] = durationValidator;
		validators[75] = numberValidator;
		validators[76] = fallbackValidator;
		validators[77] = durationValidator;
		validators[78] = numberValidator;
		validators[79] = durationValidator;
		validators[80] = numberValidator;
		validators[81] = durationValidator;
		validators[82] = numberValidator;
	}
	
	
	/** 
	 Get validator for the given type/field.
	 
	 @param type The type.
	 @return The validator, or null for type -1.
	*/
	final StringValidator getValidator(int type)
	{
		// Type -1 returns null without indexing. An index inside the array that has no entry (0 or
		// 12–15) also returns null, so callers must handle null.
		return type == -1 ? null : validators[type];
	}
}
