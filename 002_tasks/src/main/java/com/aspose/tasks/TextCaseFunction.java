package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class TextCaseFunction extends NamedFunction {
	public TextCaseFunction() {
		super(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public Function copy() {
		return new TextCaseFunction();
	}

	@Override
	public Object getValue(Object context) {
		String text = new FormulaEvaluator(
				getArgumentList().getAt(0).getExpression()).evaluate(context).toString();
		Double mode = (Double) new FormulaEvaluator(
				getArgumentList().getAt(1).getExpression()).evaluate(context);
		if (mode == null)
			throw new ProjectDataException(getEmptyText());

		if (mode < 0)
			throw new ProjectDataException(getEmptyText());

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
			throw new ProjectDataException(getEmptyText());
		}

		return text;
	}

	@Override
	protected int getArgCount() {
		return 3;
	}

	@Override
	public int getArgCountValue() {
		return 2;
	}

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
