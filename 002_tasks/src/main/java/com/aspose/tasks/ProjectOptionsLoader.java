package com.aspose.tasks;

import com.aspose.tasks.private_.encoding.EncodingSettings;
import com.aspose.tasks.private_.io.InputStream2;

interface ProjectOptionsLoader extends ProjectLoader {
    void loadWithOptions(Project map, InputStream2 file, EncodingSettings encodingSettings);
}
