package com.aspose.tasks;

import com.aspose.tasks.private_.io.Owner;

interface FilePathResolver {
    Owner resolve(String otherFullPath, String relativePath, String historyPath);
}
