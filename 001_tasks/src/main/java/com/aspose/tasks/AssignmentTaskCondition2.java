package com.aspose.tasks;

/** 
 * The condition object that check that resource assignment belongs specified task and cost the project.
*/
class AssignmentTaskCondition2 implements ICondition
{
    private final Task task;

    /** 
     * Initializes a new instance of the {@link AssignmentTaskCondition2} class.
     * @param task The task associated with resource assignment.
    */
    public AssignmentTaskCondition2(Task task)
    {
        this.task = task;
    }

    /** 
     * Checks that resource assignment belongs specified task and cost the project.
     * @param assignment Resource assignment.
     * @return True if resource assignment belongs specified task; otherwise, false.
    */
    public final boolean matches(ResourceAssignment assignment)
    {
        return assignment.isCostedResource() && this.task.equals(assignment.getTask());
    }
    
	@Override
    public boolean check(Object node)
    {
    	return matches((ResourceAssignment) node);
    }
}
