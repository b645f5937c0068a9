/*
 * Writes up to three tabular views of a project to a stream: tasks, resources and assignments, one
 * for each view that the save options define. apply stores the project in a field that every build
 * method reads, so those methods only work once apply has set it. Each view gets column
 * definitions, a header row and one row per item. All three are built from the same column list,
 * with columns whose field is a special code skipped, so definitions, headers and cells stay
 * aligned. After the views are written, the project's timephased settings update the same stream.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

final class Spreadsheet2003ViewWriter implements ProjectAction {
	private final Spreadsheet2003SaveOptions saveOptions;

	/**
	 * Null until apply assigns it.
	 */
	private Project project;

	public Spreadsheet2003ViewWriter(Spreadsheet2003SaveOptions saveOptions0) {
		this.saveOptions = saveOptions0;
	}

	private NamedItemGroup buildAssignmentView() {
		ResourceAssignmentCollection assignments = project.getResourceAssignments();

		ItemList<ResourceAssignment> assignmentViewInput = new ItemList<ResourceAssignment>(assignments.size());

		for (int assignmentIndex = 0; assignmentIndex < assignments.size(); assignmentIndex++) {
			ResourceAssignment assignment = assignments.getAt(assignmentIndex);

			// Assignments without a resource get no row in the view.
			if (assignment.getResource() != null) {
				assignmentViewInput.addItem(assignment);
			}
		}

		// The converter only widens the element type to Object, which buildView accepts for any
		// kind of row.
		return buildView(assignmentViewInput.convertAll(new Converter<ResourceAssignment, Object>() {
			@Override
			public Object convert(ResourceAssignment x) {
				return x;
			}
		}), saveOptions.getAssignmentView().getColumnList(), StringDecoder.decode(new byte[]{}));
	}

	private AssignmentList<ValueHolder5> buildColumnDefinitions(AssignmentList<ViewColumn> viewColumn) {
		ItemList<ValueHolder5> result = new ItemList<ValueHolder5>();

		Iterator iterator = viewColumn.iterator();
		try {
			while (iterator.hasNext()) {
				ViewColumn column = (ViewColumn) iterator.next();
				if (FieldNameFormatter.isSpecialCode(column.getField())) {
					continue;
				}

				ValueHolder5 definition = new ValueHolder5();
				// Each kept column yields a definition whose index comes from the column width and
				// whose label comes from the column name.
				definition.setIndex(column.getWidth());
				definition.setLabel(column.getName());
				result.addItem(definition);
			}
		} finally {
			// The iterator is disposed whenever it supports disposal, even if building throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}

		return result;
	}

	private CalendarDataHolder buildColumnHeaders(AssignmentList<ViewColumn> viewColumn) {
		CalendarDataHolder headers = new CalendarDataHolder();

		Iterator iterator = viewColumn.iterator();
		try {
			while (iterator.hasNext()) {
				ViewColumn column = (ViewColumn) iterator.next();
				if (FieldNameFormatter.isSpecialCode(column.getField())) {
					continue;
				}

				ResourceNote cell = new ResourceNote();
				// The header cell shows the column name, in the same order as the column
				// definitions.
				cell.setDescription(column.getName());
				cell.setName(StringDecoder.decode(new byte[]{}));
				headers.getItems().addItem(cell);
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}

		return headers;
	}

	private NamedItemGroup buildResourceView() {
		// Every resource in the copied list becomes a row, with no filtering.
		return buildView(project.getResources().copyList().convertAll(new Converter<Resource, Object>() {
			@Override
			public Object convert(Resource x) {
				return x;
			}
		}), saveOptions.getResourceView().getColumnList(), StringDecoder.decode(new byte[]{}));
	}

	private NamedItemGroup buildView(AssignmentList<Object> tasks, Collection2<ViewColumn> viewColumn, String viewName) {
		NamedItemGroup view = new NamedItemGroup();
		view.setName(viewName);
		// Items hold the column definitions. Links hold the header row first, followed by one row
		// per object.
		view.getItems().addRange(buildColumnDefinitions(viewColumn));
		view.getLinks().addItem(buildColumnHeaders(viewColumn));

		Iterator iterator = tasks.iterator();
		try {
			while (iterator.hasNext()) {
				Object task = iterator.next();
				CalendarDataHolder row = new CalendarDataHolder();

				// The column list is walked again for every row, so cells line up with the
				// headers.
				Iterator columnIterator = viewColumn.iterator();
				try {
					while (columnIterator.hasNext()) {
						ViewColumn column = (ViewColumn) columnIterator.next();
						if (FieldNameFormatter.isSpecialCode(column.getField())) {
							continue;
						}

						ResourceNote cell = new ResourceNote();
						// The column formats the cell from the row object, which may be a task,
						// resource or assignment.
						cell.setDescription(column.formatValue(task));
						cell.setName(StringDecoder.decode(new byte[]{}));
						row.getItems().addItem(cell);
					}
				} finally {
					if (TypeUtil.isInstance(columnIterator, ClosableIterator.class)) {
						((ClosableIterator) columnIterator).dispose();
					}
				}

				view.getLinks().addItem(row);
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}

		return view;
	}

	private NamedItemGroup buildTaskView() {
		// Rows come from the child tasks collected under the root task.
		return buildView(Task.collectChildTasks(project.getRootTask()).convertAll(new Converter<Task, Object>() {
			@Override
			public Object convert(Task x) {
				return x;
			}
		}), saveOptions.getView().getColumnList(), StringDecoder.decode(new byte[]{}));
	}

	@Override
	public final void apply(Project project0, InputStream2 stream) {
		project = project0;

		ItemList<NamedItemGroup> views = new ItemList<NamedItemGroup>(4);
		if (saveOptions.getView() != null) {
			views.addItem(buildTaskView());
		}

		if (saveOptions.getResourceView() != null) {
			views.addItem(buildResourceView());
		}

		if (saveOptions.getAssignmentView() != null) {
			views.addItem(buildAssignmentView());
		}

		// Views are written in task, resource, assignment order, and the timephased settings then
		// update the same stream.
		TaskXmlWriter2.writeTasks(views, stream);
		project.getTimephasedSettings().updateStream(stream);
	}
}
