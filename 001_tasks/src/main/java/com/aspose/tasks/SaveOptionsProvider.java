/*
 * Extends ProjectDataSource with one accessor that returns a SaveOptions instance.
 */
package com.aspose.tasks;

interface SaveOptionsProvider extends ProjectDataSource {
	SaveOptions getSaveOptions();
}
