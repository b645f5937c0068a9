package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.EventHandler;
import com.aspose.tasks.private_.util.EventCollection;

interface WebRequestEventProvider
{
    EventCollection<EventHandler<WebRequestEventArgs>> getWebRequestEvents();

    InputStream2 createWebRequest(String method, String targetUrl, String body);
}
