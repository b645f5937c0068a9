/*
 * Saves the rendered pages as an XPS document. Document metadata is built from the project's
 * fields, each page of getDocument() is added to an XpsDocumentWriter, and the writer is completed
 * and its document saved to the stream. The writer is closed, and then the timephased settings are
 * updated on the same stream.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.drawing.Surface;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.metadata.DocumentProperties;
import com.aspose.tasks.private_.xps.XpsDocumentWriter;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class XpsWriter extends DocumentSaver {

    private final XpsOptions xpsOptions;

    public XpsWriter(SaveOptions options) {
        super(options);
        // writeContent reads the render metafile options from this typed view of the save options.
        xpsOptions = TypeUtil.as(options, XpsOptions.class);
    }

    private DocumentProperties buildProperties(Project project) {
        DocumentProperties props = new DocumentProperties();
        props.setAuthor(project.get(Prj.AUTHOR.Clone()));
        props.setCreated(project.getDateValue(Prj.CREATION_DATE).getDate());
        // The title falls back to the project name when the title is null or empty.
        props.setTitle(StringUtil.isNullOrEmpty(project.get(Prj.TITLE.Clone()))
                ? project.get(Prj.NAME.Clone())
                : project.get(Prj.TITLE.Clone()));
        props.setSubject(project.get(Prj.SUBJECT.Clone()));
        // The revision number is formatted with the invariant culture, so the text does not depend
        // on the machine's locale.
        props.setRevision(IntParser.format(project.get(Prj.REVISION.Clone()).intValue(), CultureInfo.getInvariantCulture()));
        return props;
    }

    @Override
    protected void writeContent(Project project, InputStream2 owner) {
        XpsDocumentWriter writer = new XpsDocumentWriter(buildProperties(project), xpsOptions.getRenderMetafileOptions());
        try {
            Iterator iterator = getDocument().getPages().iterator();
            try {
                while (iterator.hasNext()) {
                    writer.addPage((Surface) iterator.next());
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }

            // complete must run after the last page is added and before the document is saved.
            writer.complete();
            writer.getDocument().save(owner);
        } finally {
            // The writer is closed in finally, so it is released even when adding pages or saving
            // fails.
            if (writer != null)
                writer.close();
        }
        // This runs only after the XPS document has been saved and the writer closed.
        project.getTimephasedSettings().updateStream(owner);
    }
}
