package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CostFormatter;
import com.aspose.tasks.private_.budget.CurrencyValue;
import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.IntegerBoxing;
import com.aspose.tasks.private_.budget.MathUtil;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.TaskPredicate;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.globalization.CultureProvider;

class PrimaveraResourceTable extends PrimaveraWriterBase
{
	private final ItemList<Resource> resources;

	public PrimaveraResourceTable(Project project, PrimaveraSaveOptions saveOptions)
	{
		super(project, saveOptions);
		setTableName(StringDecoder.decode(new byte[]{}));
		setColumns(new String[0]);

		ProjectNormalizer2 normalizer = new ProjectNormalizer2(project);
		resources = normalizer.getUniqueResources();

		resources.removeAll(new TaskPredicate<Resource>()
		{
			@Override
			public boolean test(Resource item)
			{
				return StringUtils.isNullOrEmpty((String)item.getValue(String.class, Rsc.NAME.Clone()));
			}
		});
	}

	@Override
	protected void fillRows()
	{
		setRows(new String[resources.size()][]);
		for (int i = 0; i < resources.size(); i++)
		{
			Resource r = resources.get(i);
			getRows()[i] = new String[getColumns().length];
			int col = 0;
			getRows()[i][col++] = IntegerBoxing.toString(i + 1);
			getRows()[i][col++] = IntegerBoxing.toString(((Integer)r.getValue(Integer.class, Rsc.UID.Clone())).intValue()); // UID
			getRows()[i][col++] =
				CostFormatter.format(((Double)r.getValue(Double.class, Rsc.MAX_UNITS.Clone())).doubleValue() / getContext().getMinutesPerDayHours(),
					CultureProvider.getDefault());
			getRows()[i][col++] = r.getRefValue(CurrencyValue.class, Rsc.STANDARD_RATE.Clone())
				.format(CultureProvider.getDefault());
			getRows()[i][col++] = ProjectTextHelper
				.formatDate(r.getStructValue(DateValue.class, Rsc.START.Clone()).toDate());
			getRows()[i][col++] = StringUtils.EMPTY;

			if (r.getRates() != null)
			{
				ItemList<Rate> rates = r.getRates().toList();
				int rateCount = MathUtil.min(5, rates.size());
				for (int j = 1; j < rateCount; j++)
				{
					getRows()[i][col++] = rates.get(j).getStandardRateValue().format(CultureProvider.getDefault());
				}
			}
		}
	}

	@Override
	public String toString()
	{
		return resources.size() > 0 ? super.toString() : StringUtils.EMPTY;
	}
}
