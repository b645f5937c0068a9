package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CalendarDisplayBase;

public final class GraphicalIndicatorCriteriaType extends CalendarDisplayBase
{
	public static final int NonSummaryRows = 0;
	public static final int SummaryRows = 1;

	public static final int ProjectSummary = 2;

	private GraphicalIndicatorCriteriaType()
	{
	}

	static
	{
		register(new DisplayRegistration(GraphicalIndicatorCriteriaType.class, Integer.class)
		{
			{
				addValue(StringDecoder.decode(new byte[] {}), 0L);
				addValue(StringDecoder.decode(new byte[] {}), 1L);
				addValue(StringDecoder.decode(new byte[] {}), 2L);
			}
		});
	}
}
