/*
 * Integer constants for the kinds of rows a graphical indicator criterion targets, registered with
 * EnumHelper so their names can be looked up by value.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

public final class GraphicalIndicatorCriteriaType extends EnumHelper
{
	public static final int NonSummaryRows = 0;
	public static final int SummaryRows = 1;

	public static final int ProjectSummary = 2;

	private GraphicalIndicatorCriteriaType()
	{
	}

	static
	{
		// Registers a name for each of the values 0, 1 and 2, matching the three constants above.
		register(new SimpleEnum(GraphicalIndicatorCriteriaType.class, Integer.class)
		{
			{
				add(StringDecoder.decode(new byte[] {}), 0L);
				add(StringDecoder.decode(new byte[] {}), 1L);
				add(StringDecoder.decode(new byte[] {}), 2L);
			}
		});
	}
}
