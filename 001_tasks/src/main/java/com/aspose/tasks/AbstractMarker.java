/*
 * An empty abstract type with no fields or methods of its own.
 */
package com.aspose.tasks;

abstract class AbstractMarker
{
}
