/*
 * Picks the loader for a file from the numeric format code in ProjectFileInfo, returning a new
 * instance on each call or throwing for codes it cannot read.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.StringUtil;

class ProjectReaderFactory {
    public static ProjectLoader3 createReader(final ProjectFileInfo result) {
        // Codes 0 and 1 throw different exceptions, TasksReadingException and
        // InvalidOperationException; the pairs 4/7, 5/8 and 6/9 each share one reader type.
        switch (result.getProjectFileFormat()) {
            case 0:
                throw new TasksReadingException(StringDecoder.decode(new byte[]{}));
            case 1:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

            case 2:
                return new MpxReader();

            case 4:
            case 7:
                return new MppStorageReader();

            case 5:
            case 8:
                return new ProjectDataReader2();

            case 6:
            case 9:
                // For 6 and 9 the application code decides: 4 selects Mpp14Reader, and any other
                // value selects ProjectWriterLayout.
                switch (result.getProjectApplicationInfo()) {
                    case 4:
                        return new Mpp14Reader();
                    default:
                        return new ProjectWriterLayout();
                }

            case 10:
                return new ProjectFileLoader();

            case 11:
                return new PrimaveraProjectLoader();

            case 12:
                return new PrimaveraXmlLoader();

            // Unknown codes, including 3, throw with the FileFormat name of the code formatted
            // into the message.
            default:
                throw new TasksReadingException(
                    StringUtil.format(
                        StringDecoder.decode(new byte[]{}),
                        new Object[]{EnumHelper.getName(FileFormat.class, result.getProjectFileFormat())}));
        }
    }
}
