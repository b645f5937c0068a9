package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.drawing.Surface;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.packaging.CoreProperties;
import com.aspose.tasks.private_.xps.XpsDocument;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class XpsWriter extends ApsLayoutWriter {

    private final XpsOptions xpsOptions;

    public XpsWriter(SaveOptions options) {
        super(options);
        xpsOptions = TypeUtil.as(options, XpsOptions.class);
    }

    private CoreProperties buildProperties(Project project) {
        CoreProperties props = new CoreProperties();
        props.setAuthor(project.get(Prj.AUTHOR.Clone()));
        props.setCreated(project.getDateValue(Prj.CREATION_DATE).getDate());
        props.setTitle(StringUtil.isNullOrEmpty(project.get(Prj.TITLE.Clone()))
                ? project.get(Prj.NAME.Clone())
                : project.get(Prj.TITLE.Clone()));
        props.setSubject(project.get(Prj.SUBJECT.Clone()));
        props.setRevision(IntParser.format(project.get(Prj.REVISION.Clone()).intValue(), CultureInfo.getInvariantCulture()));
        return props;
    }

    @Override
    protected void writeContent(Project project, InputStream2 owner) {
        XpsDocument writer = new XpsDocument(buildProperties(project), xpsOptions.getSettings());
        try {
            Iterator iterator = getLayout().getPages().iterator();
            try {
                while (iterator.hasNext()) {
                    writer.addPage((Surface) iterator.next());
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }

            writer.finish();
            writer.getPackage().saveTo(owner);
        } finally {
            if (writer != null)
                writer.dispose();
        }
        project.getTimephasedSettings().updateStream(owner);
    }
}
