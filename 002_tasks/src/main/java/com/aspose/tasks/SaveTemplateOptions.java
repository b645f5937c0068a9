/*
 * Carries four independent flags that tell a template save which kinds of values to strip from the
 * project copy: actual values, baseline values, fixed costs and resource rates. All four start
 * true, so a new instance strips everything until a flag is cleared.
 */
package com.aspose.tasks;

/**
 * Options of saving a project as a template: which values are removed from the copy.
 */
public class SaveTemplateOptions
{
	private boolean removeActualValues = true;
	private boolean removeBaselineValues = true;
	private boolean removeFixedCosts = true;
	private boolean removeResourceRates = true;

	public SaveTemplateOptions()
	{
	}

	public final boolean getRemoveActualValues()
	{
		return removeActualValues;
	}

	public final void setRemoveActualValues(boolean value)
	{
		removeActualValues = value;
	}

	public final boolean getRemoveBaselineValues()
	{
		return removeBaselineValues;
	}

	public final void setRemoveBaselineValues(boolean value)
	{
		removeBaselineValues = value;
	}

	public final boolean getRemoveFixedCosts()
	{
		return removeFixedCosts;
	}

	public final void setRemoveFixedCosts(boolean value)
	{
		removeFixedCosts = value;
	}

	public final boolean getRemoveResourceRates()
	{
		return removeResourceRates;
	}

	public final void setRemoveResourceRates(boolean value)
	{
		removeResourceRates = value;
	}
}
