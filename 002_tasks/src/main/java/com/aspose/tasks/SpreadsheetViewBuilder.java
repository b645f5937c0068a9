/*
 * Turns a project into up to three tables, for tasks, resources and assignments, one for each view
 * set in the save options. It writes them with TaskXmlWriter2 and then lets the timephased
 * settings update the stream. apply stores the project in a field that the table builders read, so
 * they only work inside apply. buildTable gives every table the same shape: column info items, a
 * header row, then one row per item. Each column loop skips the columns that isSpecialCode flags,
 * which keeps widths, headers and cells aligned.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/*internal*/ final class SpreadsheetViewBuilder implements ProjectAction
{
	private final Spreadsheet2003SaveOptions options;

	private Project project;

	public SpreadsheetViewBuilder(Spreadsheet2003SaveOptions options)
	{
		this.options = options;
	}

	/**
	 * Assignments without a resource are dropped, so 5 assignments of which 2 have no resource
	 * give 3 data rows; the list is then widened to Object to fit buildTable.
	 */
	private NamedItemGroup buildAssignmentTable()
	{
		ResourceAssignmentCollection assignments = this.project.getResourceAssignments();
		ItemList<ResourceAssignment> assignmentList = new ItemList<ResourceAssignment>(assignments.size());

		for (int i = 0; i < assignments.size(); ++i)
		{
			ResourceAssignment assignment = assignments.getAt(i);
			if (assignment.getResource() != null)
			{
				assignmentList.addItem(assignment);
			}
		}

		return this.buildTable(assignmentList.convertAll(new Converter<ResourceAssignment, Object>()
		{
			@Override
			public Object convert(ResourceAssignment arg1)
			{
				return (Object) arg1;
			}
		}), this.options.getAssignmentView().getColumnList(), StringDecoder.decode(new byte[]{}));
	}

	/**
	 * Each kept column yields its width, stored through setIndex, and its name.
	 */
	private com.aspose.tasks.private_.collection.AssignmentList<ValueHolder5> buildColumnInfo(com.aspose.tasks.private_.collection.AssignmentList<ViewColumn> columns)
	{
		ItemList<ValueHolder5> $result = new ItemList<ValueHolder5>();

		Iterator iterator = columns.iterator();

		try
		{
			while (iterator.hasNext())
			{
				ViewColumn column = (ViewColumn) iterator.next();
				if (FieldNameFormatter.isSpecialCode(column.getField()))
				{
					continue;
				}

				ValueHolder5 columnInfo = new ValueHolder5();
				columnInfo.setIndex(column.getWidth());
				columnInfo.setLabel(column.getName());
				$result.addItem(columnInfo);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		return $result;
	}

	/**
	 * Builds the header row, with one cell per kept column holding its name.
	 */
	private CalendarDataHolder buildColumnHeaders(com.aspose.tasks.private_.collection.AssignmentList<ViewColumn> columns)
	{
		CalendarDataHolder holder = new CalendarDataHolder();

		Iterator iterator = columns.iterator();

		try
		{
			while (iterator.hasNext())
			{
				ViewColumn column = (ViewColumn) iterator.next();
				if (FieldNameFormatter.isSpecialCode(column.getField()))
				{
					continue;
				}

				ResourceNote value = new ResourceNote();
				value.setDescription(column.getName());
				value.setName(StringDecoder.decode(new byte[]{}));
				holder.getItems().addItem(value);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		return holder;
	}

	private NamedItemGroup buildResourceTable()
	{
		// Rows come from copyList of the project's resources, in that list's order.
		com.aspose.tasks.private_.collection.AssignmentList iterable = this.project.getResources().copyList().convertAll(new Converter<Resource, Object>()
		{
			@Override
			public Object convert(Resource arg1)
			{
				return arg1;
			}
		});
		return this.buildTable(iterable, this.options.getResourceView().getColumnList(), StringDecoder.decode(new byte[]{}));
	}

	/**
	 * The header row is added as the first link, ahead of the data rows. Each item walks the
	 * columns afresh and formats one cell per kept column with formatValue.
	 */
	private NamedItemGroup buildTable(com.aspose.tasks.private_.collection.AssignmentList<Object> items, com.aspose.tasks.private_.Collections.Generic.IGenericCollection<ViewColumn> columns, String name)
	{
		NamedItemGroup result = new NamedItemGroup();
		result.setName(name);
		result.getItems().addRange(this.buildColumnInfo(columns));
		result.getLinks().addItem(this.buildColumnHeaders(columns));

		Iterator itemIterator = items.iterator();

		try
		{
			while (itemIterator.hasNext())
			{
				Object task = itemIterator.next();
				CalendarDataHolder set = new CalendarDataHolder();
				Iterator columnIterator = columns.iterator();

				try
				{
					while (columnIterator.hasNext())
					{
						ViewColumn column = (ViewColumn) columnIterator.next();
						if (FieldNameFormatter.isSpecialCode(column.getField()))
						{
							continue;
						}

						ResourceNote value = new ResourceNote();
						value.setDescription(column.formatValue(task));
						value.setName(StringDecoder.decode(new byte[]{}));
						set.getItems().addItem(value);
					}
				}
				finally
				{
					if (TypeUtil.isInstance(columnIterator, ClosableIterator.class))
					{
						((ClosableIterator) columnIterator).dispose();
					}
				}

				result.getLinks().addItem(set);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(itemIterator, ClosableIterator.class))
			{
				((ClosableIterator) itemIterator).dispose();
			}
		}

		return result;
	}

	private NamedItemGroup buildTaskTable()
	{
		// Rows are the tasks that Task.collectChildTasks returns for the root task.
		com.aspose.tasks.private_.collection.AssignmentList iterable = Task.collectChildTasks(this.project.getRootTask()).convertAll(new Converter<Task, Object>()
		{
			@Override
			public Object convert(Task arg1)
			{
				return arg1;
			}
		});
		return this.buildTable(iterable, this.options.getView().getColumnList(), StringDecoder.decode(new byte[]{}));
	}

	@Override
	public final void apply(Project project, InputStream2 stream)
	{
		this.project = project;
		// Tables are added in task, resource, assignment order, each only if its view is set; with
		// no views an empty list is written.
		ItemList<NamedItemGroup> data = new ItemList<NamedItemGroup>(4);
		if (this.options.getView() != null)
		{
			data.addItem(this.buildTaskTable());
		}

		if (this.options.getResourceView() != null)
		{
			data.addItem(this.buildResourceTable());
		}

		if (this.options.getAssignmentView() != null)
		{
			data.addItem(this.buildAssignmentTable());
		}

		TaskXmlWriter2.writeTasks(data, stream);
		// Runs after the tables are written, on the same stream.
		this.project.getTimephasedSettings().updateStream(stream);
	}
}
