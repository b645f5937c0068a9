package com.aspose.tasks.private_.net;

/**
 * A response that a remote host sent to a web request.
 */
public abstract class WebResponse {
}
