/*
 * Holds one resource's fields as read from a source, plus its rate tables, until toResource turns
 * them into a Resource of a given project. Readers fill it through the setters, and findById picks
 * one out of a list by unique ID.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.SortedDictionary;

// Stores resource data intermediately.
class ResourceData
{
	private int rateFormat;
	/**
	 * Created once by the constructor and never replaced, because its setter is private; callers
	 * add entries through getRateTable, and each inner table keeps its rates ordered by date.
	 */
	private Dictionary<Integer, SortedDictionary<DateTimeValue, Rate>> rateTable;
	private String notes;
	private int uniqueId;
	private String name;
	private String initials;
	/**
	 * Starts as a new CostValue, so getStandardRate can be called before any rate is set.
	 */
	private CostValue standardRate = new CostValue();

	public ResourceData()
	{
		setRateTable(new Dictionary<Integer, SortedDictionary<DateTimeValue, Rate>>());
	}

	final Resource toResource(Project project)
	{
		Resource resource = new Resource(project);
		// TYPE is set to 1 on every resource built here, whatever was read.
		resource.set(Rsc.TYPE.Clone(), 1);
		resource.set(Rsc.NAME.Clone(), getName());
		resource.set(Rsc.INITIALS.Clone(), getInitials());
		resource.set(Rsc.STANDARD_RATE_FORMAT.Clone(), getRateFormat());
		resource.setCostAttribute(Rsc.STANDARD_RATE.Clone(), getStandardRate().copy());
		resource.set(Rsc.NOTES_TEXT.Clone(), getNotes());
		// Rates are built from rateTable by collectRates, which also receives the new resource.
		resource.setRates(PrimaveraValueParser.collectRates(getRateTable(), resource));
		return resource;
	}

	/**
	 * Linear scan that returns the first match, so with duplicate IDs the later entries are never
	 * found; returns null when nothing matches or the list is empty.
	 */
	static ResourceData findById(int resourceId, AssignmentList<ResourceData> resources)
	{
		Iterator<ResourceData> resourceEnumerator = resources.iterator();
		try
		{
			while (resourceEnumerator.hasNext())
			{
				ResourceData resource = resourceEnumerator.next();
				if (resource.getUniqueId() == resourceId)
				{
					return resource;
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(resourceEnumerator, ClosableIterator.class)) {
				((ClosableIterator) resourceEnumerator).dispose();
			}
		}

		return null;
	}

	public final int getRateFormat()
	{
		return rateFormat;
	}

	public final void setRateFormat(int value)
	{
		rateFormat = value;
	}

	public final Dictionary<Integer, SortedDictionary<DateTimeValue, Rate>> getRateTable()
	{
		return rateTable;
	}

	private void setRateTable(Dictionary<Integer, SortedDictionary<DateTimeValue, Rate>> value)
	{
		rateTable = value;
	}

	public final String getNotes()
	{
		return notes;
	}

	public final void setNotes(String value)
	{
		notes = value;
	}

	public final int getUniqueId()
	{
		return uniqueId;
	}

	public final void setUniqueId(int value)
	{
		uniqueId = value;
	}

	public final String getName()
	{
		return name;
	}

	public final void setName(String value)
	{
		name = value;
	}

	public final String getInitials()
	{
		return initials;
	}

	public final void setInitials(String value)
	{
		initials = value;
	}

	public final CostValue getStandardRate()
	{
		return standardRate.copy();
	}

	/**
	 * value must not be null, since copy() is called on it.
	 */
	public final void setStandardRate(CostValue value)
	{
		standardRate = value.copy();
	}
}
