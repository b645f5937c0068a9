/*
 * Copies rate rows, handed over at construction, into resource templates. Each row with a
 * non-empty resource uid is matched to a template by uid, and the row's standard rate is set if
 * present. The row's rates are then filed in the template's rate table under their table and
 * effective-from date. readValue ignores the node it is given and returns its second argument
 * unchanged.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.SortedDictionary;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

final class PrimaveraXmlRateTableLoader extends ProjectValueReader<Object>
{
	private final AssignmentList<? extends XmlNode> rows;
	private final ItemList<ResourceTemplate> rateTables;

	PrimaveraXmlRateTableLoader(Project project, ItemList<ResourceTemplate> rateTables, AssignmentList<? extends XmlNode> rows,
					ExpressionBuilder namer)
	{
		super(project, namer, 32768L);
		this.rateTables = rateTables;
		this.rows = rows;
	}

	private void addRate(String resourceUid, XmlNode reader)
	{
		ResourceTemplate template = ResourceTemplate.findByUid(ProjectAttributeHelper.parseInt(resourceUid),
				rateTables);
		// Rows whose uid matches no template are skipped without error.
		if (template == null)
			return;

		String standardRate = getText(reader, StringDecoder.decode(new byte[]{}));
		if (StringUtil.isNullOrEmpty(standardRate) == false)
			template.setStandardRate(ProjectAttributeHelper.parseDecimal(standardRate).copy());

		Iterator iterator = collectRates(reader).iterator();
		try
		{
			while (iterator.hasNext())
			{
				Rate rate = (Rate) iterator.next();
				// The sorted dictionary for a table is created on first use, so tables that
				// receive no rates never appear.
				if (!template.getRateTable().containsKey(rate.getRateTable()))
					template.getRateTable().set_Item(rate.getRateTable(), new SortedDictionary<>());

				SortedDictionary rateItems = (SortedDictionary) template.getRateTable().get_Item(rate.getRateTable());
				// The first rate for a given from-date wins; a later row with the same table and
				// date is dropped, not merged.
				if (!rateItems.containsKey(rate.getRatesFromValue().copy()))
					rateItems.addItem(rate.getRatesFromValue().copy(), rate);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}
	}

	private Rate createRate(XmlNode reader, String columnName)
	{
		String text = getText(reader, columnName);
		String time = getText(reader, StringDecoder.decode(new byte[]{}));
		// Empty column text yields null, which collectRates leaves out. The from-date comes from
		// the same element for every column of the row.
		return StringUtil.isNullOrEmpty(text) ? null
				: new Rate(ProjectAttributeHelper.parseDecimal(text).copy(), parseDateTime(time).copy());
	}

	@Override
	public Object readValue(XmlNode reader, Object original)
	{
		// The reader argument is not used; all input comes from the rows list.
		needsYearOffset();
		return original;
	}

	private void needsYearOffset()
	{
		Iterator iterator = rows.iterator();
		try
		{
			while (iterator.hasNext())
			{
				XmlNode row = (XmlNode) iterator.next();
				String resourceUid = getText(row, StringDecoder.decode(new byte[]{}));
				if (StringUtil.isNullOrEmpty(resourceUid) == false)
					addRate(resourceUid, row);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}
	}

	private AssignmentList<Rate> collectRates(XmlNode reader)
	{
		String[] columns = new String[]
				{
                };
		ItemList<Rate> rates = new ItemList<Rate>();
		for (String columnName : columns)
		{
			Rate rate = createRate(reader, columnName);
			if (rate != null)
				rates.addItem(rate);
		}
		return rates;
	}
}
