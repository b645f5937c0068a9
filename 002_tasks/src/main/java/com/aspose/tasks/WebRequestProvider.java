/*
 * Contract for opening an input stream from a request path, scheme name and body encoding. It also
 * exposes an event through which handlers of WebRequestEventArgs are registered.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;

interface WebRequestProvider {
    com.aspose.tasks.private_.runtime.Event<com.aspose.tasks.private_.system.EventHandler<WebRequestEventArgs>> getRequestEvents();

    InputStream2 createHandle(String requestPath, String schemeName, String bodyEncoding);
}
