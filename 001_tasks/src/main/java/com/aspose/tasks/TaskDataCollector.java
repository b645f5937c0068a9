/*
 * Writes a project as a table-type-1 record, using the project fields from the registry's project
 * table. Its key is the project's GUID; an empty GUID is replaced by a new one, which is stored
 * back on the project so later calls reuse it. writeExtras then appends, in order: extended
 * attributes, calendars, a resource root item followed by each resource, tasks in ascending ID
 * order, each distinct assignment found on those tasks, and finally task links. Every writer
 * appends to the same colls list, so this call order fixes the record order.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import java.util.Comparator;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.collections.ItemList;

final class TaskDataCollector extends EntityRecordWriter<Project>
{

	@Override
	protected int getTableType() {
		return 1;
	}
	
    @Override
    protected CalendarUid getEntityKey(Project entity)
    {
        CalendarUid uid = entity.getWbsHolder().getGuid();
        if (CalendarUid.notEqual(uid, CalendarUid.EMPTY))
            return uid;

        // The new GUID is copied into the uid object read from the WBS holder, and a copy of it is
        // then set back on the holder.
        CalendarUid.newGuid().copyTo(uid);
        entity.getWbsHolder().setGuid(uid.copy());
        return uid;
    }
    
    @Override
    protected ItemMap getSource()
    {
        return FieldRegistry.getInstance().getProjectTable();
    }
    
   
	
	@Override
    protected void writeExtras(ItemList<PropertyBlock> colls, Project entity)
    {
		
		// Tasks are gathered by walking the tree from the root task, so they start in tree order
		// before the sort below.
		ItemList<Task> tasks = new ItemList(entity.getRootTask().walkTree());
		
		
		new ExtendedAttributeExporter().writeExtendedAttributes(entity,colls);
		
		new CalendarRecordWriter().writeCalendars(entity,colls);
		
		{		
			//write resources
			ResourceRowsWriter writer = new ResourceRowsWriter();
	        writer.writeRootItem(colls);
	        for (Resource resource : entity.getResources())
	        {
	        	writer.writeEntity(resource, colls);
	        }
		}
		{
			//write tasks and task assignments
	        TaskWriter3 taskWriter = new TaskWriter3();
	        ItemList<ResourceAssignment> assignments = new ItemList<ResourceAssignment>();

	        // Sorting by Tsk.ID makes task records appear in ID order rather than tree order.
	        tasks.sort(new Comparator<Task>() {
				@Override
				public int compare(Task t1, Task t2) {
					return IntParser.compare(t1.get(Tsk.ID.Clone()).intValue(), t2.get(Tsk.ID.Clone()).intValue());
				}
			});
	        
	        for (Task t : tasks)
	        {
	            taskWriter.writeEntity(t,colls);
	            for (ResourceAssignment ass : t.getAssignments())
	            {
	                // An assignment found on more than one task is kept once, in the order it was
	                // first seen. All assignments are written only after every task.
	                if (!assignments.containsItem(ass)) 
	                	assignments.addItem(ass);
	            }
	        }
	        
	        AssignmentBlockWriter assignmentWriter = new AssignmentBlockWriter();
	        for (ResourceAssignment assignment : assignments)
	        {
	            assignmentWriter.writeEntity(assignment, colls);
	        }
		}
		
		
    	 {
    		 //write task links
    		 TaskLinkWriter3 writer = new TaskLinkWriter3(entity);

             for (TaskLink l : entity.getTaskLinks())
             {
                 writer.writeEntity(l,colls);
             }
    	 }

    }
             
}
