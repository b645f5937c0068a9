/*
 * Interface that opens an InputStream2 from a full path, a relative path and a history path.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;

interface FilePathResolver {
    InputStream2 resolve(String otherFullPath, String relativePath, String historyPath);
}
