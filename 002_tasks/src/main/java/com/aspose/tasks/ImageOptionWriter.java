/*
 * Saves a bitmap to a stream, using the options' JPEG quality for format code 4 and the plain save
 * for every other code.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.imaging.Bitmap;
import com.aspose.tasks.private_.io.InputStream2;

class ImageOptionWriter
{

	private final ImageSaveOptions options;

	ImageOptionWriter(ImageSaveOptions options)
	{
		this.options = options;
	}

	void writeValue(Bitmap target, InputStream2 streams, int value)
	{
		target.saveWithQuality(streams, value);
	}

	final void save(InputStream2 streams, Bitmap target, int i)
	{
		switch (i)
		{
			case 4:
				writeValue(target, streams, options.getJpegQuality());
				break;
			default:
				target.save(streams, i);
				break;
		}
	}
}
