/*
 * Writes a project to an output stream in a fixed order: a configuration text block, then twelve
 * table and report builders each passed to a StreamWriter, then a short header text block, then a
 * flush. apply stores the project and the stream, does that write, and then has the project's
 * timephased settings update the same stream. dispose closes the StreamWriter if apply created
 * one. The project, stream and writer are held as fields between these calls.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.io.StreamWriter;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/**
 * Writes the project sections through a StreamWriter.
 */  
final class ProjectSectionWriter implements ClosableIterator, ProjectAction {
	
	/**
	 * Adds three fragments with no line breaks between them; buildConfigText places them between
	 * its seventh and eighth lines.
	 */
	private void appendSignature(TextBuilder builder) {
		builder.append(StringDecoder.decode(new byte[]{}));
		builder.append(StringDecoder.decode(new byte[]{}));
		builder.append(StringDecoder.decode(new byte[]{}));
	}
	
	private String buildHeaderText() {
		TextBuilder builder = new TextBuilder(18);
		builder.appendLine(StringDecoder.decode(new byte[]{}));
		builder.appendLine(StringDecoder.decode(new byte[]{}));
		return builder.toString();
	}
	
	private String buildConfigText() {
		TextBuilder builder2 = new TextBuilder(600);
		builder2.appendLine(StringDecoder.decode(new byte[]{}));
		builder2.appendLine(StringDecoder.decode(new byte[]{}));
		builder2.appendLine(StringDecoder.decode(new byte[]{}));
		builder2.appendLine(StringDecoder.decode(new byte[]{}));
		builder2.appendLine(StringDecoder.decode(new byte[]{}));
		builder2.appendLine(StringDecoder.decode(new byte[]{}));
		builder2.appendLine(StringDecoder.decode(new byte[]{}));
		appendSignature(builder2);
		builder2.appendLine(StringDecoder.decode(new byte[]{}));
		builder2.appendLine(StringDecoder.decode(new byte[]{}));
		return builder2.toString();
	}
	
	@Override
	public final void dispose() {
		// writer stays null until apply runs, so calling dispose first does nothing.
		if (writer != null) {
			this.writer.close();
		}
	}
	
	@Override
	public final void apply(Project project, InputStream2 outbox) {
		this.project = project;
		this.sink = outbox;
		registerHandlers();
		// Runs after the flush in registerHandlers, when every section has already been written to
		// the stream.
		this.project.getTimephasedSettings().updateStream(outbox);
	}
	
	private void registerHandlers() {
		this.writer = new StreamWriter(this.sink);
		// The config text must go first and the header text last, with the builders between them
		// in this order.
		addConfigText();
		this.writer.write(new ProjectSummaryPanel(this.project));
		this.writer.write(new CalendarExporter(this.project));
		this.writer.write(new ExceptionTableBuilder(this.project));
		this.writer.write(new TaskTableBuilder(this.project));
		this.writer.write(new ResourceSheetBuilder(this.project));
		this.writer.write(new ResourceAssignmentTable(this.project));
		this.writer.write(new ProjectTaskTable(this.project));
		this.writer.write(new ResourceTableBuilder(this.project));
		this.writer.write(new BaselineReport(this.project));
		this.writer.write(new BaselineTableWriter(this.project));
		this.writer.write(new BaselineRowsBuilder(this.project));
		this.writer.write(new WbsCodeDefinitionFields(this.project));
		addHeaderText();
      	this.writer.flush();
    }

	private StreamWriter writer;		
	private Project project;
  	private InputStream2 sink;

	private void addHeaderText() {
		String output = buildHeaderText();
		writer.write(output);
	}

	private void addConfigText() {
		String output = buildConfigText();
		writer.write(output);
	}
}
