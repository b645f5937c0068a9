/*
 * Saves a project as an XPS document. Document properties are built from project fields, each page
 * surface from the page model is added to an XpsDocumentWriter, and the finished document is
 * written to the output. The writer is always closed. Only after a save without errors are the
 * project's timephased settings updated from the same output.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.metadata.DocumentProperties;
import com.aspose.tasks.private_.drawing.Surface;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xps.XpsDocumentWriter;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class XpsProjectWriter extends AbstractPageWriter {
    /**
     * saveContent reads options4 without a check, so the options passed in must be an XpsOptions.
     */
    private final XpsOptions options4;

    public XpsProjectWriter(SaveOptions options) {
        super(options);
        options4 = TypeUtil.as(options, XpsOptions.class);
    }

    private DocumentProperties buildDocumentProperties(Project project) {
        final DocumentProperties properties = new DocumentProperties();
        properties.setAuthor(project.get(Prj.AUTHOR.Clone()));
        properties.setCreated(project.getDateValue(Prj.CREATION_DATE).getDate());
        // Fall back to the project name when no title is set.
        properties.setTitle(StringUtil.isNullOrEmpty(project.get(Prj.TITLE.Clone())) ? project.get(Prj.NAME.Clone()) : project.get(Prj.TITLE.Clone()));
        properties.setSubject(project.get(Prj.SUBJECT.Clone()));
        // The revision number is formatted with the current culture, so its text follows the
        // culture of the running thread.
        properties.setRevision(IntParser.format(project.get(Prj.REVISION.Clone()).intValue(), CultureInfo.getCurrentCulture()));
        return properties;
    }

    @Override
    protected void saveContent(Project project, InputStream2 output) {
        final XpsDocumentWriter writer = new XpsDocumentWriter(buildDocumentProperties(project), options4.getRenderMetafileOptions());
        try {
            Iterator iterator = getPageModel().getPages().iterator();
            try {
                while (iterator.hasNext()) {
                    final Surface xpsPage = (Surface) iterator.next();
                    writer.addPage(xpsPage);
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
            // complete() runs after the last page is added and before the document is saved to the
            // output.
            writer.complete();
            writer.getDocument().save(output);
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
        // Runs after the writer is closed, and only if nothing above threw.
        project.getTimephasedSettings().updateStream(output);
    }
}
