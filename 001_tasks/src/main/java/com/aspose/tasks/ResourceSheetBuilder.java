package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemList;
import com.aspose.tasks.private_.runtime.IntParser;
import com.aspose.tasks.private_.runtime.ItemFilter;
import com.aspose.tasks.private_.runtime.StringUtil;

class ResourceSheetBuilder extends PrimaveraTableWriter
{
	private final ItemList<Resource> resources;

	public ResourceSheetBuilder(Project project, PrimaveraSaveOptions saveOptions)
	{
		super(project, saveOptions);
		setTitle(ByteArrays.decode(new byte[]{}));
		setHeaders(new String[]
		{
		});

		resources = new ProjectFinalizer(project).collectUniqueResources();

		resources.removeWhere(new ItemFilter<Resource>()
		{
			@Override
			public boolean matches(Resource item)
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
			getRows()[i] = new String[getHeaders().length];
			getRows()[i][0] = IntParser
					.format(i + 1);

			getRows()[i][1] = IntParser.format(((Integer) resource.getValueAs(
					Integer.class, Rsc.UID.Clone())).intValue());

			getRows()[i][2] = com.aspose.tasks.private_.runtime.DoubleFormatter.format(((Double) resource
					.getValueAs(Double.class,
							Rsc.MAX_UNITS.Clone()))
					.doubleValue() / getProject().getHoursPerDay(), com.aspose.tasks.private_.calendar.CharsetProvider.getInvariantCulture());

			getRows()[i][3] = resource.getCostValueAs(com.aspose.tasks.private_.runtime.CostValue.class, Rsc.STANDARD_RATE.Clone())
					.format(com.aspose.tasks.private_.calendar.CharsetProvider.getInvariantCulture());

			getRows()[i][4] = FieldTextTables
					.textValue(resource.getDateValueAs(com.aspose.tasks.private_.runtime.DateTimeValue.class, Rsc.START.Clone())
							.copy());

			getRows()[i][5] = StringUtil.EMPTY;

			if (resource.getRates() != null)
			{
				ItemList rates = resource.getRates().toList();
				int count = com.aspose.tasks.private_.runtime.IntMath.min(5, rates.size());
				for (int j = 1; j < count; j++)
				{
					getRows()[i][5 + j] = ((Rate) rates.get(j)).getStandardRateCost()
							.format(com.aspose.tasks.private_.calendar.CharsetProvider.getInvariantCulture());
				}
			}
		}
	}

	public String toString()
	{
		return (resources.size() > 0) ? super.toString() : StringUtil.EMPTY;
	}
}
