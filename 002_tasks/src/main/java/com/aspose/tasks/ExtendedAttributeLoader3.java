/*
 * Builds the project's extended attribute definitions from database rows. readRow passes each row
 * to readAll, which groups the row under its field name in a RangeHolder whose two parallel lists
 * keep one integer pair per row. getProject runs the query, loads the settings-table values into
 * fieldReader, and turns each holder into one definition through applyFieldFlags and
 * FieldValueHelper. It then installs the whole list on the project, so the query and fieldReader
 * must both be ready before definitions are built.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

class ExtendedAttributeLoader3 extends AbstractDbReader
{
	/**
	 * A field initializer, so getDataSource is called only after the base constructor has
	 * returned.
	 */
	private final ValueConverterBase converter2 = getDataSource();
	private final ItemList<ExtendedAttributeDefinition> definitions;
	/**
	 * Keeps holders in first-seen order, while fieldsByName indexes the same objects by name, so
	 * each distinct name yields exactly one definition.
	 */
	private final ItemList<RangeHolder> fieldRecords = new ItemList<RangeHolder>();
	private final Dictionary<String, RangeHolder> fieldsByName;
	/**
	 * Replaced wholesale by loadFieldReader before any definition is built.
	 */
	private ItemList<ValueHolder3> fieldReader;

	public ExtendedAttributeLoader3(MpdSettings settings)
	{
		super(settings);
		fieldsByName = new Dictionary<String, RangeHolder>();
		fieldReader = new ItemList<ValueHolder3>();
		definitions = new ItemList<ExtendedAttributeDefinition>();
	}

	private void attachDefinitions()
	{
		((MpdSettings)this.settings).getProject().setExtendedAttributes(new ExtendedAttributeDefinitionCollection(
			((MpdSettings)this.settings).getProject(), definitions));
	}

	private void buildDefinitions()
	{
		Iterator iterator = this.fieldRecords.iterator();
		try
		{
			while (iterator.hasNext())
			{
				RangeHolder rangeHolder = (RangeHolder)iterator.next();

				ExtendedAttributeDefinition definition = new ExtendedAttributeDefinition();
				definition.setFieldId(rangeHolder.getLabel());
				applyFieldFlags(definition, rangeHolder);
				this.definitions.addItem(definition);
			}
		}
		finally
		{
			// Disposes the iterator when the list hands back a closable one, even if building a
			// definition throws.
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

	@Override
	protected Object readRow(ResultSet reader) throws SQLException
	{
		return this.readAll(reader);
	}

	// Groups rows by field name and collects their values
	protected RangeHolder readAll(ResultSet reader) throws SQLException
	{
		String name = converter2.convertTo(String.class, 1,
			reader.getObject(StringDecoder.decode(new byte[] {})));

		RangeHolder holder;
		if (!fieldsByName.containsKey(name))
		{
			holder = new RangeHolder();
			holder.setLabel(name);
			fieldsByName.addItem(name, holder);
			fieldRecords.addItem(holder);
		}
		else
		{
			holder = fieldsByName.get_Item(name);
		}

		// Both lists grow together, so index i in rangeEnds and rangeStarts comes from the same
		// row, and a repeated name appends to its existing holder.
		holder.rangeEnds.addItem(converter2.convertTo(Integer.class, 17,
			reader.getObject(StringDecoder.decode(new byte[] {}))));

		holder.rangeStarts.addItem(converter2.convertTo(Integer.class, 17,
			reader.getObject(StringDecoder.decode(new byte[] {}))));

		return holder;
	}

	private void applyFieldFlags(ExtendedAttributeDefinition definition,
		RangeHolder holder)
	{
		boolean changed = false;
		// Each code in rangeEnds decides what to apply with its paired rangeStarts value, and
		// codes other than 206, 210 and 218 are skipped.
		for (int index = 0; index < holder.rangeEnds.size(); index++)
		{
			switch (holder.rangeEnds.get(index))
			{
			case 206:
				FieldValueHelper.applyAlias(fieldReader, definition,
					holder.rangeStarts.get(index));
				break;
			case 210:
				// The one-element array lets the helper update the flag, which then carries into
				// the next entry's call.
				boolean[] resultHolder = new boolean[] { changed };
				FieldValueHelper.applyValues(((MpdSettings)this.settings).getProject(), fieldReader,
					definition, holder.rangeStarts.get(index), resultHolder);
				changed = resultHolder[0];
				break;
			case 218:
				boolean[] flagHolder = new boolean[] { changed };
				FieldValueHelper.applyDescriptions(fieldReader, definition,
					holder.rangeStarts.get(index), flagHolder);
				changed = flagHolder[0];
				break;
			default:
				break;
			}
		}
	}

	private void loadFieldReader() throws SQLException
	{
		this.fieldReader = new SettingsTableReader((MpdSettings)this.settings).getProject();
	}

	public final void getProject() throws SQLException
	{
		this.selectWhere(((MpdSettings)this.settings).getQuery());
		loadFieldReader();
		buildDefinitions();
		attachDefinitions();
	}
}
