package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.io.HandlerChain;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class ProjectHandlerRegistrar implements ClosableIterator, ProjectAction {
    private Project project;
    private InputStream2 listener;
    private HandlerChain handlerChain;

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
        if (handlerChain != null) {
            handlerChain.close();
        }
    }

    @Override
    public final void apply(Project project, InputStream2 listener) {
        this.project = project;
        this.listener = listener;
        registerHandlers();
        this.project.getTimephasedSettings().attach(listener);
    }

    // Builds the handler chain, adds the handlers in a fixed order and finishes it.
    private void registerHandlers() {
        handlerChain = new HandlerChain(listener);
        addMessage();
        handlerChain.addHandler(new ProjectPropertiesPanel(project));
        handlerChain.addHandler(new CalendarTableWriter(project));
        handlerChain.addHandler(new ProjectSectionWriter(project));
        handlerChain.addHandler(new TaskTableExporter(project));
        handlerChain.addHandler(new ResourceSheetWriter(project));
        handlerChain.addHandler(new ResourceAssignmentTable(project));
        handlerChain.addHandler(new TaskOutlineTable(project));
        handlerChain.addHandler(new ResourceTableBuilder(project));
        handlerChain.addHandler(new BaselineTableBuilder(project));
        handlerChain.addHandler(new BaselineTableWriter(project));
        handlerChain.addHandler(new BaselineWriter5(project));
        handlerChain.addHandler(new WbsCodeDefinitionTable(project));
        addPrefix();
        handlerChain.finish();
    }

    private void addPrefix() {
        handlerChain.addText(buildPrefix());
    }

    private void addMessage() {
        handlerChain.addText(buildMessage());
    }
}
