package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.document.DocumentItem;
import com.aspose.tasks.private_.io.FileStream;
import com.aspose.tasks.private_.io.PathHelper;
import com.aspose.tasks.private_.io.ResponseStreams;
import com.aspose.tasks.private_.lang.TypeUtil;
import com.aspose.tasks.private_.packaging.PackageWriter;

import java.util.Iterator;

class FileSaveWriter extends com.aspose.tasks.DocumentSaver
{
    FileSaveWriter(SaveOptions opt) {
        super( opt);
    }

    protected String getPath(FileStream stm)
    {
        return stm.getName();
    }

    @Override
    protected void writeContent(com.aspose.tasks.Project project, ResponseStreams stream)
    {
        if (!(TypeUtil.isInstance(stream, FileStream.class)))
            throw new InvalidOperationException(Strings.decode(new byte[]{}));
        FileStream stm=(FileStream)stream;

        String filePath = this.getPath(stm);
        String directoryPath = PathHelper.getDirectory(filePath);
        String fileName = PathHelper.getFileName(filePath);
        if (Strings.decode(new byte[]{}).equals(filePath))
            throw new InvalidOperationException(Strings.decode(new byte[]{}));
        if (directoryPath == null)
            throw new InvalidOperationException(Strings.decode(new byte[]{}));
        if (fileName == null)
            throw new InvalidOperationException(Strings.decode(new byte[]{}));
        String pathForWriting = PathHelper.combine(directoryPath, fileName);
        PackageWriter packageWriter = new PackageWriter(stream, pathForWriting, fileName);
        try
        {
            Iterator iterator = this.getDocument().getWbsHolder().iterator();
            try
            {
                while (iterator.hasNext())
                {
                    packageWriter.write((DocumentItem) iterator.next());
                }
            }
            finally
            {
                if (TypeUtil.implementsInterface(iterator, CloseableIterator.class))
                {
                    ((CloseableIterator) iterator).close();
                }
            }
            packageWriter.finish();
        }
        finally{
            if (packageWriter != null)
            {
                packageWriter.close();
            }
        }

        project.getTimephasedSettings().write(stm);
    }

}
