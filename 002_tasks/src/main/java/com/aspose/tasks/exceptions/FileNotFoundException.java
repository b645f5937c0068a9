package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.runtime.Environment;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;

/**
 * The exception that is thrown when an attempt to access a file that does not exist on disk fails.
 *
 */
@ClrExceptionMarker
public class FileNotFoundException extends IOException {

    /**
     * Initializes a new instance of the FileNotFoundException class.
     */
    public FileNotFoundException() {
        // With this fixed text the message is never null, so getMessage never falls back to the
        // file-name form.
        super("Unable to find the specified file.");
    }

    /**
     * Initializes a new instance of the FileNotFoundException class with
     * the specified error message.
     *
     * @param message A message that describes the error.
     */
    public FileNotFoundException(final String message) {
        super(message);
    }

    /**
     * The fully qualified name of the file that cannot be found.
     */
    private String fileName;

    /**
     * Initializes a new instance of the FileNotFoundException class with the
     * specified error message and a reference to the inner exception that is
     * the cause of this exception.
     *
     * @param message The error message that explains the reason for the
     * exception.
     * @param innerException The exception that is the cause of the current
     * exception.
     */
    public FileNotFoundException(final String message, final Throwable innerException) {
        // No file name is recorded here, so fileName stays null.
        super(message, innerException);
    }

    /**
     * Initializes a new instance of the FileNotFoundException class with a
     * specified error message and the name of the file that cannot be found.
     *
     * @param message The error message that explains the reason for the
     * exception.
     * @param fileName The full name of the file that cannot be found.
     */
    public FileNotFoundException(final String message, final String fileName) {
        super(message);
        // The name is kept apart from the message; getMessage uses it only when the message is
        // null.
        this.fileName = fileName;
    }

    /**
     * Initializes a new instance of the FileNotFoundException class with the
     * specified error message, the name of the file that cannot be found, and a
     * reference to the inner exception that is the cause of this exception.
     *
     * @param message The error message that explains the reason for the
     * exception.
     * @param fileName The full name of the file that cannot be found.
     *
     * @param innerException The exception that is the cause of the current
     * exception.
     */
    public FileNotFoundException(final String message, final String fileName, final Throwable innerException) {
        super(message, innerException);
        this.fileName = fileName;
    }

    /**
     * Gets the error message and the file name of this exception.
     *
     * @return The error message string, including the name of the file that
     * cannot be accessed.
     */
    @Override
    public String getMessage() {
        // The file-name text replaces the message only when no message was given and a name
        // exists. For example, a null message with name "a.mpp" gives "Could not load file or
        // assembly 'a.mpp' or one of its dependencies. The system cannot find the file specified."
        if ((super.getMessage() == null) && (fileName != null)) {
            return StringUtil.format(CultureInfo.getCurrentCulture(),
                    StringUtil.concat(new String[]{"Could not load file or assembly '{0}' or one of",
                    " its dependencies. The system cannot find the", " file specified."}),
                    new Object[]{fileName});
        }
        return super.getMessage();
    }

    /**
     * Creates and returns a string representation of the current exception.
     *
     * @return A string representation of the current exception.
     */
    @Override
    public String toString() {
        // The class name is a literal, so subclasses also print this name.
        TextBuilder builder = new TextBuilder(("com.aspose.tasks.exceptions.FileNotFoundException"));
        builder.appendFormat(": {0}", new Object[]{getMessage()});
        // A null or empty file name adds no "File name" line.
        if ((fileName != null)
                && (fileName.length() > 0)) {
            builder.append(Environment.getNewLine());
            builder.appendFormat(("File name: '{0}'"), new Object[]{fileName});
        }

        if (getCause() != null) {
            // Only the cause's message is shown, not its type or stack.
            builder.appendFormat(" ---> {0}", new Object[]{getCause().getMessage()});
        }

        // Each frame follows on its own line; an empty trace adds nothing.
        if (getStackTrace() != null) {
            for (StackTraceElement element : getStackTrace()) {
                builder.append(Environment.getNewLine());
                builder.append(element.toString());
            }
        }
        return builder.toString();
    }
}
