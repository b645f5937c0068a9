/*
 * A PageSource that also supplies its SaveOptions through getSaveOptions.
 */
package com.aspose.tasks;

interface SaveOptionsProvider extends PageSource
{
    SaveOptions getSaveOptions();
}
