/*
 * Base token for a function call in a formula, with type code 29. FormulaParser fills getArguments
 * with one ItemList per argument and sets the separator once the call is parsed, and
 * toFormulaString rebuilds the call text from these. Static helpers turn dates into day serials
 * and turn arbitrary argument values into doubles. In this class, evaluate returns null and the
 * default argument count is 0.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.BooleanConverter;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.NumericParser;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class FunctionToken extends TypedValue
{
	/** 
	 Creates a new instance of the FunctionToken class with the given function text.
	 
	*/
	protected FunctionToken(String text)
	{
		super(29, text);
	}

	private ItemCollection arguments;

	private char separator;

	/**
	 * Counts whole days since 1 January 1900, rounded half to even, and adds 2. Example: noon on 3
	 * January 1900 is 2.5 days after the base, which rounds to 2 and gives 4.0. toOADate keeps the
	 * fraction instead and gives 4.5.
	 */
	protected final double toExcelSerial(DateTimeValue dt)
	{
		double serial = MathHelper.roundToEven(DateTimeValue.subtract(dt, new DateTimeValue(1900, 1, 1)).getTotalDays()) + 2.0;
		return serial;
	}

	/** 
	 Returns copy of token. Use it to obtain independent objects based on existing 
	 
	*/
	@Override
	public TypedValue copy()
	{
		// The copy carries only the text; its arguments and separator start unset.
		return new FunctionToken(this.getText());
	}

	public Object evaluate(Object context)
	{
		return null;
	}

	/** 
	 Gets the separator that is used to separate argument values.
	*/
	public final char getSeparator()
	{
		return this.separator;
	}
	public final void setSeparator(char value)
	{
		this.separator = value;
	}

	public final ItemCollection getArguments()
	{
		// The collection is created on first access, so callers always receive one.
		// toFormulaString reads the field instead and so does not create it.
		return this.arguments == null ? (this.arguments = new ItemCollection(this.defaultArgumentCount())) : this.arguments;
	}

	/** 
	 Gets the name of the evaluating function.
	*/
	protected final String getFunctionName()
	{
		return StringUtil.concat(new String[]{});
	}

	public int getArgumentCount()
	{
		return defaultArgumentCount();
	}

	public final String toFormulaString()
	{
		TextBuilder builder = new TextBuilder();
		builder.append(this.getText());
		builder.append(StringDecoder.decode(new byte[]{ -111 }));
		if (this.arguments != null)
		{
			int i = 0;
			Iterator iterator = this.arguments.iterator();
			try
			{
				while (iterator.hasNext())
				{
					ItemList arg = (ItemList)iterator.next();
					builder.append(arg);
					i++;
					// The separator goes only between arguments, so three arguments get two
					// separators.
					if (i < this.arguments.size())
					{
						builder.append(this.getSeparator());
					}

				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator)iterator).dispose();
				}
			}

		}

		builder.append(StringDecoder.decode(new byte[]{ -112 }));
		return builder.toString();
	}

	protected int defaultArgumentCount()
	{
		return 0;
	}

	protected static double toOADate(DateTimeValue date)
	{
		// Days since 1 January 1900, offset by two
		return DateTimeValue.subtract(date, new DateTimeValue(1900, 1, 1)).getTotalDays() + 2;
	}

	/**
	 * Null and empty text give 0. Text that BooleanConverter accepts becomes its numeric form, and
	 * all other text goes to DoubleUtils.parse.
	 */
	static double toDoubleValue(Object value)
	{
		if (value == null)
		{
			return 0;
		}
		else if (TypeUtil.isInstance(value, Double.class))
		{
			return (TypeUtil.cast(value, Double.TYPE));
		}
		else if (TypeUtil.as(value, DateTimeValue.class) != null)
		{
			return (toOADate((DateTimeValue)value));
		}
		else
		{
			String text = NumericParser.toText(value);

			if (StringUtil.areEqual(text, StringUtil.EMPTY))
			{
				return 0.d;
			}
			return BooleanConverter.canParse(text)
					? BooleanConverter.toNumber(BooleanConverter.parse(text))
					: DoubleUtils.parse(text);
		}
	}

	protected final double getArgAsDouble(Object operand)
	{
		// Only the first argument list is evaluated, with operand as the data context.
		FormulaEvaluator evaluator = new FormulaEvaluator(getArguments().get(0).getItems());
		return (toDoubleValue(evaluator.evaluate(operand)));
	}
}
