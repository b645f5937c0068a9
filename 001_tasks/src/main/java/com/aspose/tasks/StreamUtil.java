/*
 * Helpers that move bytes between streams: writeTo rewinds a memory stream and writes all of its
 * content to a destination, while copyStream copies a source from its start in 16 KB chunks and
 * then restores the source position when the source can seek.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.MemoryStream;

class StreamUtil
{
  static void writeTo(MemoryStream stream, InputStream2 destination)
  {
    stream.setPosition(0L);
    stream.writeTo(destination);
  }

  static void copyStream(InputStream2 source, InputStream2 destination)
  {
    InputStream2 from = source;
    InputStream2 to = destination;
    if (from == null)
      throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

    if (to == null)
      throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

    // Remembered so that a seekable source ends at the position it had before the copy; an
    // unseekable source is read from wherever it currently is.
    long seekpos = 0;
    if (from.canSeek())
    {
      seekpos = from.getPosition();
      from.setPosition(0L);
    }
    try
    {
      byte[] buffer = new byte[16 * 1024];
      int bytesRead;
      // Stops at the first read that returns zero or less.
      while ((bytesRead = from.read(buffer, 0, buffer.length)) > 0)
        to.write(buffer, 0, bytesRead);
    }
    finally
    {
      if (from.canSeek())
        from.setPosition(seekpos);
    }
  }
}
