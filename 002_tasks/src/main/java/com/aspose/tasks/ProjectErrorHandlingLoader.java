package com.aspose.tasks;

import com.aspose.tasks.private_.io.Owner;

interface ProjectErrorHandlingLoader extends ProjectLoader {
    void loadWithErrorHandling(Project project, Owner file, ParseErrorCallback callback);
}
