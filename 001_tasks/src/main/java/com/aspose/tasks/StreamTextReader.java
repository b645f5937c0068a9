/*
 * Rewinds the stream to its start and reads all of it as text through a StreamReader, which is
 * disposed afterward even if reading fails.
 */
package com.aspose.tasks;

class StreamTextReader
{
	public static String readText(com.aspose.tasks.private_.io.InputStream2 stream)
	{
		String result;
		stream.seek(0L, 0);
		com.aspose.tasks.private_.io.StreamReader sr = new com.aspose.tasks.private_.io.StreamReader(stream);
		try
		{
			result = sr.readToEnd();
		}
		finally
		{
			if (sr != null)
			{
				sr.dispose();
			}
		}
		return result;
	}
}
