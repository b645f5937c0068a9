/*
 * A formula function token that evaluates its first argument to a date and picks a date format
 * from the owning project or from a second argument. It then formats the date in the current
 * culture. Any runtime failure during evaluation is rethrown as an InvalidDataException that
 * carries the function name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

class ProjectDateFunction extends FunctionToken
{
	public ProjectDateFunction()
	{
		super(StringDecoder.decode(new byte[] { }));
	}
	@Override 
	public TypedValue copy()
	{
		return new ProjectDateFunction();
	}
	@Override 
	public Object evaluate(Object on)
	{
		try
		{
			DateTimeValue value = this.parseRecord(new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(on)).copy();

			int dateFormat = this.getDateFormat(on);
			return DateFormatter.formatDatePattern(value.copy(), dateFormat, null, 
				CultureInfo.getCurrentCulture());
		}
		catch (RuntimeException __e)
		{
			// The caught exception is not attached, so only the function name reaches the caller.
			throw new InvalidDataException(getFunctionName());
		}
	}

	private int getDateFormat(Object on)
	{
		Task task;
		Project barInfo;
		task = TypeUtil.as(on, Task.class);
		// The context must be a Task or a Resource. Anything else fails the cast, and evaluate
		// turns that failure into InvalidDataException.
		barInfo = ((task != null) ? task.getParentProject() : ((Resource)on).getParentProject());
		int dateFormat = barInfo.get(Prj.DATE_FORMAT.Clone()).intValue();
		if (getArguments().size() > 1)
		{
			Object arg1result = new FormulaEvaluator(getArguments().get(1).getItems()).evaluate(on);
			String strArg = CollectionUtil.toDisplayString(arg1result);
			int[] intArg = { 0 };
			if (IntParser.tryParse(strArg, intArg))
			{
				// A numeric second argument replaces the project format unless its remainder
				// modulo 256 is 255. Otherwise its absolute value is reduced into the range 0 to
				// 20. For example, -45 gives 45 % 21 = 3, while 511 (511 % 256 = 255) keeps the
				// project format.
				if (intArg[0] % 256 != 255)
				{
					dateFormat = (MathHelper.abs(intArg[0]) % 21);
				}
			}
			else
			{
				// A non-numeric second argument must have a ConstantToken holding an Integer as
				// the first item of its token list, and that value becomes the format.
				dateFormat = (Integer)((ConstantToken)getArguments().get(1).getItems().get(0)).getValue2();
			}
		}
		return dateFormat;
	}
	@Override 
	protected int defaultArgumentCount()
	{
		return 2;
	}
	@Override 
	public int getArgumentCount()
	{
		return 1;
	}
}
