/*
 * Keeps all of a field's indicator criteria in one list, together with the tooltip and inheritance
 * flags and three raw data blocks that package code sets. getCriteriaLists splits the single list
 * into three per-row lists on demand, so callers edit through getCriteria and read the split
 * afterward.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;

/**
 * Holds the graphical indicators of a user-defined field: their criteria, the raw blocks they were read
 * from and the flags that tell how summary rows and the project summary inherit them.
 */
public class GraphicalIndicatorsInfo
{
	/**
	 * One list holds the criteria for all row kinds; each item's getRowType decides which list it
	 * lands in when the list is split.
	 */
	private final ItemList<GraphicalIndicatorCriteria> criteria = new ItemList<GraphicalIndicatorCriteria>();
	private boolean showDataValuesInTooltip;
	private boolean summaryRowsInheritFromNonSummaryRows;
	private boolean projectSummaryInheritFromNonSummaryRows;
	/**
	 * The three blocks are stored by reference as given, and no method in this class reads them
	 * back.
	 */
	private byte[] nonSummaryData;
	private byte[] projectSummaryData;
	private byte[] summaryData;

	final ItemList<GraphicalIndicatorCriteria> getCriteria()
	{
		return criteria;
	}

	/** Splits the criteria by the rows they apply to (GraphicalIndicatorCriteriaType). */
	final CriteriaLists getCriteriaLists()
	{
		// Every call builds a fresh split, so later edits to the criteria are not reflected in
		// lists already returned. Within each list the original order is kept.
		CriteriaLists lists = new CriteriaLists();
		for (GraphicalIndicatorCriteria item : criteria)
		{
			switch (item.getRowType())
			{
				case GraphicalIndicatorCriteriaType.NonSummaryRows:
					lists.nonSummaryRowCriteria.addItem(item);
					break;
				case GraphicalIndicatorCriteriaType.SummaryRows:
					lists.summaryRowCriteria.addItem(item);
					break;
				case GraphicalIndicatorCriteriaType.ProjectSummary:
					lists.projectSummaryCriteria.addItem(item);
					break;
				// Items whose row type matches none of the three cases are left out of every list.
				default:
					break;
			}
		}

		return lists;
	}

	public final boolean getShowDataValuesInTooltip()
	{
		return showDataValuesInTooltip;
	}

	public final void setShowDataValuesInTooltip(boolean value)
	{
		showDataValuesInTooltip = value;
	}

	public final boolean getSummaryRowsInheritFromNonSummaryRows()
	{
		return summaryRowsInheritFromNonSummaryRows;
	}

	public final void setSummaryRowsInheritFromNonSummaryRows(boolean value)
	{
		summaryRowsInheritFromNonSummaryRows = value;
	}

	public final boolean getProjectSummaryInheritFromNonSummaryRows()
	{
		return projectSummaryInheritFromNonSummaryRows;
	}

	public final void setProjectSummaryInheritFromNonSummaryRows(boolean value)
	{
		projectSummaryInheritFromNonSummaryRows = value;
	}

	final void setNonSummaryData(byte[] value)
	{
		nonSummaryData = value;
	}

	final void setProjectSummaryData(byte[] value)
	{
		projectSummaryData = value;
	}

	final void setSummaryData(byte[] value)
	{
		summaryData = value;
	}

	/** The criteria of each kind of row. */
	static final class CriteriaLists
	{
		/**
		 * These lists are filled only by getCriteriaLists. The fields are final, but their
		 * contents can still be changed through the getters.
		 */
		private final ItemList<GraphicalIndicatorCriteria> nonSummaryRowCriteria = new ItemList<GraphicalIndicatorCriteria>();
		private final ItemList<GraphicalIndicatorCriteria> summaryRowCriteria = new ItemList<GraphicalIndicatorCriteria>();
		private final ItemList<GraphicalIndicatorCriteria> projectSummaryCriteria = new ItemList<GraphicalIndicatorCriteria>();

		final ItemList<GraphicalIndicatorCriteria> getNonSummaryRowCriteria()
		{
			return nonSummaryRowCriteria;
		}

		final ItemList<GraphicalIndicatorCriteria> getSummaryRowCriteria()
		{
			return summaryRowCriteria;
		}

		final ItemList<GraphicalIndicatorCriteria> getProjectSummaryCriteria()
		{
			return projectSummaryCriteria;
		}
	}
}
