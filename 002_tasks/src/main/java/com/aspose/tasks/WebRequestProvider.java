package com.aspose.tasks;

import com.aspose.tasks.private_.web.ResponseStreams;

/**
 * Supplies request events and opens response streams for a request path.
 */
interface WebRequestProvider {
    com.aspose.tasks.private_.runtime.ObservableProperty<com.aspose.tasks.private_.budget.EventHandler<WebRequestEventArgs>> getRequestEvents();

    ResponseStreams createHandle(String requestPath, String schemeName, String bodyEncoding);
}
