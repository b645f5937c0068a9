/*
 * Empty interface with no members, usable only as a type marker.
 */
package com.aspose.tasks;

interface SerializableMarker {
}
