/*
 * Reads outline-code value rows from a database table into ItemInfo objects and installs them on
 * the project as outline code definitions grouped by field ID. getProject runs the settings' query
 * with a fixed suffix through selectWhere and keeps the result in rows. populateDefinitions then
 * adds a definition for each title not seen before. It attaches one OutlineValue per row to the
 * definition whose field ID equals the row's title, and sets the project's outline codes from the
 * list. ItemInfo's members carry the outline-value data under other names, as copyValue shows.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class OutlineValueReader extends AbstractDbReader
{
	/**
	 * The converter from getDataSource, reused for every row.
	 */
	private final ValueConverterBase mapper;

	private ItemList<ItemInfo> rows = new ItemList<ItemInfo>();
	/**
	 * Grows across calls and is never cleared.
	 */
	private final ItemList<OutlineCodeDefinition> definitions = new ItemList<OutlineCodeDefinition>();

	OutlineValueReader(MpdSettings settings)
	{
		super(settings);
		mapper = getDataSource();
	}

	/**
	 * Adds a definition with only the field ID set for each title not seen before, in first-seen
	 * order; rows with duplicate titles share one definition.
	 */
	private void addMissingDefinitions()
	{
		Iterator<ItemInfo> iterator = rows.iterator();
		try
		{
			while (iterator.hasNext())
			{
				ItemInfo itemInfo = iterator.next();
				if (containsDefinition(itemInfo.getTitle()))
				{
					continue;
				}
				OutlineCodeDefinition definition = new OutlineCodeDefinition();
				definition.setFieldId(itemInfo.getTitle());
				definitions.addItem(definition);
			}
		}
		finally
		{
			// the iterator may hold resources that have to be released
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
	}

	/**
	 * Returns the first definition whose field ID equals fieldId under StringUtil.areEqual, or
	 * null when none does.
	 */
	private OutlineCodeDefinition prepareStatement2(String fieldId)
	{
		Iterator<OutlineCodeDefinition> iterator = definitions.iterator();
		try
		{
			while (iterator.hasNext())
			{
				OutlineCodeDefinition definition = iterator.next();
				if (StringUtil.areEqual(definition.getFieldId(), fieldId))
				{
					return definition;
				}
			}
			return null;
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
	}

	@Override
	protected String getTableName()
	{
		return StringDecoder.decode(new byte[] {});
	}

	/**
	 * Same scan as prepareStatement2, reporting only whether a match exists.
	 */
	private boolean containsDefinition(String fieldId)
	{
		Iterator<OutlineCodeDefinition> iterator = definitions.iterator();
		try
		{
			while (iterator.hasNext())
			{
				if (StringUtil.areEqual(iterator.next().getFieldId(), fieldId))
				{
					return true;
				}
			}
			return false;
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
	}

	/**
	 * Builds an ItemInfo from the row, fetching each column by name and converting it. Order and
	 * count are unboxed with intValue, so a null conversion result throws NullPointerException.
	 */
	protected ItemInfo readAll(ResultSet rs) throws SQLException
	{
		ItemInfo itemInfo = new ItemInfo();
		itemInfo.setName(mapper.convertTo(String.class, 1, rs.getObject(StringDecoder.decode(new byte[] {}))));
		itemInfo.setOrder(mapper.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[] {}))).intValue());
		itemInfo.setLabel(mapper.convertTo(String.class, 1, rs.getObject(StringDecoder.decode(new byte[] {}))));
		itemInfo.setCount(mapper.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[] {}))).intValue());
		itemInfo.setTitle(mapper.convertTo(String.class, 1, rs.getObject(StringDecoder.decode(new byte[] {}))));
		return itemInfo;
	}

	/**
	 * Order matters: values can only be attached to definitions that addMissingDefinitions has
	 * already created.
	 */
	private void populateDefinitions()
	{
		addMissingDefinitions();
		attachValues();
		((MpdSettings)settings).getProject().setOutlineCodes(new OutlineCodeDefinitionCollection(definitions));
	}

	/**
	 * Maps name to description, order to parent value ID, label to value and count to value ID.
	 * The title is not copied because it selects the definition.
	 */
	private void copyValue(ItemInfo itemInfo, OutlineValue value)
	{
		value.setDescription(itemInfo.getName());
		value.setParentValueId(itemInfo.getOrder());
		value.setValue(itemInfo.getLabel());
		value.setValueId(itemInfo.getCount());
	}

	/**
	 * Replaces rows with the query result before publishing, so each call works on fresh rows but
	 * on the same definitions list.
	 */
	final void getProject() throws SQLException
	{
		rows = selectWhere(StringUtil.concat(new String[] { ((MpdSettings)settings).getQuery(), StringDecoder.decode(new byte[] {}) }));
		populateDefinitions();
	}

	/**
	 * Every row gets its own OutlineValue. A row whose title matches no definition is skipped,
	 * which can't happen once addMissingDefinitions has run.
	 */
	private void attachValues()
	{
		Iterator<ItemInfo> iterator = rows.iterator();
		try
		{
			while (iterator.hasNext())
			{
				ItemInfo itemInfo = iterator.next();
				OutlineValue value = new OutlineValue();
				copyValue(itemInfo, value);
				OutlineCodeDefinition prepareStatement2 = prepareStatement2(itemInfo.getTitle());
				if (prepareStatement2 != null)
				{
					prepareStatement2.getValues().add(value);
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
	}

	/**
	 * Delegates each row to readAll.
	 */
	@Override
	protected Object readRow(ResultSet rs) throws SQLException
	{
		return readAll(rs);
	}
}
