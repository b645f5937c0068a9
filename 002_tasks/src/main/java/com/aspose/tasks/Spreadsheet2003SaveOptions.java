/*
 * Save options for a spreadsheet format that carries three views, one each for the task, resource
 * and assignment sheets. The constructor fills all three with defaults, and createWriter hands the
 * whole options object to SpreadsheetViewBuilder.
 */
package com.aspose.tasks;

/**
 * Options of saving a project in the XML Spreadsheet 2003 format: the views whose columns the
 * task, resource and assignment sheets show.
 */
public class Spreadsheet2003SaveOptions extends SimpleSaveOptions
{
	private ProjectView view;
	private ProjectView resourceView;
	private ProjectView assignmentView;

	public Spreadsheet2003SaveOptions()
	{
		// The format code is fixed here, while any of the three default views can still be
		// replaced later through its setter.
		setSaveFormat(13);
		setAssignmentView(ProjectView.getDefaultAssignmentView());
		setResourceView(ProjectView.getDefaultResourceSheetView());
		setView(XlsxOptions.createDefaultView());
	}

	public final ProjectView getView()
	{
		return view;
	}

	public final void setView(ProjectView value)
	{
		view = value;
	}

	public final ProjectView getResourceView()
	{
		return resourceView;
	}

	public final void setResourceView(ProjectView value)
	{
		resourceView = value;
	}

	public final ProjectView getAssignmentView()
	{
		return assignmentView;
	}

	public final void setAssignmentView(ProjectView value)
	{
		assignmentView = value;
	}

	@Override
	ProjectAction createWriter()
	{
		return new SpreadsheetViewBuilder(this);
	}
}
