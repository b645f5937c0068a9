/*
 * Turns a field formula back into readable text. getText runs a FieldIdResolver over the stored
 * expression and joins the resolver's output tokens into one string, and getBytes encodes that
 * string with the default string encoding.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collection.AssignmentList;

class ExpressionTextReader
{
	public ExpressionTextReader(FieldFormula expression)
	{
		this.expression = expression;
	}

	private final FieldFormula expression;

	public String getText()
	{
		try
		{
			FieldIdResolver translator = new FieldIdResolver();
			// If parsing throws a FormatException, or the resolver produces no output, control
			// falls through to the empty string, so getText does not fail on a bad formula.
			translator.parse(expression);
			if (translator.getOutput() != null)
			{
				return joinTokens(translator.getOutput());
			}
		}
		catch (FormatException e)
		{
		}

		return StringUtil.EMPTY;
	}

	private String joinTokens(AssignmentList<TypedValue> tokens)
	{
		TextBuilder sb = new TextBuilder();
		for (TypedValue token : tokens)
		{
			// Field references are tested first and function tokens second, and each renders
			// through its own formatter; any other token is appended by its string form.
			FieldReference fr = TypeUtil.as(token, FieldReference.class);
			if (fr != null)
			{
				sb.append(fr.formatReference());
				continue;
			}
			FunctionToken fn = TypeUtil.as(token, FunctionToken.class);
			if (fn != null)
			{
				sb.append(fn.toFormulaString());
				continue;
			}
			sb.append(token);
		}
		return sb.toString();
	}

	public final byte[] getBytes()
	{
		return BinaryConverter.encodeDefaultString(getText());
	}
}
