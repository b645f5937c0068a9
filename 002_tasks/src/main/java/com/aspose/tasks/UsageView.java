/*
 * Adds to View the display settings of a usage view's details area: short detail header names, a
 * details header repeated on each row, the alignment of details data, and a details header column,
 * with every flag defaulting to true.
 */
package com.aspose.tasks;

public abstract class UsageView extends View
{
    UsageView()
    {
    }

    UsageView(int uid)
    {
        super(uid);
    }

    private boolean displayShortDetailHeaderNames = true;

     
    public boolean getDisplayShortDetailHeaderNames () {
         return displayShortDetailHeaderNames;
    }
    
     public void  setDisplayShortDetailHeaderNames (boolean value) {
        displayShortDetailHeaderNames = value;
    }


    private boolean repeatDetailsHeaderOnAllRows = true;

     public boolean getRepeatDetailsHeaderOnAllRows () {
        return repeatDetailsHeaderOnAllRows;
    }

     public void  setRepeatDetailsHeaderOnAllRows (boolean value) {
        repeatDetailsHeaderOnAllRows = value;
    }

    /**
     * The alignment code defaults to 2, and the setter stores any int without a range check.
     */
    private int alignDetailsData = 2;

     public int getAlignDetailsData () {
        return alignDetailsData;
    }

     public void  setAlignDetailsData (int value) {
        alignDetailsData = value;
    }

    private boolean displayDetailsHeaderColumn = true;

     public boolean getDisplayDetailsHeaderColumn () {
        return displayDetailsHeaderColumn;
    }

     public void  setDisplayDetailsHeaderColumn (boolean value) {
        displayDetailsHeaderColumn = value;
    }
}
