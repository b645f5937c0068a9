package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;

/// <summary>
    /// Represents a table definition in the schedule

public class Table
{
    private boolean adjustHeaderRowHeight;
    private int dateFormat;
    private boolean lockFirstColumn;
    private String name;
    private int rowHeight;
    private boolean showAddNewColumn;
    private boolean showInMenu;
    private TableFieldCollection tableFields;
    private int tableType;
    private final int index;
    private int uid;
    private Project parentProject;
/// <summary>
    /// Initializes a new instance of the <see cref="Table"/> class.
    /// </summary>

    public Table()
    {
        this(-1, 0);
    }

    Table(int uid, int index)
    {
        setUid(uid);
        this.index = index;
        setLockFirstColumn(true);
        setTableFields(new TableFieldCollection(this));
    }

    public final Project getParentProject()
    {
        return parentProject;
    }

    final void setParentProject(Project value)
    {
        parentProject = value;
    }

    public boolean equals(Object obj)
    {
        Table table = TypeUtil.as(obj, Table.class);
        return table != null && IntParser.areEqual(table.uid, uid);
    }

/// <summary>
    /// Set the value to true if the row height for the column header row should be based on the height of the column headers.
    /// </summary>

    public final boolean getAdjustHeaderRowHeight()
    {
        return adjustHeaderRowHeight;
    }
    /**
     Set the value to true if the row height for the column header row should be based on the height of the column headers.
 
     @param value
    */
    public final void setAdjustHeaderRowHeight(boolean value)
    {
        adjustHeaderRowHeight = value;
    }

/// <summary>
    /// Gets or sets the index of the date format.
    /// </summary>

    public final int getDateFormat()
    {
        return dateFormat;
    }
    /**
     Gets or sets the index of the date format.
 
     @param value
    */
    public final void setDateFormat(int value)
    {
        dateFormat = value;
    }

/// <summary>
    /// Gets the index of the Table
    /// </summary>

    @Deprecated
    public final int getIndex()
    {
        return index;
    }

/// <summary>
    /// Set the value to true to lock the first column in the table (i.e. freeze it)
    /// </summary>

    public final boolean getLockFirstColumn()
    {
        return lockFirstColumn;
    }
    /**
     Set the value to true to lock the first column in the table (i.e. freeze it)
 
     @param value
    */
    public final void setLockFirstColumn(boolean value)
    {
        lockFirstColumn = value;
    }

/// <summary>
    /// Gets or sets the name of the Table
    /// </summary>

    public final String getName()
    {
        return name;
    }
    /**
     Gets or sets the name of the Table
 
     @param value
    */
    public final void setName(String value)
    {
        name = value;
    }

/// <summary>
    /// Gets or sets the height of the row
    /// </summary>

    public final int getRowHeight()
    {
        return rowHeight;
    }
    /**
     Gets or sets the height of the row
 
     @param value
    */
    public final void setRowHeight(int value)
    {
        rowHeight = value;
    }

/// <summary>
    /// Set the value to true if Project should display a new column field in the table
    /// </summary>

    public final boolean getShowAddNewColumn()
    {
        return showAddNewColumn;
    }
    /**
     Set the value to true if Project should display a new column field in the table
 
     @param value
    */
    public final void setShowAddNewColumn(boolean value)
    {
        showAddNewColumn = value;
    }

/// <summary>
    /// Gets or sets a value indicating whether to show this table in the menu
    /// </summary>

    public final boolean getShowInMenu()
    {
        return showInMenu;
    }
    /**
     Gets or sets a value indicating whether to show this table in the menu
 
     @param value
    */
    public final void setShowInMenu(boolean value)
    {
        showInMenu = value;
    }

/// <summary>
    /// Get the collection of TableField objects which specify the columns of the table
    /// </summary>

    public final TableFieldCollection getTableFields()
    {
        return tableFields;
    }

    private void setTableFields(TableFieldCollection tableFields)
    {
        this.tableFields = tableFields;
    }

/// <summary>
    /// Gets or sets the type of the Table
    /// </summary>

    public final int getTableType()
    {
        return tableType;
    }
    /**
     Gets or sets the type of the Table
 
     @param value
    */
    public final void setTableType(int value)
    {
        tableType = value;
    }

/// <summary>
    /// Gets the unique ID of the Table
    /// </summary>

    public final int getUid()
    {
        return uid;
    }

    final void setUid(int value)
    {
        uid = value;
    }

    public int hashCode()
    {
        return 17 * 31 + getIndex();
    }

}
