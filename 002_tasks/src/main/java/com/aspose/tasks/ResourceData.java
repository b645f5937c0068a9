package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericEnumerable;
import com.aspose.tasks.private_.Collections.Generic.SortedDictionary;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.Money;
import com.aspose.tasks.private_.runtime.BitOps;

import java.util.Iterator;

// Stores resource data intermediately.
class ResourceData
{
	private int rateFormat;
	private Dictionary<Integer, SortedDictionary<DateTicks, Rate>> rateTable;
	private String notes;
	private int uniqueId;
	private String name;
	private String initials;
	private Money standardRate = new Money();

	public ResourceData()
	{
		setRateTable(new Dictionary<Integer, SortedDictionary<DateTicks, Rate>>());
	}

	final Resource toResource(Project project)
	{
		Resource resource = new Resource(project);
		resource.set(Rsc.TYPE.Clone(), 1);
		resource.set(Rsc.NAME.Clone(), getName());
		resource.set(Rsc.INITIALS.Clone(), getInitials());
		resource.set(Rsc.STANDARD_RATE_FORMAT.Clone(), getRateFormat());
		resource.setCostAttribute(Rsc.STANDARD_RATE.Clone(), getStandardRate().copy());
		resource.set(Rsc.NOTES_TEXT.Clone(), getNotes());
		resource.setRates(PrimaveraValueParser.collectRates(getRateTable(), resource));
		return resource;
	}

	static ResourceData findById(int resourceId, IGenericEnumerable<ResourceData> resources)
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
			if (BitOps.isInstanceOf(resourceEnumerator, Disposable.class)) {
				((Disposable) resourceEnumerator).dispose();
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

	public final Dictionary<Integer, SortedDictionary<DateTicks, Rate>> getRateTable()
	{
		return rateTable;
	}

	private void setRateTable(Dictionary<Integer, SortedDictionary<DateTicks, Rate>> value)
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

	public final Money getStandardRate()
	{
		return standardRate.copy();
	}

	public final void setStandardRate(Money value)
	{
		standardRate = value.copy();
	}
}
