package com.aspose.tasks;

import com.aspose.tasks.private_.encoding.EncodingSettings;
import com.aspose.tasks.private_.io.Owner;

interface ProjectOptionsLoader extends ProjectLoader {
    void loadWithOptions(Project map, Owner file, EncodingSettings encodingSettings);
}
