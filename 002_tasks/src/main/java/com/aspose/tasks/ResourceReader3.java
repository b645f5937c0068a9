/*
 * Builds a Resource from one row of field values. Each column name in fieldNames is looked up in a
 * fixed table of twelve names, and the position found selects the resource attribute that the
 * column fills. Names not in the table match no case and are skipped. Calendar and material
 * columns are resolved against the lists given at construction. Initials are stored only after the
 * loop because they depend on the base name, which another column supplies.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.collections.ItemList;

final class ResourceReader3
{
	/**
	 * A one-element array holding this instance, read by the filter in setMaterial to form its
	 * delegate id.
	 */
	private final ResourceReader3[] selfRef = new ResourceReader3[] { this };
	private final ItemList<Calendar> calendars;
	private final String[] fieldNames;
	/**
	 * Each name's position in this table is the case number it reaches in build's switch, so
	 * reordering the entries remaps the columns.
	 */
	private static final NameTable fieldIds = new NameTable(
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}));
	private final ItemList<MutableIdName> materials;

	ResourceReader3(ItemList<Calendar> calendars, ItemList<MutableIdName> materials, String[] fieldNames)
	{
		this.calendars = calendars;
		this.materials = materials;
		this.fieldNames = fieldNames;
	}

	public final Resource build(FieldValueReader reader, Project project)
	{
		String baseName = StringUtil.EMPTY;
		String initials = null;
		Resource resource = new Resource(project);
		// The loop starts at 1, so the name at index 0 is never mapped.
		for (int i = 1; i < fieldNames.length; i++)
		{
			switch (fieldIds.indexOf(fieldNames[i]))
			{
				case 0:
					// The same column supplies the string kept as baseName and the integer used as
					// both UID and ID.
					baseName = reader.getString(i);
					int uid = reader.getInteger(i);
					resource.set(Rsc.UID.Clone(), uid);
					resource.set(Rsc.ID.Clone(), uid);
					break;
				case 1:
					setCalendar(resource, reader, i);
					break;
				case 2:
					resource.set(Rsc.GUID.Clone(), GuidUtil.formatGuid(reader.getUniqueId(i).copy()));
					break;
				case 3:
					resource.set(Rsc.E_MAIL_ADDRESS.Clone(), reader.getString(i));
					break;
				case 4:
					resource.set(Rsc.NAME.Clone(), reader.getString(i));
					break;
				case 5:
					// Initials are kept until every column has been read, because stripping them
					// needs baseName, which may come from a later column.
					initials = reader.getString(i);
					break;
				case 6:
					resource.setCostAttribute(Rsc.OVERTIME_RATE.Clone(), reader.getRate(i).copy());
					break;
				case 7:
					resource.set(Rsc.MAX_UNITS.Clone(), reader.getNumber(i));
					break;
				case 8:
					resource.set(Rsc.STANDARD_RATE_FORMAT.Clone(),
						ConstantMapper.mapAccrualCode(reader.getString(i)));
					break;
				case 9:
					resource.set(Rsc.TYPE.Clone(), ConstantMapper.mapPriorityCode(reader.getString(i)));
					break;
				case 10:
					setNotes(resource, reader, i);
					break;
				case 11:
					setMaterial(resource, reader, i);
					break;
			}
		}
		if (initials != null)
		{
			// Strip a leading id prefix together with the character that follows it
			if (StringUtil.startsWith(initials, baseName))
			{
				// For example, with baseName "12" and initials "12-AB", 3 characters are removed,
				// leaving "AB".
				initials = StringUtil.remove(initials, 0, baseName.length() + 1);
			}
			resource.set(Rsc.INITIALS.Clone(), initials);
		}
		return resource;
	}

	/**
	 * A null or empty string means no calendar. Otherwise the integer is matched as a calendar
	 * UID, and a UID with no match leaves the resource's calendar unset.
	 */
	private void setCalendar(Resource resource, FieldValueReader reader, int i)
	{
		if (StringUtil.isNullOrEmpty(reader.getString(i)))
		{
			return;
		}
		Calendar calendar = ConstantMapper.findCalendarByUid(reader.getInteger(i), calendars);
		if (calendar != null)
		{
			resource.set(Rsc.CALENDAR.Clone(), calendar);
		}
	}

	private static void setNotes(Resource resource, FieldValueReader reader, int i)
	{
		if (!reader.hasString(i))
		{
			return;
		}
		// Notes are escaped first and then wrapped as formatted text for NOTES_RTF.
		String notes = ConstantMapper.escapeSpecialChars(reader.getString(i));
		resource.set(Rsc.NOTES_RTF.Clone(), TextHelper.toFormattedText(notes));
	}

	private void setMaterial(Resource resource, FieldValueReader reader, final int i)
	{
		// The method returns early when the column has no value or no materials are known.
		if (!reader.hasString(i) || materials.size() == 0)
		{
			return;
		}
		// The id sits in a final one-element array so the anonymous filter can read it. The first
		// material whose id equals it supplies the label.
		final int[] ids = new int[] { reader.getInteger(i) };
		MutableIdName material = TaskHelper2.findFirst(MutableIdName.class, materials, new DelegateFilter<MutableIdName>()
		{
			@Override
			public String getDelegateId()
			{
				return System.identityHashCode(ResourceReader3.this.selfRef[0])
					+ StringDecoder.decode(new byte[] {});
			}

			@Override
			public boolean accept(MutableIdName item)
			{
				return item.getId() == ids[0];
			}
		});
		if (material != null)
		{
			resource.set(Rsc.MATERIAL_LABEL.Clone(), material.getName());
		}
	}
}
