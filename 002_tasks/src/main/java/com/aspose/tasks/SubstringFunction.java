package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

/** 
 The SUBSTRING function returns a set of characters within a string of characters based on a start point and length.
 <br>
 <p>
   <strong>Arguments</strong>
 </p>
 <br>
 <p><i><strong>Text</strong></i>: 
The text string that contains the characters you want to extract.
 <br>
 <p><br>
 </p>
 <p><i><strong>First_number</strong></i>: 
The starting position within the text string. Place a positive number in this argument, or enter an arithmetic formula, field, or custom field to calculate the value. The text string starts at the number entered. The first character in the string is 1.
 <br>
 <p><br>
 </p>
 <p>Note: This function returns an error if the argument is missing or less than zero, and an empty string if it is greater than the total number of characters in the string.
   <br>
 </p>
 <p><br>
 </p>
 <p><i><strong>Number_of_characters</strong></i>: 
(<i>Optional</i>) The number of characters to be returned by the function. Place a positive number in this argument, or enter an arithmetic formula, field, or custom field to calculate the value.
 <br>
 <p><br>
 </p>
*/
class SubstringFunction extends FunctionToken {
	public SubstringFunction() {
		super(StringDecoder.decode(new byte[]{}));
	}

	@Override
	public TypedValue copy() {
		return new SubstringFunction();
	}

	@Override
	public Object evaluate(Object row) {
		Object value = (new FormulaEvaluator(getArguments().get(0).getItems())).evaluate(row);
		if (value == null) {
			return null;
		}

		Double startPos = (Double)TypeUtil.as(new FormulaEvaluator(getArguments().get(1).getItems()).evaluate(row), Double.class);
		if (startPos == null || startPos < 0D) {
			throw new ProjectDataException(StringDecoder.decode(new byte[]{}));
		}

		String text = value.toString();
		if (startPos != null && startPos > text.length()) {
			return StringUtil.EMPTY;
		}

		int length = text.length();
		if (getArguments().size() > 2) {
			Double argVal = (Double)TypeUtil.as(new FormulaEvaluator(getArguments().get(2).getItems()).evaluate(row), Double.class);
			if (argVal != null) {
				length = TypeUtil.toInt(argVal, 14);
			}
		}
		int start = TypeUtil.toInt(startPos, 14) - 1;
		return StringUtil.substring(text, start, MathHelper.min(length, text.length() - start));
	}

	@Override
	protected int defaultArgumentCount() {
		return 3;
	}

	@Override
	public int getArgumentCount() {
		return 2;
	}
}
