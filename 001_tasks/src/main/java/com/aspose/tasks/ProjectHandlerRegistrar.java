/*
 * Writes a project through a StreamWriter opened on the given stream. apply stores the project and
 * the stream, and registerHandlers writes a built message, then twelve handler objects each built
 * from the project, then a built prefix text, and flushes. After that the project's timephased
 * settings are updated with the same stream. The writer stays in handlerChain so that dispose can
 * close it later, which means apply must run before dispose for anything to be closed.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.io.StreamWriter;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class ProjectHandlerRegistrar implements ClosableIterator, ProjectAction {
    private Project project;
    private InputStream2 listener;
    private StreamWriter handlerChain;

    /**
     * Appends three decoded pieces to the caller's builder; buildMessage calls it between its
     * seventh and eighth pieces.
     */
    private void appendParts(TextBuilder builder) {
        builder.append(StringDecoder.decode(new byte[] {}));
        builder.append(StringDecoder.decode(new byte[] {}));
        builder.append(StringDecoder.decode(new byte[] {}));
    }

    private String buildPrefix() {
        TextBuilder builder = new TextBuilder(18);
        builder.append(StringDecoder.decode(new byte[] {}));
        builder.append(StringDecoder.decode(new byte[] {}));
        return builder.toString();
    }

    private String buildMessage() {
        TextBuilder builder = new TextBuilder(600);
        builder.append(StringDecoder.decode(new byte[] {}));
        builder.append(StringDecoder.decode(new byte[] {}));
        builder.append(StringDecoder.decode(new byte[] {}));
        builder.append(StringDecoder.decode(new byte[] {}));
        builder.append(StringDecoder.decode(new byte[] {}));
        builder.append(StringDecoder.decode(new byte[] {}));
        builder.append(StringDecoder.decode(new byte[] {}));
        appendParts(builder);
        builder.append(StringDecoder.decode(new byte[] {}));
        builder.append(StringDecoder.decode(new byte[] {}));
        return builder.toString();
    }

    @Override
    public final void dispose() {
        // handlerChain exists only after apply, so calling dispose first does nothing; calling
        // dispose twice closes the writer twice.
        if (handlerChain != null) {
            handlerChain.close();
        }
    }

    @Override
    public final void apply(Project project, InputStream2 listener) {
        this.project = project;
        this.listener = listener;
        registerHandlers();
        // Runs only after registerHandlers has written every part and flushed the chain.
        this.project.getTimephasedSettings().updateStream(listener);
    }

    // Builds the handler chain, adds the handlers in a fixed order and finishes it.
    private void registerHandlers() {
        handlerChain = new StreamWriter(listener);
        addMessage();
        handlerChain.write(new ProjectPropertiesPanel(project));
        handlerChain.write(new CalendarExporter(project));
        handlerChain.write(new ExceptionTableBuilder(project));
        handlerChain.write(new TaskTableExporter(project));
        handlerChain.write(new ResourceSheetWriter(project));
        handlerChain.write(new ResourceAssignmentTable(project));
        handlerChain.write(new ProjectTaskTable(project));
        handlerChain.write(new ResourceTableBuilder(project));
        handlerChain.write(new BaselineTableBuilder(project));
        handlerChain.write(new BaselineTableWriter(project));
        handlerChain.write(new BaselineWriter5(project));
        handlerChain.write(new WbsCodeDefinitionTable(project));
        // The text built by buildPrefix is written after all handlers, just before the flush.
        addPrefix();
        handlerChain.flush();
    }

    private void addPrefix() {
        handlerChain.write(buildPrefix());
    }

    private void addMessage() {
        handlerChain.write(buildMessage());
    }
}
