/*
 * Saves a document's rendered pages into a file-backed stream. writeContent requires a FileStream,
 * takes its path from the overridable getPath, and splits it into a directory and a file name,
 * rejecting unusable paths. A PageStreamWriter then receives each page Surface in order and is
 * finished and disposed. After that the project's timephased settings are updated with the same
 * stream.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.drawing.Surface;
import com.aspose.tasks.private_.io.FileStream;
import com.aspose.tasks.private_.io.PathUtil;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.rendering.PageStreamWriter;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class FileSaveWriter extends com.aspose.tasks.DocumentSaver
{
    FileSaveWriter(SaveOptions opt) {
        super( opt);
    }

    /**
     * Subclasses can override this to supply a different path for the same stream.
     */
    protected String getPath(FileStream stm)
    {
        return stm.getPath();
    }

    @Override
    protected void writeContent(com.aspose.tasks.Project project, InputStream2 stream)
    {
        // A path is needed to build the output, so any stream that is not a FileStream is refused.
        if (!(TypeUtil.isInstance(stream, FileStream.class)))
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        FileStream stm=(FileStream)stream;

        String filePath = this.getPath(stm);
        String directoryPath = PathUtil.getDirectoryName(filePath);
        String fileName = PathUtil.getFileName(filePath);
        if (StringDecoder.decode(new byte[]{}).equals(filePath))
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        if (directoryPath == null)
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        if (fileName == null)
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        // The path used for writing is rebuilt from the directory and file name checked above.
        String pathForWriting = PathUtil.combine(directoryPath, fileName);
        PageStreamWriter packageWriter = new PageStreamWriter(stream, pathForWriting, fileName);
        try
        {
            Iterator iterator = this.getDocument().getPages().iterator();
            try
            {
                while (iterator.hasNext())
                {
                    packageWriter.writePage((Surface) iterator.next());
                }
            }
            finally
            {
                // The page iterator is disposed even when writing a page throws.
                if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                {
                    ((ClosableIterator) iterator).dispose();
                }
            }
            // finish runs only after every page was written and is skipped if a write throws,
            // while dispose in the finally block still runs.
            packageWriter.finish();
        }
        finally{
            if (packageWriter != null)
            {
                packageWriter.dispose();
            }
        }

        // Runs only after the writer has been finished and disposed, and is skipped if writing
        // threw.
        project.getTimephasedSettings().updateStream(stm);
    }

}
