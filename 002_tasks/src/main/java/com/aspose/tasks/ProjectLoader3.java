package com.aspose.tasks;

import com.aspose.tasks.private_.streams.ResponseStreams;

interface ProjectLoader3 {
    void read(Project project, ResponseStreams streams,
            LoadOptions options, ErrorRecovery context)
            ;
}
