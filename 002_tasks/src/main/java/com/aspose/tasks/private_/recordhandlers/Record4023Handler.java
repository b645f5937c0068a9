package com.aspose.tasks.private_.recordhandlers;

import com.aspose.tasks.private_.handlers.NoOpHandler;

/**
 * Sets the compositing mode; the outlines drawn do not depend on it.
 */
public class Record4023Handler extends NoOpHandler {
}
