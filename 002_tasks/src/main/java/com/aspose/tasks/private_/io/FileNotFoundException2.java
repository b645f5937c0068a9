/*
 * File-not-found exception in the IOException2 family that can also carry the name of the missing
 * file. Each constructor pairs a message with an optional file name and an optional cause.
 * getMessage and toString use the stored name to build fallback and diagnostic text.
 */
package com.aspose.tasks.private_.io;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.Environment;
import com.aspose.tasks.private_.globalization.CultureInfo;

public class FileNotFoundException2 extends IOException2 {
    /**
     * Name of the missing file; stays null unless one of the two constructors taking a file name
     * sets it.
     */
    private String fileName;

    public FileNotFoundException2() {
        super("Unable to find the specified file.");
    }

    public FileNotFoundException2(String message) {
        super(message);
    }

    public FileNotFoundException2(String message, Throwable cause) {
        super(message, cause);
    }

    public FileNotFoundException2(String message, String fileName) {
        super(message);
        this.fileName = fileName;
    }

    public FileNotFoundException2(String message, String fileName, Throwable cause) {
        super(message, cause);
        this.fileName = fileName;
    }

    @Override
    public String getMessage() {
        // The formatted fallback is used only when the stored message is null and a name is
        // present; the three joined parts form one template whose {0} receives the file name.
        return super.getMessage() == null && this.fileName != null ? StringUtil.format(CultureInfo.getCurrentCulture(), StringUtil.concat(new String[]{"Could not load file or assembly '{0}' or one of", " its dependencies. The system cannot find the", " file specified."}), new Object[]{this.fileName}) : super.getMessage();
    }

    @Override
    public String toString() {
        // Builds a multi-line report: a fixed type name and the message, then a "File name" line
        // when the name is non-empty, then the cause's message after " ---> ", then one line per
        // stack frame.
        TextBuilder builder = new TextBuilder("com.aspose.tasks.private_.Exceptions.IO.FileNotFoundException");
        builder.appendFormat(": {0}", new Object[]{this.getMessage()});
        if (this.fileName != null && this.fileName.length() > 0) {
            builder.append(Environment.getNewLine());
            builder.appendFormat("File name: '{0}'", new Object[]{this.fileName});
        }

        if (this.getCause() != null) {
            builder.appendFormat(" ---> {0}", new Object[]{this.getCause().getMessage()});
        }

        if (this.getStackTrace() != null) {
            StackTraceElement[] stackTrace = this.getStackTrace();
            int count = stackTrace.length;

            for (int index = 0; index < count; ++index) {
                StackTraceElement element = stackTrace[index];
                builder.append(Environment.getNewLine());
                builder.append(element.toString());
            }
        }

        return builder.toString();
    }
}
