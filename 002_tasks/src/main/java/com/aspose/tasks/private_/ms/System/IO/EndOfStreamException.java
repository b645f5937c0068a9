/*
 * I/O exception for a read past the end of a stream, with a default or caller-given message.
 */
package com.aspose.tasks.private_.ms.System.IO;

public class EndOfStreamException
    extends
        IOException
{
    public EndOfStreamException()
    {
        super("Attempted to read past the end of the stream.");
    }

    public EndOfStreamException(String message)
    {
        super(message);
    }
}
