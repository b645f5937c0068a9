package com.aspose.tasks;

import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.io.ResponseStreams;

import java.io.InputStream;
import java.util.List;

public final class PrimaveraXerReader extends PrimaveraBaseReader {
    public PrimaveraXerReader(String xerFilePath) {
        super(xerFilePath);
    }

    public PrimaveraXerReader(InputStream stream) {
        this(ResponseStreams.fromStream(stream));
    }

    /**
     * XerReader constructor
     */
    PrimaveraXerReader(ResponseStreams stream) {
        super(stream);
    }

    @Override
    protected List<PrimaveraProjectInfo> loadFromStream(InputStream stream) {
        return ItemList.toList(readProjectInfos(ResponseStreams.fromStream(stream)));
    }

    @Override
    ItemList<PrimaveraProjectInfo> readProjectInfos(ResponseStreams stream) {
        com.aspose.tasks.private_.io.LineReader lineReader = new com.aspose.tasks.private_.io.LineReader(stream);
        String line = lineReader.readLine();
        if (line == null || !StringUtils.startsWith(line, elv.a(new byte[]{}), (short) 2)) {
            throw new TasksReadingException(elv.a(new byte[]{}));
        }
        // skip lines until the section marker is found
        String sequence;
        do {
            sequence = lineReader.readLine();
        } while (sequence != null && !StringUtils.isSectionEnd(sequence, elv.a(new byte[]{})));
        FieldValueReader fvr;
        ValueParser2 parser = new ValueParser2(CultureInfo.invariant(), false);
        fvr = new FieldValueReader(parser, lineReader.readLine());
        int idIndex = fvr.getValues().indexOf(elv.a(new byte[]{}));
        int nameIndex = fvr.getValues().indexOf(elv.a(new byte[]{}));
        int flagIndex = fvr.getValues().indexOf(elv.a(new byte[]{}));
        ItemList<PrimaveraProjectInfo> projectInfos = new ItemList<PrimaveraProjectInfo>();
        fvr = new FieldValueReader(parser, lineReader.readLine());
        while (fvr.getDataOffset() == 3) {
            PrimaveraProjectInfo projectInfo =
                    new PrimaveraProjectInfo(fvr.getInteger(idIndex), fvr.getString(nameIndex), fvr.hasValue(flagIndex));
            projectInfos.addItem(projectInfo);
            fvr = new FieldValueReader(parser, lineReader.readLine());
        }
        return projectInfos;
    }
}
