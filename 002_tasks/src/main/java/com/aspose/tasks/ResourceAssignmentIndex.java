package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/**
 * Regroups assignments, given as lists keyed by integer id, into lists keyed by their Resource,
 * and does this once in the constructor. indexAssignments walks every list and skips assignments
 * that have no resource or whose resource has the IS_NULL attribute set. It appends each remaining
 * assignment to a per-resource ItemList, creating that list the first time the resource appears.
 * getAssignments then reads only that prebuilt map, so assignments added to the source lists later
 * do not appear.
 */
final class ResourceAssignmentIndex
{
	private final com.aspose.tasks.private_.collections.Dictionary<Integer, com.aspose.tasks.private_.collections.ItemList<ResourceAssignment>> assignmentsByResourceId;
	/**
	 * Assigned only at the end of indexAssignments, so a failure during indexing leaves no partly
	 * filled index behind.
	 */
	private com.aspose.tasks.private_.collections.Dictionary<Resource, com.aspose.tasks.private_.collections.ItemList<ResourceAssignment>> assignmentsByResource;

	/** 
	 Initializes a new instance of the class.
	 
	 @param assignmentIndex The assignment lists to index by resource.
	*/
	public ResourceAssignmentIndex(com.aspose.tasks.private_.collections.Dictionary<Integer, com.aspose.tasks.private_.collections.ItemList<ResourceAssignment>> assignmentIndex)
	{
		this.assignmentsByResourceId = assignmentIndex;
		indexAssignments();
	}

	private void indexAssignments()
	{
		com.aspose.tasks.private_.collections.Dictionary<Resource, com.aspose.tasks.private_.collections.ItemList<ResourceAssignment>> index = new com.aspose.tasks.private_.collections.Dictionary<Resource, com.aspose.tasks.private_.collections.ItemList<ResourceAssignment>>();
		Iterator entries = assignmentsByResourceId.iterator();
		try
		{
			while (entries.hasNext())
			{
				Iterator assignments = ((com.aspose.tasks.private_.collections.ItemList)((com.aspose.tasks.private_.collection.KeyValuePair)entries.next())
					.getValue()).iterator();
				try
				{
					while (assignments.hasNext())
					{
						ResourceAssignment assignment = (ResourceAssignment)assignments.next();
						Resource resource = assignment.getResource();
						// Resources flagged with IS_NULL are left out, as are unassigned entries,
						// so getAssignments never groups under them.
						if (resource != null && !((NullableBool)resource.getTypedAttribute(NullableBool.class, Rsc.IS_NULL.Clone())).getValue())
						{
							com.aspose.tasks.private_.collections.ItemList<ResourceAssignment>[] privateItems = new com.aspose.tasks.private_.collections.ItemList[]
							{
								null
							};
							boolean addresources;
							// tryGetValue fills the one-element array as an out parameter. On a
							// miss, a new list is created and stored under the resource before the
							// assignment is appended, so the first assignment is not lost.
							addresources = !index.tryGetValue(resource, privateItems);
							com.aspose.tasks.private_.collections.ItemList<ResourceAssignment> privateItemsResult = privateItems[0];
							if (addresources)
							{
								privateItemsResult = new com.aspose.tasks.private_.collections.ItemList<ResourceAssignment>();
								index.set_Item(resource, privateItemsResult);
							}

							privateItemsResult.addItem(assignment);
						}
					}
				}
				finally
				{
					// Runs even when a cast or lookup throws, disposing the inner iterator
					// whenever it is a ClosableIterator.
					if (TypeUtil.isInstance(assignments, ClosableIterator.class))
					{
						((ClosableIterator)assignments).dispose();
					}
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(entries, ClosableIterator.class))
			{
				((ClosableIterator)entries).dispose();
			}
		}

		assignmentsByResource = index;
	}

	public final com.aspose.tasks.private_.collection.AssignmentList<ResourceAssignment> getAssignments(Resource resource)
	{
		// For a resource that never got a list, the result is whatever DictionaryHelper.get
		// returns for a missing key.
		return DictionaryHelper.get(assignmentsByResource, resource);
	}
}
