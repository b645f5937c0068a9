package com.aspose.tasks.private_.recordhandlers;

import com.aspose.tasks.private_.handlers.NoOpHandler;

/**
 * Sets the compositing quality; the outlines drawn do not depend on it.
 */
public class Record4024Handler extends NoOpHandler {
}
