package com.aspose.tasks;

/**
 Thrown when a bitmap is empty or has invalid dimensions.
*/
public class BitmapInvalidSizeException extends com.aspose.tasks.exceptions.Exception
{
	BitmapInvalidSizeException()
	{
	}

	BitmapInvalidSizeException(String message, RuntimeException innerException)
	{
		super(message, innerException);
	}
}
