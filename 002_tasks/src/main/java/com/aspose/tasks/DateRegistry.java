/*
 * Keeps one list of dates per project, and creates that list the first time the project is asked
 * for.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.util.Map;
import java.util.WeakHashMap;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * The dates written for a project: one registry per project, which every date of the project
 * belongs to.
 */
final class DateRegistry
{
	/**
	 * Weak keys let a project that nothing else references drop out of the map together with its
	 * registry.
	 */
	private static final Map<Project, DateRegistry> registries = new WeakHashMap<Project, DateRegistry>();

	private final ItemList<DateTimeValue> dates = new ItemList<DateTimeValue>();

	private DateRegistry()
	{
	}

	/**
	 * Synchronized on the class, which guards the shared map across all projects.
	 */
	static synchronized DateRegistry forDate(Project project, DateTimeValue date)
	{
		DateRegistry registry = registries.get(project);
		if (registry == null)
		{
			registry = new DateRegistry();
			registries.put(project, registry);
		}

		return registry;
	}

	synchronized void add(DateTimeValue date)
	{
		// Stores date.copy() rather than the caller's instance, under the registry's own lock.
		dates.addItem(date.copy());
	}
}
