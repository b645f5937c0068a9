/*
 * Builds a text table of the project's resources for its writer base class. The constructor sets
 * the title and headers, takes the unique resources from ProjectNormalizer2, and drops those with
 * a null or empty name. prepareData then fills one row per remaining resource. toString gives an
 * empty string when no resource is left.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.collections.ItemList;

class PrimaveraResourceTable extends PrimaveraTableWriter
{
	private final ItemList<Resource> resources;

	public PrimaveraResourceTable(Project project, PrimaveraSaveOptions saveOptions)
	{
		super(project, saveOptions);
		setTitle(StringDecoder.decode(new byte[]{}));
		setHeaders(new String[0]);

		ProjectNormalizer2 normalizer = new ProjectNormalizer2(project);
		resources = normalizer.getUniqueResources();

		// Removal happens once here, so prepareData and toString both see only named resources.
		resources.removeAll(new Predicate<Resource>()
		{
			@Override
			public boolean test(Resource item)
			{
				return StringUtil.isNullOrEmpty((String)item.getTypedAttribute(String.class, Rsc.NAME.Clone()));
			}
		});
	}

	@Override
	protected void prepareData()
	{
		// Row order follows the filtered resource list.
		setRows(new String[resources.size()][]);
		for (int i = 0; i < resources.size(); i++)
		{
			Resource r = resources.get(i);
			getRows()[i] = new String[getHeaders().length];
			int col = 0;
			// The first column is a 1-based sequence number, so the third resource gets "3".
			getRows()[i][col++] = IntParser.format(i + 1);
			getRows()[i][col++] = IntParser.format(((Integer)r.getTypedAttribute(Integer.class, Rsc.UID.Clone())).intValue()); // UID
			getRows()[i][col++] =
				DoubleUtils.format(((Double)r.getTypedAttribute(Double.class, Rsc.MAX_UNITS.Clone())).doubleValue() / getProject().getMinutesPerDayHours(),
					CultureInfo.getCurrentCulture());
			getRows()[i][col++] = r.getTypedAttribute(CostValue.class, Rsc.STANDARD_RATE.Clone())
				.toString(CultureInfo.getCurrentCulture());
			getRows()[i][col++] = ProjectTextHelper
				.getSpanLabel(r.getTypedAttribute(DateTimeValue.class, Rsc.START.Clone()).copy());
			// An empty column sits between the start label and the rate columns.
			getRows()[i][col++] = StringUtil.EMPTY;

			if (r.getRates() != null)
			{
				ItemList<Rate> rates = new ItemList<>(r.getRates().toList());
				int rateCount = MathHelper.min(5, rates.size());
				// Starting j at 1 skips the first rate and caps the rest. Seven rates write
				// indices 1 to 4, four columns; a single rate writes none.
				for (int j = 1; j < rateCount; j++)
				{
					getRows()[i][col++] = rates.get(j).getStandardRateValue().toString(CultureInfo.getCurrentCulture());
				}
			}
		}
	}

	@Override
	public String toString()
	{
		return resources.size() > 0 ? super.toString() : StringUtil.EMPTY;
	}
}
