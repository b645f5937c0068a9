package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

/** 
 The FIND function finds any string of characters inside another string of characters and provides the index value where the first occurrence of that string begins.
 <br>
 <p>
   <strong>Arguments</strong>
 </p>
 <br>
 <p><i><strong>First_number</strong></i>: 
(<i>Optional</i>) The location within Within_text where the Find_text string begins. Place a positive number in this argument, or enter an arithmetic formula, field, or custom field to calculate the value.
 <br>
 <p><br>
 </p>
 <p><i><strong>Find_text</strong></i>: 
The string of characters you want to match.
 <br>
 <p><br>
 </p>
 <p><i><strong>Within_text</strong></i>: 
The string of characters to search in.
 <br>
 <p><br>
 </p>
*/
class FindFunction extends FunctionToken {
	public FindFunction() {
		super(StringDecoder.decode(new byte[]{}));
	}

	@Override
	public TypedValue copy() {
		return new FindFunction();
	}

	@Override
	public Object evaluate(Object row) {
		Object findText;
		Object withinText;
		int firstPos = 0;
		if (getArguments().size() > 2) {
			Object firstPosVal = (new FormulaEvaluator(getArguments().get(0).getItems())).evaluate(row);
			if (!(firstPosVal instanceof Double)) {
				return null;
			}

			firstPos = TypeUtil.toInt(firstPosVal, 14);
			findText = (new FormulaEvaluator(getArguments().get(1).getItems())).evaluate(row);
			withinText = (new FormulaEvaluator(getArguments().get(2).getItems())).evaluate(row);
		}
		else {
			findText = (new FormulaEvaluator(getArguments().get(0).getItems())).evaluate(row);
			withinText = (new FormulaEvaluator(getArguments().get(1).getItems())).evaluate(row);
		}

		if (findText == null || withinText == null || firstPos >= findText.toString().length()) {
			return 0;
		}

		int res = StringUtil.indexOf(findText.toString(), withinText.toString(), firstPos, (short)0);
		return res + 1;
	}

	@Override
	protected int defaultArgumentCount() {
		return 4;
	}

	@Override
	public int getArgumentCount() {
		return 2;
	}
}
