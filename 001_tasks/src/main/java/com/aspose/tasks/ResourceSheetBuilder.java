/*
 * Builds a table with one string row per resource. The constructor gathers the project's unique
 * resources and drops those with a null or empty name. prepareData then fills the rows, and
 * toString renders the table only when at least one resource remains.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.ItemList;

class ResourceSheetBuilder extends PrimaveraTableWriter
{
	private final ItemList<Resource> resources;

	public ResourceSheetBuilder(Project project, PrimaveraSaveOptions saveOptions)
	{
		super(project, saveOptions);
		setTitle(StringDecoder.decode(new byte[]{}));
		setHeaders(new String[]
		{
		});

		resources = new ProjectFinalizer(project).collectUniqueResources();

		// Filtering happens once, here, so prepareData and toString see only named resources.
		resources.removeWhere(new Predicate<Resource>()
		{
			@Override
			public boolean test(Resource item)
			{
				return StringUtil
						.isNullOrEmpty((String) item.getValueAs(String.class, Rsc.NAME.Clone()));
			}
		});
	}

	protected void prepareData()
	{
		setRows(new String[resources.size()][]);
		for (int i = 0; i < resources.size(); i++)
		{
			Resource resource = resources.get(i);
			// Each row is as wide as the header list, so the headers must cover every column
			// written below, up to index 9.
			getRows()[i] = new String[getHeaders().length];
			getRows()[i][0] = IntParser
					.format(i + 1);

			getRows()[i][1] = IntParser.format(((Integer) resource.getValueAs(
					Integer.class, Rsc.UID.Clone())).intValue());

			// Max units are divided by the project's hours per day; for example, 8 with 8 hours
			// per day gives 1.
			getRows()[i][2] = DoubleUtils.format(((Double) resource
					.getValueAs(Double.class,
							Rsc.MAX_UNITS.Clone()))
					.doubleValue() / getProject().getHoursPerDay(), CultureInfo.getInvariantCulture());

			getRows()[i][3] = resource.getCostValueAs(com.aspose.tasks.private_.runtime.CostValue.class, Rsc.STANDARD_RATE.Clone())
					.format(CultureInfo.getInvariantCulture());

			getRows()[i][4] = FieldTextTables
					.textValue(resource.getDateValueAs(com.aspose.tasks.private_.runtime.DateTimeValue.class, Rsc.START.Clone())
							.copy());

			getRows()[i][5] = StringUtil.EMPTY;

			if (resource.getRates() != null)
			{
				ItemList rates = resource.getRates().toList();
				int count = com.aspose.tasks.private_.Exceptions.MathHelper.min(5, rates.size());
				// Rates after the first go in columns 6 onward. j starts at 1 and the count is
				// capped at 5, so with 3 rates columns 6 and 7 are filled, and with 8 rates
				// columns 6 to 9.
				for (int j = 1; j < count; j++)
				{
					getRows()[i][5 + j] = ((Rate) rates.get(j)).getStandardRateCost()
							.format(CultureInfo.getInvariantCulture());
				}
			}
		}
	}

	public String toString()
	{
		// Gives an empty string instead of a header-only table when no named resource exists.
		return (resources.size() > 0) ? super.toString() : StringUtil.EMPTY;
	}
}
