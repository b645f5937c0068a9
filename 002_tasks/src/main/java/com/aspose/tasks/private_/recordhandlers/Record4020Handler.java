package com.aspose.tasks.private_.recordhandlers;

import com.aspose.tasks.private_.handlers.NoOpHandler;

/**
 * Sets the gamma of text anti-aliasing; the outlines drawn do not depend on it.
 */
public class Record4020Handler extends NoOpHandler {
}
