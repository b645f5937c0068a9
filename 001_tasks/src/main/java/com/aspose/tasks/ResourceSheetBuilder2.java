package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/// Builds resource sheet.
class ResourceSheetBuilder2 extends TableLayoutRenderer
{

    protected ResourceAssignmentProcessor newPage(int pageIndex, ItemList<ViewSettings> layout)
    {
        return new ResourceAssignmentProcessor(pageIndex, this.createConfiguredRow(layout), null);
    }

    @Override
    protected void resetContent()
    {
        if (this.getSaveOptions().getView() == null)
        {
            this.getSaveOptions().setView(ProjectView.getDefaultResourceSheetView());
        }
        else
        {
        	boolean flag = (this.getSaveOptions().getView().getColumnList().size() > 0) ? !TypeUtil.isInstance(this.getSaveOptions().getView().getColumnList().get(0), ResourceViewColumn.class) : false;
        	if(flag)
        		this.getSaveOptions().setView(ProjectView.getDefaultResourceSheetView());
        }
    }

    @Override
    protected void prepareContent()
    {
        setHorizontalPageCount(1);
        this.setPageIndex(0);

        ResourceAssignmentProcessor cursor = (ResourceAssignmentProcessor) snapshotItems();
        this.getPages().addItem(cursor);
        int countInCurrentPage = cursor.getContentTop();

        for (int i = 0; i < this.getSourceProject().getResources().size(); i++ )
        {
	        Resource resource = this.getSourceProject().getResources().getAt(i);
	        if ((Integer)resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()) == 0 && this.getSourceProject().getResources().size() > 1)
	        {
	            continue;
	        }

	        String guid = (String)resource.getTypedAttribute(String.class, Rsc.GUID.Clone());
	        if (GuidUtil.isNilGuid(guid))
	        {
	            guid = GuidUtil.formatGuid(CalendarUid.newGuid().copy());
	            Resource r = resource;
	            r.setField(String.class, Rsc.GUID.Clone(), guid);
	        }

            ViewColumnStore[] vrsRef = new ViewColumnStore[1];
	        boolean found = getNamedStyles().tryGetValue(guid, vrsRef);
	        ViewColumnStore resourceViewRows = vrsRef[0];
	        if (!found)
	        {
	            resourceViewRows = this.createResourceCell(resource);
	        }

	        if (resourceViewRows.getColumnCount() > cursor.getContentBottom())
	        {
	        	resourceViewRows.setColumnCount(TypeUtil.toInt(Float.valueOf(cursor.getContentBottom()), 13) - 1);
	        }

	        countInCurrentPage += resourceViewRows.getColumnCount();
	        if (countInCurrentPage > cursor.getContentBottom())
	        {
	            setHorizontalPageCount(this.getHorizontalPageCount() + 1);
	            this.setPageIndex(this.getPageIndex() + 1);

	            cursor = (ResourceAssignmentProcessor) snapshotItems();
	            this.getPages().addItem(cursor);

	            countInCurrentPage = cursor.getContentTop();
	            i--;
	        }
	        else if (!found)
	        {
	            this.getNamedStyles().addItem(guid, resourceViewRows);
	        }
        }

