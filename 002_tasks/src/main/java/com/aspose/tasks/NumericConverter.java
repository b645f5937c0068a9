/*
 * Function token that evaluates its single argument as a subformula, turns the result into text
 * and parses the numeric prefix of that text as a double. Any RuntimeException from evaluation or
 * parsing is rethrown as an InvalidDataException that carries the function name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;

/// <summary>
/// Converter class: extracts digits (also negative) from string
/// </summary>
class NumericConverter extends FunctionToken
{

	public NumericConverter()
	{
		super(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
	}

	@Override
	public TypedValue copy()
	{
		return new NumericConverter();
	}

	@Override
	public Object evaluate(Object dataSet)
	{

		try
		{
			FormulaEvaluator subformula = new FormulaEvaluator(getArguments().get(0).getItems());
			return NumberParsing.parseDouble(extractNumericPart(subformula.evaluate(dataSet).toString()));
		}
		catch(RuntimeException e)
		{

			throw new InvalidDataException(getFunctionName());
		}
	}

	@Override
	protected int defaultArgumentCount()
	{
		return 1;
	}

	/**
	 * Keeps a sign only at index 0 of the raw input, skips whitespace anywhere, accepts one dot
	 * and stops at the first other character. So "-12.5kg" gives "-12.5", "3.4.5" gives "3.4" and
	 * "1 2" gives "12". " -5" collects nothing, because its sign sits at index 1.
	 */
	private String extractNumericPart(String input)
	{
		TextBuilder result = new TextBuilder();
		boolean dotVisited = false;
		for (int i = 0; i < input.length(); i++)
		{
			char currentDigit = input.charAt(i);
			if (CharUtil.isWhiteSpace(currentDigit))
			{
				continue;
			}

			if (currentDigit == '-' || currentDigit == '+')
			{
				if (i == 0)
				{
					result.append(currentDigit);
				}
				else
				{
					break;
				}
			}
			else if (currentDigit == '.')
			{
				if (!dotVisited)
				{
					result.append(currentDigit);
					dotVisited = true;
				}
				else
				{
					break;
				}
			}
			else if (CharUtil.isDigit(currentDigit))
			{
				result.append(currentDigit);
			}
			else
			{
				break;
			}

		}
		String resultText = result.toString();
		// Empty output and two specific texts are replaced by a fixed fallback string before
		// parsing.
		if (StringUtil.isNullOrEmpty(resultText) || StringUtil.areEqual(resultText, com.aspose.tasks.StringDecoder.decode(new byte[]{})) || StringUtil.areEqual(resultText, com.aspose.tasks.StringDecoder.decode(new byte[]{})))
		{
			return com.aspose.tasks.StringDecoder.decode(new byte[]{});
		}
		return resultText;
	}
}
