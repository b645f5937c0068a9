/*
 * Lists the projects held in a line-based text export. readProjectInfos checks the header line,
 * skips forward to a section marker, takes the column positions of the id, name and flag fields
 * from the next line, and builds one project info per following data row. The constructors hand
 * the path or stream to the base reader, and loadFromStream wraps its stream and returns the
 * collected infos as a List.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.io.InputStream2;

import java.io.InputStream;
import java.util.List;
import com.aspose.tasks.private_.collections.ItemList;

public final class PrimaveraXerReader extends PrimaveraBaseReader {
    public PrimaveraXerReader(String xerFilePath) {
        super(xerFilePath);
    }

    /**
     * Wraps the plain stream as InputStream2 and delegates to the package-private constructor.
     */
    public PrimaveraXerReader(InputStream stream) {
        this(InputStream2.wrap(stream));
    }

    /**
     * XerReader constructor
     */
    PrimaveraXerReader(InputStream2 stream) {
        super(stream);
    }

    @Override
    protected List<PrimaveraProjectInfo> loadFromStream(InputStream stream) {
        return ItemList.toList(readProjectInfos(InputStream2.wrap(stream)));
    }

    @Override
    ItemList<PrimaveraProjectInfo> readProjectInfos(InputStream2 stream) {
        com.aspose.tasks.private_.io.StreamReader lineReader = new com.aspose.tasks.private_.io.StreamReader(stream);
        String line = lineReader.readLine();
        // The first line must exist and start with the expected marker, otherwise
        // TasksReadingException is thrown before anything else is read.
        if (line == null || !StringUtil.startsWith(line, StringDecoder.decode(new byte[]{}), (short) 2)) {
            throw new TasksReadingException(StringDecoder.decode(new byte[]{}));
        }
        // skip lines until the section marker is found
        String sequence;
        // Reads at least one line and stops at the first line that starts with the section marker,
        // or at end of stream.
        do {
            sequence = lineReader.readLine();
        } while (sequence != null && !StringUtil.startsWith(sequence, StringDecoder.decode(new byte[]{})));
        FieldValueReader fvr;
        ValueParser2 parser = new ValueParser2(CultureInfo.getInvariantCulture(), false);
        // The line right after the marker names the columns; the three index lookups below depend
        // on it.
        fvr = new FieldValueReader(parser, lineReader.readLine());
        int idIndex = fvr.getValues().indexOf(StringDecoder.decode(new byte[]{}));
        int nameIndex = fvr.getValues().indexOf(StringDecoder.decode(new byte[]{}));
        int flagIndex = fvr.getValues().indexOf(StringDecoder.decode(new byte[]{}));
        ItemList<PrimaveraProjectInfo> projectInfos = new ItemList<PrimaveraProjectInfo>();
        fvr = new FieldValueReader(parser, lineReader.readLine());
        // Each following line becomes one project while its data offset is 3; the first line that
        // fails this test ends the list.
        while (fvr.getDataOffset() == 3) {
            PrimaveraProjectInfo projectInfo =
                    new PrimaveraProjectInfo(fvr.getInteger(idIndex), fvr.getString(nameIndex), fvr.hasValue(flagIndex));
            projectInfos.addItem(projectInfo);
            fvr = new FieldValueReader(parser, lineReader.readLine());
        }
        return projectInfos;
    }
}
