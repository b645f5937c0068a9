package com.aspose.tasks.private_.recordhandlers;

import com.aspose.tasks.private_.handlers.NoOpHandler;

/**
 * Sets the anti-aliasing mode; the outlines drawn do not depend on it.
 */
public class Record401EHandler extends NoOpHandler {
}
