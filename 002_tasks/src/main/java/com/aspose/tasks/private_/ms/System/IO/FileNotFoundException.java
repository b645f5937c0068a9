/*
 * I/O exception for a missing file, which can also record the file name and an inner cause.
 * getMessage falls back to a load-failure text naming the file when no message was given. toString
 * builds one multi-line string from the class name, the message, the file name, the cause's
 * message and the stack frames.
 */
package com.aspose.tasks.private_.ms.System.IO;

import com.aspose.tasks.private_.runtime.Environment;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;

@ClrExceptionMarker
public class FileNotFoundException
    extends
        IOException
{
    public FileNotFoundException()
    {
        super("Unable to find the specified file.");
    }

    public FileNotFoundException(String message)
    {
        super(message);
    }

    public FileNotFoundException(String message, Throwable innerException)
    {
        super(message, innerException);
    }

    public FileNotFoundException(String message, String fileName)
    {
        super(message);
        this.fileName = fileName;
    }

    public FileNotFoundException(String message, String fileName, Throwable innerException)
    {
        super(message, innerException);
        this.fileName = fileName;
    }

    /**
     * Null unless set by one of the two constructors that take fileName.
     */
    private String fileName;

    @Override
    public String getMessage()
    {
        // The fallback applies only when the message is null and a name exists. For example, new
        // FileNotFoundException(null, "a.dll") reports that file or assembly 'a.dll' could not be
        // loaded.
        if (super.getMessage() == null && fileName != null)
        {
            return StringUtil.format(
                    CultureInfo.getCurrentCulture(),
                    StringUtil.join(
                            "Could not load file or assembly '{0}' or one of",
                            " its dependencies. The system cannot find the",
                            " file specified."),
                    fileName);
        }
        
        return super.getMessage();
    }

    @Override
    public String toString()
    {
        TextBuilder builder = new TextBuilder("com.aspose.tasks.private_.ms.System.IO.FileNotFoundException");
        builder.appendFormat(": {0}", getMessage());

        // A null or empty name adds no file-name line.
        if (fileName != null && fileName.length() > 0)
        {
            builder.append(Environment.getNewLine());
            builder.appendFormat("File name: '{0}'", fileName);
        }

        if (getCause() != null)
        {
            // Only the cause's message is appended, not its type or stack.
            builder.appendFormat(" ---> {0}", getCause().getMessage());
        }

        if (getStackTrace() != null)
        {
            for (StackTraceElement element : getStackTrace())
            {
                builder.append(Environment.getNewLine());
                builder.append(element.toString());
            }
        }

        return builder.toString();
    }
}