        this.setPageFooterHeight(countInCurrentPage);
    }
    
    /** 
     * Removes pages without resources and completes the remaining pages.
    */
    private void appendBlankRow()
    {
        for (int i = 0; i < this.getPages().size(); i++ )
        {
        	ResourceAssignmentProcessor cursor = (ResourceAssignmentProcessor) this.getPages().getAt(i);
            if (cursor.getResourceList().size() == 0 && this.getPages().size() > 1)
            {
                if (!cursor.isKept())
                {
                    this.getPages().removeItem(cursor);
                }
            }
            else
            {
                this.completePage(cursor);
            }
        }
    }

    @Override
    protected void layoutContent()
    {
        int[] pageIndexRef = new int[1];
        TextStyle numberStyle = this.getStyle(10);
        TextStyle strikeoutStyle = this.resolveStyle(11, TextStyle.fromBase(this.getPaginationHelper().getDefaultFont()));
        this.setCurrentX(((ResourceAssignmentProcessor) this.getCurrentRow()).getArea().getLeft());

        ColumnCursor columns = this.createColumnCursor();
        for (ViewColumn column; (column = columns.nextColumn()) != null;)
        {
            int pageIndex = pageIndexRef[0];
            pageIndexRef[0] = this.layoutColumn(pageIndex, column, columns, strikeoutStyle, numberStyle);
        }
    }

    private int layoutColumn(int pageIndex, ViewColumn column, ColumnCursor columns, TextStyle strikeoutStyle, TextStyle numberStyle)
    {
        this.setPageIndex(pageIndex * getHorizontalPageCount());
        this.setCurrentY(((ResourceAssignmentProcessor)this.getCurrentRow()).getContentTop());
        int rowIndex = 0;
        for (int i = 0; i < this.getSourceProject().getResources().size(); i++)
        {
            boolean fit = fitsInColumn(this.getCurrentRow(), column.getWidth());
	        if (!fit)
	        {
	            columns.reset();
	            break;
	        }

	        Resource resource = this.getSourceProject().getResources().getAt(i);
	        Number resourceId = (Number)resource.getTypedAttribute(Integer.class, Rsc.UID.Clone());
	        if (resourceId.intValue() == 0 && this.getSourceProject().getResources().size() > 1)
	        {
	            continue;
	        }

	        String resourceGuid = (String)resource.getTypedAttribute(String.class, Rsc.GUID.Clone());
	        ViewColumnStore resourceViewCells = this.getNamedStyles().get_Item(resourceGuid);

            if (getCurrentY() + resourceViewCells.getColumnCount() > ((ResourceAssignmentProcessor)this.getCurrentRow()).getContentBottom())
	        {
                if (((ResourceAssignmentProcessor)this.getCurrentRow()).getEntries().size() > 1)
		        {
		            this.setPageIndex(getPageIndex() + 1);
		            i--;
		            this.setCurrentY(((ResourceAssignmentProcessor)this.getCurrentRow()).getContentTop());
		            rowIndex = 0;
		            continue;
		        }
		        else
		        {
                    resourceViewCells.setColumnCount(TypeUtil.toInt(Float.valueOf(((ResourceAssignmentProcessor)this.getCurrentRow()).getContentBottom() - ((ResourceAssignmentProcessor)this.getCurrentRow()).getContentTop()), 13));
		        }
	        }

	        rowIndex++;

            TimephasedRow ropr = ((ResourceAssignmentProcessor)this.getCurrentRow()).getRow(rowIndex);
            if (ropr == null)
            {
                ropr = new TimephasedRow(rowIndex);
            }

            TimephasedRow row = ropr;
            row.setLevel(resourceViewCells.getColumnCount());
            StyledLabel cell = resourceViewCells.getColumns().get_Item(column);
            cell.setStyle(pickStyle(resource, strikeoutStyle, numberStyle));

            int[] rowRef = new int[1];
            rowRef[0] = rowIndex;
            drawResourceCell(this.getCurrentRow(), row, column, resource, rowRef, cell);
            rowIndex = rowRef[0];

            if (!((ResourceAssignmentProcessor)this.getCurrentRow()).getResourceList().containsItem(resource))
            {
                ((ResourceAssignmentProcessor) this.getCurrentRow()).getResourceList().addItem(resource);
            }
        }

        this.setCurrentX(getCurrentX() + column.getWidth());
        int[] pageIndexRef = new int[1];
        pageIndexRef[0] = pageIndex;
        advanceColumn(this.getCurrentRow(), pageIndexRef);
        pageIndex = pageIndexRef[0];
        return pageIndex;
    }

    private static TextStyle pickStyle(Resource resource, TextStyle strikeoutStyle, TextStyle numberStyle)
    {
        NullableBool b = (NullableBool) resource.getTypedAttribute(NullableBool.class, Rsc.OVERALLOCATED.Clone());

        return b.getValue() ?  strikeoutStyle : numberStyle;
    }

    @Override
    protected void onLayoutComplete()
    {
        super.onLayoutComplete();

        if (!this.isLayoutSkipped())
        {
            Iterator iterator = this.getPages().iterator();
            try
            {
                while (iterator.hasNext())
                {
                    closePage((ResourceAssignmentProcessor) iterator.next());
                }
            }
            finally
            {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                {
                    ((ClosableIterator) iterator).dispose();
                }
            }
        }
        this.appendBlankRow();
    }

    private final ResourceColumnRenderer columnWidthCalculator;

    private ViewColumnStore createResourceCell(Resource resource)
    {
        return columnWidthCalculator.buildStore(resource, this.getSaveOptions().getView().getColumnList(), this.getSaveOptions().getFitContent());
    }

    @Override
    protected PageLayout createRow(int pageIndex, ItemList layout)
    {
        return this.newPage(pageIndex, layout);
    }

    public ResourceSheetBuilder2(Project project, SaveOptions options, View calendarViewSettings)
    {
        super(project, options, calendarViewSettings);
        this.columnWidthCalculator = new ResourceColumnRenderer(getRenderer().getGraphics(), this.getPaginationHelper().getOptions());
    }

	@Override
	protected ResourceNoteList<FieldDescriptor3> getTaskNotes()
	{
		ResourceCollection resourceCollection = this.getSourceProject().getResources();
		ItemList<FieldDescriptor3> items = new ItemList<FieldDescriptor3>();
		Iterator iterator = resourceCollection.iterator();
		try
		{
			while (iterator.hasNext())
			{
				Resource resource = (Resource) iterator.next();
				String notesText = (String)resource.getTypedAttribute(String.class, Rsc.NOTES_RTF.Clone());
				if (!StringUtil.isNullOrEmpty(notesText))
				{
		            ResolvedSeoArray structure = FieldCodeParser.parseStructure(notesText);
		            items.addItem(new FieldDescriptor3((Integer)resource.getTypedAttribute(Integer.class, Rsc.ID.Clone()), (String)resource.getTypedAttribute(String.class, Rsc.NAME.Clone()), structure));
		        }
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		
        return new ResourceNoteList<FieldDescriptor3>(items);
	}

	@Override
	public int getCount()
	{
		refresh(true);
		appendBlankRow();
		return getPages().size();
	}
}
