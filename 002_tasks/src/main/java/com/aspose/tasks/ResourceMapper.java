/*
 * Turns extended attribute stores into project resources and reads their baselines. loadItems
 * keeps the stores whose owner count is 3, the same value getEntityType returns, and drops some of
 * them. For each remaining store it creates and fills a Resource, links it to the calendar with
 * the same GUID, and records the store in attributeMap under that GUID. It finally replaces the
 * project's resource collection. createEntity, getAttributeKey and readInto serve the base loader
 * by finding a resource from a store's GUID field and reading its baselines into it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.budget.ItemPredicate;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class ResourceMapper extends ExtendedAttributeLoader
{
	public ResourceMapper(com.aspose.tasks.private_.collections.Dictionary<com.aspose.tasks.private_.runtime.CalendarUid, ExtendedAttributeStore> map)
	{
		super(Resource.class, map);
	}

	/**
	 * Needs the GUID already set, so it runs after populate. When the project has a calendar with
	 * that GUID, the resource gets that calendar and the calendar takes the resource's name;
	 * otherwise nothing changes.
	 */
	private static void linkCalendar(Project project, Resource resource)
	{
		String guid = resource.get(Rsc.GUID.Clone());
		Calendar calendar = project.getCalendars().getByGuid(guid);

		if (calendar != null)
		{
			resource.set(Rsc.CALENDAR.Clone(), calendar);
			calendar.setName(resource.get(Rsc.NAME.Clone()));
		}
	}

	@Override
	protected int getEntityType()
	{
		return 3;
	}

	protected Resource createResource(Project project, ExtendedAttributeStore store)
	{
		// Finds an existing resource by the store's GUID text, with StringUtil.EMPTY as the
		// fallback; it does not create one.
		return EntityLookup.findResourceByGuid(PropertyValues.getTextOr(store, 205521624, StringUtil.EMPTY), project.getResources().getList());
	}

	@Override
	protected com.aspose.tasks.private_.runtime.CalendarUid getAttributeKey(ExtendedAttributeStore store)
	{
		// Reads the same field as createResource, but as a CalendarUid.
		return PropertyValues.getReference(store, 205521624).getValueAs(com.aspose.tasks.private_.runtime.CalendarUid.class);
	}

	/**
	 * Copies three known field ids onto the baseline; the switch skips any other id.
	 */
	private static void readBaselineFields(Baseline baseline, com.aspose.tasks.private_.collections.Dictionary<Integer, Object> fields)
	{
		Iterator iterator = fields.iterator();
		try {
			while (iterator.hasNext()) {
				com.aspose.tasks.private_.collection.KeyValuePair entry = (com.aspose.tasks.private_.collection.KeyValuePair) iterator.next();
				Object value = entry.getValue();
				switch ((Integer) entry.getKey()) {
					case 205521653:
						baseline.setBcws(TypeUtil.toDouble((com.aspose.tasks.private_.runtime.CostValue) value, 15));
						break;
					case 205520913:
						baseline.setCostValue(TypeUtil.cast(value, com.aspose.tasks.private_.runtime.CostValue.class).copy());
						break;
					case 205520911:
						baseline.setWork(TypeUtil.cast(value, Duration.class).Clone());
						break;
				}
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	/**
	 * Each map entry is one baseline: its short key becomes the baseline number, and its value is
	 * the field map passed to readBaselineFields.
	 */
	protected void readBaselines(Resource resource, ExtendedAttributeStore store)
	{
		Iterator iterator = store.getAttributeMap().iterator();
		try {
			while (iterator.hasNext()) {
				com.aspose.tasks.private_.collection.KeyValuePair entry = (com.aspose.tasks.private_.collection.KeyValuePair) iterator.next();
				Baseline baseline = new Baseline();
				baseline.setBaselineNumber((Short) entry.getKey());
				readBaselineFields(baseline, (com.aspose.tasks.private_.collections.Dictionary) entry.getValue());
				resource.getBaselines().addInternal(baseline);
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	@Override
	protected void loadItems(Project project, com.aspose.tasks.private_.collections.ItemList items) throws Exception
	{
		DefaultIdProvider idProvider = new DefaultIdProvider();
		com.aspose.tasks.private_.collections.ItemList filtered = items.findAll(new ItemPredicate<ExtendedAttributeStore>() {
			@Override
			public boolean matches(ExtendedAttributeStore attributes) {
				return attributes.getOwnerCount() == 3;
			}
		});
		com.aspose.tasks.private_.collections.ItemList resources = new com.aspose.tasks.private_.collections.ItemList<>(filtered.size());
		Iterator iterator = filtered.iterator();
		try {
			while (iterator.hasNext()) {
				ExtendedAttributeStore store = (ExtendedAttributeStore) iterator.next();
				Optional constant = PropertyValues.getOptionalInt(store, 205520923).asOptional();

				// Skips a store when its optional int is present and negative, or when it has no
				// extended values; a missing int does not skip it.
				if ((constant.hasValue() && (Integer) constant.getValue() < 0) || store.getExtendedValues() == null)
				{
					continue;
				}

				Resource resource = new Resource(project);
				idProvider.populate(Resource.class, resource, store);

				// An ID of 0 or less falls back to the UID; for example, ID 0 with UID 7 gives ID
				// 7.
				if (resource.get(Rsc.ID.Clone()) <= 0)
				{
					resource.set(Rsc.ID.Clone(), resource.get(Rsc.UID.Clone()));
				}

				linkCalendar(project, resource);
				com.aspose.tasks.private_.runtime.CalendarUid key = new com.aspose.tasks.private_.runtime.CalendarUid(resource.get(Rsc.GUID.Clone()));
				attributeMap.addItem(key.copy(), store);
				resources.addItem(resource);
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}

		// The new collection holds only the resources created here, in store order, and replaces
		// any earlier one.
		project.setResources(new ResourceCollection(resources, project));
	}

	@Override
	protected void readInto(ProjectNode node, ExtendedAttributeStore store)
	{
		readBaselines((Resource)node, store);
	}

	@Override
	protected ProjectNode createEntity(Project project, ExtendedAttributeStore store)
	{
		return createResource(project, store);
	}
}
