/*
 * Formula function that changes the case of its first argument according to a numeric second
 * argument: 0 keeps the text, 1 upper-cases it, 2 lower-cases it and 3 capitalizes each word.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class TextCaseFunction extends FunctionToken {
	public TextCaseFunction() {
		super(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public TypedValue copy() {
		return new TextCaseFunction();
	}

	@Override
	public Object evaluate(Object context) {
		String text = new FormulaEvaluator(
				getArguments().get(0).getItems()).evaluate(context).toString();
		// The second argument must evaluate to a Double; null, negative or above 3 throws
		// ProjectDataException. A fraction is cut by intValue, so 1.7 acts as 1 and upper-cases.
		Double mode = (Double) new FormulaEvaluator(
				getArguments().get(1).getItems()).evaluate(context);
		if (mode == null)
			throw new ProjectDataException(getFunctionName());

		if (mode < 0)
			throw new ProjectDataException(getFunctionName());

		switch (mode.intValue()) {
		case 0:
			break;
		case 1:
			text = StringUtil.toUpper(text);
			break;
		case 2:
			text = StringUtil.toLower(text);
			break;
		case 3:
			text = capitalizeWords(text);
			break;
		default:
			throw new ProjectDataException(getFunctionName());
		}

		return text;
	}

	@Override
	protected int defaultArgumentCount() {
		return 3;
	}

	@Override
	public int getArgumentCount() {
		return 2;
	}

	/**
	 * Lower-cases each piece of the split, title-cases its first character and joins pieces with
	 * single spaces, so the piece "hELLO" becomes "Hello". An empty piece adds only a space, and
	 * trim drops the trailing space.
	 */
	private String capitalizeWords(String text) {
		String[] words = text.split(StringDecoder.decode(new byte[] {}));
		java.lang.StringBuilder sb = new java.lang.StringBuilder();
		for (String word : words) {
			word = word.toLowerCase();

			if (!word.isEmpty()) {
				sb.append(Character.toTitleCase(word.charAt(0)));
				sb.append(word.substring(1));
			}

			sb.append(' ');
		}

		return sb.toString().trim();
	}
}
