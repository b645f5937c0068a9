/*
 * Rebuilds a project's resources from field-value containers and later adds their baselines.
 * processItems keeps containers whose count is 3 and skips those with a negative value in field
 * 205520923 or with no value map. For each remaining container it fills a new Resource through
 * ResourceKeyProvider, links a calendar with the same GUID, registers the container in tableLookup
 * under the resource GUID, and finally replaces the project's resource collection. createItem then
 * finds those resources again by the GUID string in field 205521624, and applyItem adds one
 * Baseline per attribute group.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class ResourceMapper extends ExtendedAttributeMapper
{
	/**
	 * The calendar is matched on the resource's own GUID. When one is found, it is set as the
	 * resource calendar and renamed to the resource name; when none is found, the resource is left
	 * unchanged.
	 */
	private static void linkCalendar(Project project, Resource resource)
	{
		String guid = resource.get(Rsc.GUID.Clone());

		Calendar calendar = project.getCalendars().findByGuid(guid);

		if ((calendar != null))
		{
			resource.set(Rsc.CALENDAR.Clone(), calendar);

			calendar.setName(resource.get(Rsc.NAME.Clone()));
		}
	}

	public ResourceMapper(Dictionary<CalendarUid, FieldValueContainer> lookup)
	{
		super(Resource.class, lookup);
	}

	@Override
	protected int getTypeId()
	{
		return 3;
	}

	protected Resource createResource(Project project, FieldValueContainer container)
	{
		// A missing field gives the empty string as the GUID to search for. The search only covers
		// the resources that processItems installed.
		return ItemFinders.findResourceByGuid(ValueMapReader.getStringOrDefault(container, 205521624, StringUtil.EMPTY), project.getResources());
	}

	@Override
	protected CalendarUid getKey(FieldValueContainer container)
	{
		return (CalendarUid) ValueMapReader.getOptionalSpan(container, 205521624).getValue(CalendarUid.class);
	}

	/**
	 * Each continue moves on to the next entry of the group, so a key not listed is skipped. BCWS
	 * is read as a CostValue and converted to double with the argument 15.
	 */
	private static void readBaselineFields(Baseline baseline, Dictionary<Integer, Object> baselineFields)
	{
		Iterator<KeyValuePair<Integer, Object>> enumerator = baselineFields.iterator();

		try
		{
			while (enumerator.hasNext())
			{
				KeyValuePair<Integer, Object> dataPair = enumerator.next();

				Object value = dataPair.getValue();

				switch (dataPair.getKey().intValue())
				{
					case 205520911:
					{
						baseline.setWork(TypeUtil.cast(value, Duration.class).Clone());

						continue;
					}
					case 205520913:
					{
						baseline.setCostValue(TypeUtil.cast(value, CostValue.class).copy());

						continue;
					}
					case 205521653:
					{
						baseline.setBcws(TypeUtil.toDouble((CostValue) value, 15));

						continue;
					}
					default:
					{
						continue;
					}
				}
			}
		}
		finally
		{
			if ((TypeUtil.isInstance(enumerator, ClosableIterator.class)))
			{
				((ClosableIterator) enumerator).dispose();
			}
		}
	}

	/**
	 * Builds one Baseline per attribute group, numbered by the group's short key; a container with
	 * no groups adds none.
	 */
	protected void readBaselines(Resource resource, FieldValueContainer container)
	{
		Iterator<KeyValuePair<Short, Dictionary<Integer, Object>>> enumerator = container.getAttributeValues().iterator();

		try
		{
			while (enumerator.hasNext())
			{
				KeyValuePair<Short, Dictionary<Integer, Object>> dataPair = enumerator.next();

				Baseline baseline = new Baseline();

				baseline.setBaselineNumber(dataPair.getKey().shortValue());

				readBaselineFields(baseline, dataPair.getValue());

				resource.getBaselines().addBaseline(baseline);
			}
		}
		finally
		{
			if ((TypeUtil.isInstance(enumerator, ClosableIterator.class)))
			{
				((ClosableIterator) enumerator).dispose();
			}
		}
	}

	@Override
	protected void processItems(Project project, ItemList items) throws Exception
	{
		ResourceKeyProvider keyProvider = new ResourceKeyProvider();

		ItemList<FieldValueContainer> resourceContainers = items.findAll(new Predicate<FieldValueContainer>()
		{
			@Override
			public boolean test(FieldValueContainer container)
			{
				return (container.getCount() == 3);
			}
		});

		ItemList<Resource> resources = new ItemList<Resource>(resourceContainers.size());
		Iterator<FieldValueContainer> enumerator = resourceContainers.iterator();

		try
		{
			while (enumerator.hasNext())
			{
				FieldValueContainer container = enumerator.next();

				Optional optionalValue = ValueMapReader.getOptionalInteger(container, 205520923).copy();

				// entries with a negative value in this field or without data are skipped
				if ((!optionalValue.hasValue()) || (((Integer) optionalValue.getValue()).intValue() >= 0))
				{
					if ((container.getValueMap() != null))
					{
						Resource resource = new Resource(project);

						keyProvider.dispatch(Resource.class, resource, container);

						// An ID of zero or below is replaced by the UID, so a resource read with
						// ID 0 and UID 7 ends up with ID 7.
						if ((resource.get(Rsc.ID.Clone()).intValue() <= 0))
						{
							resource.set(Rsc.ID.Clone(), resource.get(Rsc.UID.Clone()));
						}

						// Must follow dispatch, since both the calendar match and the lookup key
						// come from the GUID that dispatch sets.
						linkCalendar(project, resource);

						CalendarUid uid = new CalendarUid(resource.get(Rsc.GUID.Clone()));

						tableLookup.addItem(uid.copy(), container);

						resources.addItem(resource);
					}
				}
			}
		}
		finally
		{
			if ((TypeUtil.isInstance(enumerator, ClosableIterator.class)))
			{
				((ClosableIterator) enumerator).dispose();
			}
		}

		// Resources are collected first and installed as a new collection only after the loop.
		project.setResources(new ResourceCollection(resources, project));
	}

	@Override
	protected void applyItem(ProjectNode resource, FieldValueContainer fieldValueContainer)
	{
		readBaselines((Resource)resource, fieldValueContainer);
	}

	@Override
	protected ProjectNode createItem(Project project, FieldValueContainer fieldValueContainer)
	{
		return createResource(project, fieldValueContainer);
	}
}
