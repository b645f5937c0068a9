package com.aspose.tasks;

import com.aspose.tasks.private_.calendar.CharsetProvider;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.lang.ClosableIterator;
import com.aspose.tasks.private_.lang.IntParser;
import com.aspose.tasks.private_.lang.StringUtil;
import com.aspose.tasks.private_.metadata.DocumentProperties;
import com.aspose.tasks.private_.rendering.RenderedPage;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xps.XpsDocumentWriter;

import java.util.Iterator;

final class XpsProjectWriter extends AbstractPageWriter {
    private final XpsOptions options4;

    public XpsProjectWriter(SaveOptions options) {
        super(options);
        options4 = TypeUtil.safeCast(options, XpsOptions.class);
    }

    private DocumentProperties buildDocumentProperties(Project project) {
        final DocumentProperties properties = new DocumentProperties();
        properties.setAuthor(project.get(Prj.AUTHOR.Clone()));
        properties.setCreated(project.getFieldValue(Prj.CREATION_DATE).getDate());
        // Fall back to the project name when no title is set.
        properties.setTitle(StringUtil.isNullOrEmpty(project.get(Prj.TITLE.Clone())) ? project.get(Prj.NAME.Clone()) : project.get(Prj.TITLE.Clone()));
        properties.setSubject(project.get(Prj.SUBJECT.Clone()));
        properties.setRevision(IntParser.format(project.get(Prj.REVISION.Clone()).intValue(), CharsetProvider.getDefault()));
        return properties;
    }

    @Override
    protected void saveContent(Project project, InputStream2 output) {
        final XpsDocumentWriter writer = new XpsDocumentWriter(buildDocumentProperties(project), options4.getDocumentSettings());
        try {
            Iterator iterator = getPageModel().getPages().iterator();
            try {
                while (iterator.hasNext()) {
                    final RenderedPage xpsPage = (RenderedPage) iterator.next();
                    writer.addPage(xpsPage);
                }
            } finally {
                if (TypeUtil.isInstanceOf(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).close();
                }
            }
            writer.complete();
            writer.getDocument().save(output);
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
        project.getViewData().writeTo(output);
    }
}
