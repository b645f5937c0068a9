/*
 * Parses a byte array that starts with a fixed 28-byte header. It then reads a length-prefixed
 * program id and, unless that id matches one specific value, a length-prefixed user type string.
 * For the user type it also records the length and the byte position where the text starts. Each
 * length is checked against the bytes left before the chars are read.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.io.MemoryStream;

final class OleFlags
{
    private final String programId;

    public final String getProgramId()
    {
        return programId;
    }

    public final String getUserType()
    {
        return userType;
    }
    private String userType;

    public final int getUserTypeSize()
    {
        return userTypeSize;
    }
    private int userTypeSize;

    public final int getStreamPosition()
    {
        return (int)streamPosition;
    }
    /**
     * Byte offset where the user type text begins; getStreamPosition narrows it to int.
     */
    private long streamPosition;

    public static final String COMPOBJ_NAME
            = StringUtil.concat(new String[] {"", "CompObj"});

    OleFlags(byte[] rowStream)
    {
        // The reader is disposed in the finally block, even when a length check throws.
        BinaryReader stream = new BinaryReader(new MemoryStream(rowStream, false));
        try
        {
            // skip the fixed-size header
            stream.readBytes(28);
            int stringLength = checkedLength(stream.readInt32(), stream.getBaseStream().getPosition(), rowStream.length);
            // The final character is dropped, e.g. a length of 5 keeps the first 4 characters.
            programId = StringUtil.fromChars(stream.readChars(stringLength), 0, stringLength - 1);
            // For this program id no user type is read: userType becomes empty, and userTypeSize
            // and streamPosition stay 0.
            if (StringUtil.areEqual(programId, "Microsoft Project 4.0"))
            {
                userType = "";
                return;
            }
            int userTypeLen = stringLength = checkedLength(stream.readInt32(), stream.getBaseStream().getPosition(), rowStream.length);
            userTypeSize = userTypeLen;
            streamPosition = stream.getBaseStream().getPosition();
            userType = StringUtil.fromChars(stream.readChars(userTypeLen), 0, userTypeLen - 1);
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }
    }

    /**
     * Rejects negative lengths and lengths larger than the bytes left after position. For example,
     * total 100 at position 40 allows at most 60.
     */
    private static int checkedLength(int length, long position, int total)
    {
        if (length < 0 || length > total - position)
        {
            throw new IllegalStateException("String length exceeds the stream size.");
        }
        return length;
    }
}
