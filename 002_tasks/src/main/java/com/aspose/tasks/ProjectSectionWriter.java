package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.output.BodyWriter;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/**
 * Writes the project sections through a BodyWriter.
 */  
final class ProjectSectionWriter implements ClosableIterator, ProjectAction {
	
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
		if (writer != null) {
			this.writer.close();
		}
	}
	
	@Override
	public final void apply(Project project, InputStream2 outbox) {
		this.project = project;
		this.sink = outbox;
		registerHandlers();
		this.project.getTimephasedSettings().updateStream(outbox);
	}
	
	private void registerHandlers() {
		this.writer = new BodyWriter(this.sink);
		addConfigText();
		this.writer.addSection(new ProjectSummaryPanel(this.project));
		this.writer.addSection(new CalendarExporter(this.project));
		this.writer.addSection(new ExceptionTableBuilder(this.project));
		this.writer.addSection(new TaskTableBuilder(this.project));
		this.writer.addSection(new ResourceSheetBuilder(this.project));
		this.writer.addSection(new ResourceAssignmentTable(this.project));
		this.writer.addSection(new ProjectTaskTable(this.project));
		this.writer.addSection(new ResourceTableBuilder(this.project));
		this.writer.addSection(new BaselineReport(this.project));
		this.writer.addSection(new BaselineTableWriter(this.project));
		this.writer.addSection(new BaselineRowsBuilder(this.project));
		this.writer.addSection(new WbsCodeDefinitionFields(this.project));
		addHeaderText();
      	this.writer.finish();
    }

	private BodyWriter writer;		
	private Project project;
  	private InputStream2 sink;

	private void addHeaderText() {
		String output = buildHeaderText();
		writer.writeText(output);
	}

	private void addConfigText() {
		String output = buildConfigText();
		writer.writeText(output);
	}
}
