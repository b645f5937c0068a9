/*
 * Exposes a resource's fields as a list of named properties whose values are read from the
 * resource on demand. getProperties builds a fresh list on each call, with one GenericProperty per
 * Rsc key. Each property gets a ResultProvider that calls getValue, which reads the field from the
 * wrapped resource. Because a value is fetched only when getResult is called, a property shows the
 * resource's state at that moment, not at the time the list was built. getIterator iterates a
 * freshly built list.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collection.ItemIterator;

class ResourcePropertyCollection extends PropertyCollection<GenericProperty<Byte>>
{

	ResourcePropertyCollection(Resource resource)
	{
		// The resource is held for the life of the collection and is the source of every value it
		// returns.
		_resource = resource;
	}

	private final Resource _resource;

	@Override
	ItemIterator<GenericProperty<Byte>> getIterator()
	{
		return getProperties().iterator();
	}

	/**
	 * Reads the GUID and name straight from the resource, without building the property list.
	 */
	public final String getGuid()
	{
		return _resource.get(Rsc.GUID.Clone());
	}

	public final String getName()
	{
		return _resource.get(Rsc.NAME.Clone());
	}

	/**
	 * Returns the field as Object, so property readers receive untyped values whatever the key's
	 * value type is.
	 */
	final <TValue> Object getValue(Key<TValue, Byte> key)
	{
		return _resource.get(key.Clone());
	}

	/**
	 * The property is identified by key.getId(). Its provider keeps the key captured from the
	 * parameter and reads the field anew each time a result is asked for.
	 */
	final <TValue> GenericProperty<Byte> createProperty(Key<TValue, Byte> key)
	{
		return new GenericProperty<Byte>(new ResultProvider<Object>()
		{
			@Override
			public Object getResult()
			{
				// A fresh copy of the captured key is passed on every read, and getValue clones it
				// again before reaching the resource.
				return getValue(key.Clone());
			}
		}, key.getId());
	}

	/**
	 * Every call allocates the array and one provider per key. The listed order is the order in
	 * which getProperties and getIterator yield the properties, and a field appears in the exposed
	 * set only if a createProperty call for it is listed here.
	 */
	final AssignmentList<GenericProperty<Byte>> getProperties()
	{
		return ArrayHelper.<GenericProperty<Byte>>asList(new GenericProperty[]
				{
						createProperty(Rsc.ACCRUE_AT.Clone()),
						createProperty(Rsc.ACTIVE_DIRECTORY_GUID.Clone()),
						createProperty(Rsc.ACTUAL_COST.Clone()),
						createProperty(Rsc.ACTUAL_OVERTIME_COST.Clone()),
						createProperty(Rsc.ACTUAL_OVERTIME_WORK.Clone()),
						createProperty(Rsc.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()),
						createProperty(Rsc.ACTUAL_WORK.Clone()),
						createProperty(Rsc.ACTUAL_WORK_PROTECTED.Clone()),
						createProperty(Rsc.ACWP.Clone()),
						createProperty(Rsc.ASSIGNMENT_OWNER.Clone()),
						createProperty(Rsc.ASSIGNMENT_OWNER_GUID.Clone()),
						createProperty(Rsc.AVAILABLE_FROM.Clone()),
						createProperty(Rsc.AVAILABLE_TO.Clone()),
						createProperty(Rsc.BCWP.Clone()),
						createProperty(Rsc.BCWS.Clone()),
						createProperty(Rsc.BOOKING_TYPE.Clone()),
						createProperty(Rsc.BUDGET_COST.Clone()),
						createProperty(Rsc.BUDGET_WORK.Clone()),
						createProperty(Rsc.CALENDAR.Clone()),
						createProperty(Rsc.CAN_LEVEL.Clone()),
						createProperty(Rsc.CODE.Clone()),
						createProperty(Rsc.COST.Clone()),
						createProperty(Rsc.COST_CENTER.Clone()),
						createProperty(Rsc.COST_PER_USE.Clone()),
						createProperty(Rsc.COST_VARIANCE.Clone()),
						createProperty(Rsc.CREATED.Clone()),
						createProperty(Rsc.CV.Clone()),
						createProperty(Rsc.E_MAIL_ADDRESS.Clone()),
						createProperty(Rsc.FINISH.Clone()),
						createProperty(Rsc.GROUP.Clone()),
						createProperty(Rsc.GUID.Clone()),
						createProperty(Rsc.HYPERLINK.Clone()),
						createProperty(Rsc.HYPERLINK_ADDRESS.Clone()),
						createProperty(Rsc.HYPERLINK_SUB_ADDRESS.Clone()),
						createProperty(Rsc.ID.Clone()),
						createProperty(Rsc.INACTIVE.Clone()),
						createProperty(Rsc.INITIALS.Clone()),
						createProperty(Rsc.IS_BUDGET.Clone()),
						createProperty(Rsc.IS_COST_RESOURCE.Clone()),
						createProperty(Rsc.IS_ENTERPRISE.Clone()),
						createProperty(Rsc.IS_GENERIC.Clone()),
						createProperty(Rsc.IS_NULL.Clone()),
						createProperty(Rsc.IS_TEAM_ASSIGNMENT_POOL.Clone()),
						createProperty(Rsc.MATERIAL_LABEL.Clone()),
						createProperty(Rsc.MAX_UNITS.Clone()),
						createProperty(Rsc.NAME.Clone()),
						createProperty(Rsc.NOTES_RTF.Clone()),
						createProperty(Rsc.NOTES_TEXT.Clone()),
						createProperty(Rsc.OVERALLOCATED.Clone()),
						createProperty(Rsc.OVERTIME_COST.Clone()),
						createProperty(Rsc.OVERTIME_RATE.Clone()),
						createProperty(Rsc.OVERTIME_RATE_FORMAT.Clone()),
						createProperty(Rsc.OVERTIME_WORK.Clone()),
						createProperty(Rsc.PEAK_UNITS.Clone()),
						createProperty(Rsc.PERCENT_WORK_COMPLETE.Clone()),
						createProperty(Rsc.PHONETICS.Clone()),
						createProperty(Rsc.REGULAR_WORK.Clone()),
						createProperty(Rsc.REMAINING_COST.Clone()),
						createProperty(Rsc.REMAINING_OVERTIME_COST.Clone()),
						createProperty(Rsc.REMAINING_OVERTIME_WORK.Clone()),
						createProperty(Rsc.REMAINING_WORK.Clone()),
						createProperty(Rsc.STANDARD_RATE.Clone()),
						createProperty(Rsc.STANDARD_RATE_FORMAT.Clone()),
						createProperty(Rsc.START.Clone()),
						createProperty(Rsc.SV.Clone()),
						createProperty(Rsc.TYPE.Clone()),
						createProperty(Rsc.UID.Clone()),
						createProperty(Rsc.WINDOWS_USER_ACCOUNT.Clone()),
						createProperty(Rsc.WORK.Clone()),
						createProperty(Rsc.WORKGROUP.Clone()),
						createProperty(Rsc.WORK_VARIANCE.Clone())
				});
	}
}
