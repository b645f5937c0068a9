package com.aspose.tasks;

/** 
 Represents a group in a project.
 
*/
public class Group
{
    public Group()
    {
        setGroupCriteria(new GroupCriterionCollection(this));
    }
    
    // region Properties
    
    private GroupCriterionCollection criteria;
    
    /** 
     Gets a collection of GroupCriterion objects that represent
     the specific criteria that are used when grouping data. (Read/write)
     
    */
    public final GroupCriterionCollection getGroupCriteria()
    {
        return criteria;
    }
    public final void setGroupCriteria(GroupCriterionCollection value)
    {
        criteria = value;
    }
    
    private int index;
    
    /** 
     Gets the relative index position of the group within the parent GroupCollection. (Read-only)
     
    */
    public final int getIndex()
    {
        return index;
    }
    final void setIndex(int value)
    {
        index = value;
    }
    
    private int order;
    final int getOrder()
    {
        return order;
    }
    final void setOrder(int value)
    {
        order = value;
    }
    
    private boolean maintainHierarchy;
    
    /** 
     Gets or sets whether the structural hierarchy of each individual item is maintained. (Read/write)
     
    */
    public final boolean getMaintainHierarchy()
    {
        return maintainHierarchy;
    }
    public final void setMaintainHierarchy(boolean value)
    {
        maintainHierarchy = value;
    }
    
    private String name;
    
    /** 
     Gets or sets the name of the group. (Read/write)
     
    */
    public final String getName()
    {
        return name;
    }
    public final void setName(String value)
    {
        name = value;
    }
    
    private Project parentProject;
    
    /** 
     Gets the parent project of the group
     
    */
    public final Project getParentProject()
    {
        return parentProject;
    }
    final void setParentProject(Project value)
    {
        parentProject = value;
    }
    
    private boolean showInMenu;
    
    /** 
     Gets or sets whether the group can be viewed in the menus of either the task or the resource sheet view.
     
    */
    public final boolean getShowInMenu()
    {
        return showInMenu;
    }
    public final void setShowInMenu(boolean value)
    {
        showInMenu = value;
    }
    
    private boolean showSummary;
    
    /** 
     Gets or sets a value that determines whether summary rows will be displayed for the group.
     
    */
    public final boolean getShowSummary()
    {
        return showSummary;
    }
    public final void setShowSummary(boolean value)
    {
        showSummary = value;
    }
    
    private int uid;
    
    /** 
     Gets the unique identifier of the group.
     
    */
    public final int getUid()
    {
        return uid;
    }
    final void setUid(int value)
    {
        uid = value;
    }
    
    // endregion

    private int groupType;

    /** Gets the type of the items the group applies to. */
    final int getGroupType()
    {
        return groupType;
    }

    final void setGroupType(int value)
    {
        groupType = value;
    }

    private boolean builtIn;

    /** Gets whether the group is a predefined one, brought in from the project template. */
    final boolean isBuiltIn()
    {
        return builtIn;
    }

    final void setBuiltIn(boolean value)
    {
        builtIn = value;
    }

    private boolean groupAssignments;

    /** Gets whether the assignments are grouped too. */
    public final boolean getGroupAssignments()
    {
        return groupAssignments;
    }

    public final void setGroupAssignments(boolean value)
    {
        groupAssignments = value;
    }
}
