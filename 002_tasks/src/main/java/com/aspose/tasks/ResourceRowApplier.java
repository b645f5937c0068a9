package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * ResourceRowApplier - Class for loading Resource data to Project.
 */
class ResourceRowApplier
{
	/**
	 * ColumnNames - Set of column names.
	 */
	private final ItemList<String> columnNames;
	
	/**
	 * ColumnIndexes - Lookup of column indexes.
	 */
	static private final NameTable columnIndexes = new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	
	/**
	 * Project - Instance of the project.
	 */
	private final Project project;
	
	/**
	 * Resources - The set resources for processing.
	 */
	private final ItemList<Resource> resources;
	
	/**
	 * KeyColumn - Column key.
	 */
	private final int keyColumn;

	/**
	 * ResourceRowApplier - Constructor.
	 * @param project Instance of the project.
	 * @param resources The set resources for processing.
	 * @param columnNames Set of column names.
	 */
	public ResourceRowApplier(Project project, ItemList<Resource> resources, ItemList<String> columnNames)
	{
		this.project = project;
		this.resources = resources;
		this.columnNames = columnNames;
		this.keyColumn = ArrayHelper.indexOf(columnNames.toArray(), StringDecoder.decode(new byte[]{}), 1);
	}
	
	/**
	 * ApplyRow - Method for loading Resource data to Project.
	 * @param row Row of data for appending.
	 */
	final void applyRow(FieldValueReader row)
	{
		if (keyColumn < 0)
		{
			return;
		}

		Resource resource = PrimaveraValueParser.findResourceByUid(row.getInteger(keyColumn), resources);
		if (resource == null)
		{
			return;
		}

		for (int i = 1; i < this.columnNames.size(); i++)
		{
			switch (ResourceRowApplier.columnIndexes.indexOf(this.columnNames.get(i)))
			{
				case 0:
					resource.set(Rsc.MAX_UNITS.Clone(), row.getNumber(i) * this.project.getMinutesPerDayHours());
					break;
					
				case 1:
					resource.setCostAttribute(Rsc.STANDARD_RATE.Clone(), row.getRate(i).copy());
                    CostValue multipleRates = resource.getCostValue(Rsc.OVERTIME_RATE).copy();
                    resource.setCostAttribute(Rsc.OVERTIME_RATE.Clone(), CostValue.multiply(multipleRates, resource.getCostValue(Rsc.STANDARD_RATE)).copy());	
					break;
					
				case 2:
					resource.setDateAttribute(Rsc.START.Clone(), row.getDate(i));
					break;
					
				case 3:
					resource.setRates(PrimaveraValueParser.buildRateCollection(i, row, resource));
					break;
					
				default:
					break;
			}
		}
	}
}
