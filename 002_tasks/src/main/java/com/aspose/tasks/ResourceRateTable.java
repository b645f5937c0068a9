/*
 * Builds the text table of resources and their rates that is written on a Primavera save. The
 * constructor gathers the project's unique resources through ProjectFinalizer and drops every
 * resource whose name is null or empty, so unnamed resources never reach the output. prepare then
 * fills one row per remaining resource: a running number, the UID, max units, standard rate, start
 * date, an empty cell and then one standard rate per Rate entry. toString gives an empty string
 * when no resource is left.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * ResourceRateTable - Class for saving resources and their rates to external file. 
 */
class ResourceRateTable extends TextTableWriter
{
	/**
	 * Resources - The set of loaded resources.
	 */
	private final ItemList<Resource> resources;
	
	/**
	 * ResourceRateTable - Constructor 
	 * @param project Project instance. 
	 * @param options Options for saving.
	 */
	public ResourceRateTable(Project project, PrimaveraSaveOptions options)
	{
		super(project, options);
		this.setTitle(StringDecoder.decode(new byte[]{}));
		this.setHeaders(new String[]{});
		
		this.resources = (new ProjectFinalizer(project)).collectUniqueResources();
		this.resources.removeAll(new Predicate<Resource>() {
				@Override
				public boolean test(Resource x) 
				{
					return StringUtil.isNullOrEmpty(x.getStringValue(Rsc.NAME.Clone()));
				}
			});
	}
	
	/**
	 * This method is called before record writing.
	 */
	@Override
	protected void prepare()
	{
		// Row order follows the filtered resource list, and the numbering in column 0 starts at 1,
		// so the third resource gets "3".
		this.setRows(new String[this.resources.size()][]);
		for (int i = 0; i < this.resources.size(); i++)
		{
			Resource resource = this.resources.get(i);
			getRows()[i] = new String[this.getHeaders().length];
			getRows()[i][0] = IntParser.format(i + 1);
			getRows()[i][1] = IntParser.format(resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()).intValue());
			// Max units is divided by the project's minutes-per-day-hours value;
			// ResourceRowApplier multiplies by the same value when reading, so the two round-trip.
			getRows()[i][2] = DoubleUtils.format(resource.getTypedAttribute(Double.class, Rsc.MAX_UNITS.Clone()).doubleValue() / this.getProject().getMinutesPerDayHours(), CultureInfo.getCurrentCulture());
			getRows()[i][3] = resource.getCostValue(CostValue.class, Rsc.STANDARD_RATE.Clone()).toString(CultureInfo.getCurrentCulture());
			getRows()[i][4] = FieldMappings.formatValue(resource.getDateValue(DateTimeValue.class, Rsc.START.Clone()).copy());
			getRows()[i][5] = StringUtil.EMPTY;
			
			// position is raised before each write, so the first rate lands in column 6 and column
			// 5 stays empty; each row has only as many cells as there are headers, so a resource's
			// rate count must fit that width.
			int position = 0;
			if (resource.getRates() != null)
			{
				for (Rate rate : resource.getRates().toList())
				{
					position++;
					getRows()[i][5 + position] = rate.getStandardRateValue().toString(CultureInfo.getCurrentCulture());
				}
			}
		}
	}

	@Override
	public String toString()
	{
		return this.resources.size() > 0 ? super.toString() : StringUtil.EMPTY;
	}
}
