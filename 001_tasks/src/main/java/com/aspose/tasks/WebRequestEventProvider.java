/*
 * Contract pairing an event whose handlers take WebRequestEventArgs with a method that builds a
 * request from a method, target URL and body and returns an InputStream2.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.Event;
import com.aspose.tasks.private_.system.EventHandler;

interface WebRequestEventProvider
{
    Event<EventHandler<WebRequestEventArgs>> getWebRequestEvents();

    InputStream2 createWebRequest(String method, String targetUrl, String body);
}
