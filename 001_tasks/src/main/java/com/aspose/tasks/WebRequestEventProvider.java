package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.util.EventCollection;
import com.aspose.tasks.private_.system.EventHandler;

interface WebRequestEventProvider
{
    EventCollection<EventHandler<WebRequestEventArgs>> getWebRequestEvents();

    InputStream2 createWebRequest(String method, String targetUrl, String body);
}
