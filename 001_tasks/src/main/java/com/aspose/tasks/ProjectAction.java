/*
 * Callback that applies an operation to a Project, given an InputStream2.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;

interface ProjectAction {
	void apply(Project paramProject, InputStream2 paramInputStream2);
}
