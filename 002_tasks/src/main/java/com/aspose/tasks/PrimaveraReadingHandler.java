package com.aspose.tasks;

import com.aspose.tasks.private_.io.Owner;

interface PrimaveraReadingHandler extends ProjectLoader {
    void readProject(Project project, Owner owner, PrimaveraXmlReadingOptions readingOptions);
}
