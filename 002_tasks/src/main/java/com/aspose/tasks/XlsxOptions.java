/*
 * Holds the settings for saving a project as an xlsx workbook and creates the writer that uses
 * them. The constructor sets the save format code, takes the assignment and resource views from
 * the ProjectView defaults, builds the main task view with createDefaultView and starts from the
 * platform default encoding. createWriter passes these options to ProjectViewWriter. The encoding
 * is kept internally as an Encoding and is converted to and from Charset at the public getter and
 * setter.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;

import java.nio.charset.Charset;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * The class defines structure of the program required to save data stored within
 * {@code Project} object
 * in the "xlsx" format.
 */
public class XlsxOptions extends SimpleSaveOptions
{

	/**
	 * Initializes a new instance of the {@code XlsxOptions} class.
	 */
	public XlsxOptions()
	{
		setSaveFormat(14);
		setAssignmentView(ProjectView.getDefaultAssignmentView());
		setResourceView(ProjectView.getDefaultResourceSheetView());
		// createDefaultView builds a new column list and ProjectView on each call, so every
		// XlsxOptions gets its own main view.
		setView(createDefaultView());
		setEncodingValue(Encoding.getDefault());
	}


	/**
	 * The constructor sets this to ProjectView.getDefaultAssignmentView(); the setter stores any
	 * value as given, including null.
	 */
	private ProjectView assignmentView;

	public final ProjectView getAssignmentView()
	{
		return this.assignmentView;
	}

	public final void setAssignmentView(ProjectView value)
	{
		this.assignmentView = value;
	}

	/**
	 * Builds a ten-column task view. Each column takes a title, a width, optionally a converter
	 * that renders the Task's cell text through TaskColumnText, and a numeric field code.
	 */
	static ProjectView createDefaultView()
	{
		ItemList<GanttChartColumn> columns = new ItemList<GanttChartColumn>(8);
		columns.addItem(new GanttChartColumn(StringDecoder.decode(new byte[] {}), 40, new TaskToColumnTextConverter() {
			@Override
			public String invoke(Task task)
			{
				return TaskColumnText.idText(task);
			}

		}, 188743703));
		// This column and the last two supply no converter, only a title, a width and a code.
		columns.addItem(new GanttChartColumn(StringDecoder.decode(new byte[] {}), 40, 188744959));
		columns.addItem(new GanttChartColumn(StringDecoder.decode(new byte[] {}), 80, new TaskToColumnTextConverter() {
			@Override
			public String invoke(Task task)
			{
				return TaskColumnText.taskModeText(task);
			}

		}, 188744960));
		columns.addItem(new GanttChartColumn(StringDecoder.decode(new byte[] {}), 150, new TaskToColumnTextConverter() {
			@Override
			public String invoke(Task task)
			{
				return TaskColumnText.summaryIndentedName(task);
			}

		}, 188743694));
		columns.addItem(new GanttChartColumn(StringDecoder.decode(new byte[] {}), 100, new TaskToColumnTextConverter() {
			@Override
			public String invoke(Task task)
			{
				return TaskColumnText.durationText(task);
			}

		}, 188743709));
		columns.addItem(new GanttChartColumn(StringDecoder.decode(new byte[] {}), 100, new TaskToColumnTextConverter() {
			@Override
			public String invoke(Task task)
			{
				return TaskColumnText.startText(task);
			}

		}, 188743715));
		columns.addItem(new GanttChartColumn(StringDecoder.decode(new byte[] {}), 100, new TaskToColumnTextConverter() {
			@Override
			public String invoke(Task task)
			{
				return TaskColumnText.finishText(task);
			}

		}, 188743716));
		columns.addItem(new GanttChartColumn(StringDecoder.decode(new byte[] {}), 80, new TaskToColumnTextConverter() {
			@Override
			public String invoke(Task task)
			{
				return TaskColumnText.predecessorsText(task);
			}

		}, 188743727));
		columns.addItem(new GanttChartColumn(StringDecoder.decode(new byte[] {}), 80, 188743765));
		columns.addItem(new GanttChartColumn(StringDecoder.decode(new byte[] {}), 120, 188743695));
		return new ProjectView(columns);
	}


	/**
	 * Backing value for getEncoding and setEncoding; package code reads and writes it directly
	 * through getEncodingValue and setEncodingValue.
	 */
	private Encoding encoding;

	Encoding getEncodingValue()
	{
		return this.encoding;
	}

	void setEncodingValue(Encoding value)
	{
		this.encoding = value;
	}


	/**
	 * Gets or sets the encoding that you want to use when saving.
	 *
	 * @return The encoding that you want to use when saving.
	 */
	public final Charset getEncoding()
	{
		return Encoding.toCharset(getEncodingValue());
	}

	public final void setEncoding(Charset value)
	{
		// The Charset is stored after conversion with Encoding.fromCharset, and getEncoding
		// returns it through the reverse conversion, Encoding.toCharset.
		setEncodingValue(Encoding.fromCharset(value));
	}

	private ProjectView resourceView;

	public final ProjectView getResourceView()
	{
		return this.resourceView;
	}

	public final void setResourceView(ProjectView value)
	{
		this.resourceView = value;
	}

	private ProjectView view;

	public final ProjectView getView()
	{
		return this.view;
	}

	public final void setView(ProjectView value)
	{
		this.view = value;
	}

	@Override
	ProjectAction createWriter()
	{
		// The writer is constructed with this options object, which carries the views and
		// encoding.
		return new ProjectViewWriter(this);
	}
}
