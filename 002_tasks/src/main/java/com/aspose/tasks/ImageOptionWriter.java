package com.aspose.tasks;

import com.aspose.tasks.private_.imaging.ImageWriter;
import com.aspose.tasks.private_.io.InputStream2;

class ImageOptionWriter
{

	private final ImageSaveOptions options;

	ImageOptionWriter(ImageSaveOptions options)
	{
		this.options = options;
	}

	void writeValue(ImageWriter target, InputStream2 streams, int value)
	{
		target.saveWithQuality(streams, value);
	}

	final void writeOption(InputStream2 streams, ImageWriter target, int i)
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
