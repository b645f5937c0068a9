/*
 * Lays out a project's resources as a paged table. prepareLayout chooses the view that supplies
 * the columns, and resetLayout measures each resource row and splits the resources across pages by
 * height. buildPages then walks the view columns and writes each resource's cell onto its page,
 * and onLayoutComplete draws grid lines and prunes pages. Row measurements are cached in
 * getColumnLinks under the resource GUID, so resetLayout must run before buildPages reads them.
 * Resources with uid 0 are skipped in both passes whenever the project has more than one resource.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.budget.Callback;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/// Builds resource sheet.
class ResourceSheetBuilder2 extends PageLayout<PageSection>
{

    /**
     * Pages are ResourceAssignmentProcessor instances, which the casts elsewhere in this class
     * expect.
     */
    protected ResourceAssignmentProcessor newPage(int pageIndex, Callback<RenderSettings> layout)
    {
        return new ResourceAssignmentProcessor(pageIndex, this.newPageItem(layout), null);
    }

    @Override
    protected void prepareLayout()
    {
        if (this.getSaveOptions().getView() == null)
        {
            this.getSaveOptions().setView(ProjectView.getDefaultResourceSheetView());
        }
        else
        {
        	// A view whose first column is not a ResourceViewColumn is replaced by the default
        	// resource sheet view; a view with no columns is kept.
        	boolean flag = (this.getSaveOptions().getView().getColumnList().size() > 0) ? !TypeUtil.isInstance(this.getSaveOptions().getView().getColumnList().get(0), ResourceViewColumn.class) : false;
        	if(flag)
        		this.getSaveOptions().setView(ProjectView.getDefaultResourceSheetView());
        }
    }

    @Override
    protected void resetLayout()
    {
        setCurrentIndex(1);
        this.setPageIndex(0);

        ResourceAssignmentProcessor cursor = (ResourceAssignmentProcessor) copyItems();
        this.getItems().addItem(cursor);
        // The running height starts at the page's fixed height from getTotalHeight, before any
        // resource row is added.
        int countInCurrentPage = cursor.getTotalHeight();

        for (int i = 0; i < this.getProject().getResources().size(); i++ )
        {
	        Resource resource = this.getProject().getResources().get(i);
	        if ((Integer)resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()) == 0 && this.getProject().getResources().size() > 1)
	        {
	            continue;
	        }

	        // A resource with a nil GUID gets a new one written back, because the GUID is the key
	        // for its cached row measurement.
	        String guid = (String)resource.getTypedAttribute(String.class, Rsc.GUID.Clone());
	        if (GuidUtil.isNilGuid(guid))
	        {
	            guid = GuidUtil.formatGuid(CalendarUid.newGuid().copy());
	            Resource r = resource;
	            r.setField(String.class, Rsc.GUID.Clone(), guid);
	        }

            ColumnLayoutState[] vrsRef = new ColumnLayoutState[1];
	        boolean found = getColumnLinks().tryGetValue(guid, vrsRef);
	        ColumnLayoutState resourceViewRows = vrsRef[0];
	        if (!found)
	        {
	            resourceViewRows = this.createResourceCell(resource);
	        }

	        // A row taller than the free space is clamped, after conversion to an int, to one less
	        // than that space: with an available height of 100 and a total of 20, a row of 90
	        // becomes 79. A fresh page with the same heights can then hold it, so the retry below
	        // ends.
	        if (resourceViewRows.getIndex() > cursor.getAvailableHeight() - cursor.getTotalHeight())
	        {
	        	resourceViewRows.setIndex(TypeUtil.toInt(Float.valueOf(cursor.getAvailableHeight() - cursor.getTotalHeight()), 13) - 1);
	        }

	        countInCurrentPage += resourceViewRows.getIndex();
	        // On overflow a new page is started and i is decremented, so the same resource is
	        // measured again on that page, and its row is cached only once it fits. Example: with
	        // 100 available and a start of 20, rows of 30 reach 50, 80 and then 110, which moves
	        // the third row to the next page.
	        if (countInCurrentPage > cursor.getAvailableHeight())
	        {
	            setCurrentIndex(this.getColumnCount() + 1);
	            this.setPageIndex(this.getPageIndex() + 1);

	            cursor = (ResourceAssignmentProcessor) copyItems();
	            this.getItems().addItem(cursor);

	            countInCurrentPage = cursor.getTotalHeight();
	            i--;
	        }
	        else if (!found)
	        {
	            this.getColumnLinks().addItem(guid, resourceViewRows);
	        }
        }

        this.setRowSpacing(countInCurrentPage);
    }
    
    /** 
     * Removes pages without resources and completes the remaining pages.
    */
    private void appendBlankRow()
    {
        // An empty page is removed when it is not visible and other pages remain. A visible empty
        // page is left undrawn, and every other page, including a lone empty one, gets its row
        // line.
        for (int i = 0; i < this.getItems().size(); i++ )
        {
        	ResourceAssignmentProcessor cursor = (ResourceAssignmentProcessor) this.getItems().get(i);
            if (cursor.getResourceList().size() == 0 && this.getItems().size() > 1)
            {
                if (!cursor.isVisible())
                {
                    this.getItems().removeItem(cursor);
                }
            }
            else
            {
                this.drawRowLine(cursor);
            }
        }
    }

    @Override
    protected void buildPages()
    {
        // The page index is threaded through layoutColumn, which returns the index to use for the
        // next column.
        int[] pageIndexRef = new int[1];
        TextStyle numberStyle = this.getStyleSet().getStyleById(10);
        TextStyle strikeoutStyle = this.getStyleSet().getStyleOrDefault(11, this.getStyleSet().getDefaultStyle().copy());
        this.setCursorX(((ResourceAssignmentProcessor) this.getCurrentPage()).getMargins().getLeft());

        ViewColumnCursor columns = this.createColumnIterator();
        for (ViewColumn column; (column = columns.next()) != null;)
        {
            int pageIndex = pageIndexRef[0];
            pageIndexRef[0] = this.layoutColumn(pageIndex, column, columns, strikeoutStyle, numberStyle);
        }
    }

    private int layoutColumn(int pageIndex, ViewColumn column, ViewColumnCursor columns, TextStyle strikeoutStyle, TextStyle numberStyle)
    {
        // Each column restarts at the first page of its group, pageIndex times the column count,
        // and just below that page's fixed area.
        this.setPageIndex(pageIndex * getColumnCount());
        this.setOffsetX(((ResourceAssignmentProcessor)this.getCurrentPage()).getTotalHeight());
        int rowIndex = 0;
        for (int i = 0; i < this.getProject().getResources().size(); i++)
        {
            // When the column no longer fits the page width, the column iterator is reset and no
            // more rows are written for this column.
            boolean fit = fitsWidth(this.getCurrentPage(), column.getWidth());
	        if (!fit)
	        {
	            columns.reset();
	            break;
	        }

	        Resource resource = this.getProject().getResources().get(i);
	        Number resourceId = (Number)resource.getTypedAttribute(Integer.class, Rsc.UID.Clone());
	        if (resourceId.intValue() == 0 && this.getProject().getResources().size() > 1)
	        {
	            continue;
	        }

	        String resourceGuid = (String)resource.getTypedAttribute(String.class, Rsc.GUID.Clone());
	        ColumnLayoutState resourceViewCells = this.getColumnLinks().get_Item(resourceGuid);

            // A row that would overflow moves to the next page and is retried when the page
            // already has more than one element; otherwise its height is clamped to the free
            // height, without the minus one used in resetLayout.
            if (getOffsetX() + resourceViewCells.getIndex() > ((ResourceAssignmentProcessor)this.getCurrentPage()).getAvailableHeight())
	        {
                if (((ResourceAssignmentProcessor)this.getCurrentPage()).getElements().size() > 1)
		        {
		            this.setPageIndex(getPageIndex() + 1);
		            i--;
		            this.setOffsetX(((ResourceAssignmentProcessor)this.getCurrentPage()).getTotalHeight());
		            rowIndex = 0;
		            continue;
		        }
		        else
		        {
                    resourceViewCells.setIndex(TypeUtil.toInt(Float.valueOf(((ResourceAssignmentProcessor)this.getCurrentPage()).getAvailableHeight() - ((ResourceAssignmentProcessor)this.getCurrentPage()).getTotalHeight()), 13));
		        }
	        }

	        rowIndex++;

            // An existing row node at this index is reused, so successive columns share the row; a
            // new node is made when none exists.
            SortableOrderedNode ropr = ((ResourceAssignmentProcessor)this.getCurrentPage()).getElement(rowIndex);
            if (ropr == null)
            {
                ropr = new SortableOrderedNode(rowIndex);
            }

            SortableOrderedNode row = ropr;
            row.setDepth(resourceViewCells.getIndex());
            StyledText cell = (StyledText) resourceViewCells.getColumns().get_Item(column);
            // Overallocated resources get the style passed as strikeoutStyle, and all others get
            // numberStyle.
            cell.setStyle(pickStyle(resource, strikeoutStyle, numberStyle));

            int[] rowRef = new int[1];
            rowRef[0] = rowIndex;
            // drawResourceColumn may change the row index through the array, and the new value is
            // used for the next resource.
            drawResourceColumn(this.getCurrentPage(), row, column, resource, rowRef, cell);
            rowIndex = rowRef[0];

            // Each resource is listed once per page, and appendBlankRow uses this list to find
            // empty pages.
            if (!((ResourceAssignmentProcessor)this.getCurrentPage()).getResourceList().containsItem(resource))
            {
                ((ResourceAssignmentProcessor) this.getCurrentPage()).getResourceList().addItem(resource);
            }
        }

        this.setCursorX(getCursorX() + column.getWidth());
        int[] pageIndexRef = new int[1];
        pageIndexRef[0] = pageIndex;
        advanceRow(this.getCurrentPage(), pageIndexRef);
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

        // Grid lines are drawn only while the layout is not finished, but empty pages are pruned
        // in either case.
        if (!this.isFinished())
        {
            Iterator iterator = this.getItems().iterator();
            try
            {
                while (iterator.hasNext())
                {
                    drawGridLines((ResourceAssignmentProcessor) iterator.next());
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

    private ColumnLayoutState createResourceCell(Resource resource)
    {
        return columnWidthCalculator.measureResource(resource, this.getSaveOptions().getView().getColumnList(), this.getSaveOptions().getFitContent());
    }

    @Override
    protected PageSection createPageWith(int pageIndex, Callback<RenderSettings> layout)
    {
        return this.newPage(pageIndex, layout);
    }

    public ResourceSheetBuilder2(Project project, SaveOptions options, View calendarViewSettings)
    {
        super(project, options, calendarViewSettings);
        // Built after the base constructor so it can use the base calendar and default style.
        this.columnWidthCalculator = new ResourceColumnRenderer(this.getCalendar(), this.getStyleSet().getDefaultStyle());
    }

	@Override
	protected ListAdapter<TaskEntry> collectNotes()
	{
		ResourceCollection resourceCollection = this.getProject().getResources();
		ItemList<TaskEntry> items = new ItemList<TaskEntry>();
		Iterator iterator = resourceCollection.iterator();
		try
		{
			while (iterator.hasNext())
			{
				Resource resource = (Resource) iterator.next();
				// Only resources with non-empty RTF notes produce an entry, which holds the
				// resource ID, the name and the formatted text extracted from the RTF.
				String notesText = (String)resource.getTypedAttribute(String.class, Rsc.NOTES_RTF.Clone());
				if (!StringUtil.isNullOrEmpty(notesText))
				{
		            ExpressionSequence structure = RtfTextExtractor.extractFormattedText(notesText);
		            items.addItem(new TaskEntry((Integer)resource.getTypedAttribute(Integer.class, Rsc.ID.Clone()), (String)resource.getTypedAttribute(String.class, Rsc.NAME.Clone()), structure));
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
		
        return new ListAdapter<TaskEntry>(items);
	}

	@Override
	public int getPageCount()
	{
		// The layout is updated and empty pages are pruned before counting, so the count matches
		// the pages that remain.
		applyUpdate(true);
		appendBlankRow();
		return getItems().size();
	}
}
