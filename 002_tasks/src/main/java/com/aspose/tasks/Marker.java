/*
 * Declares no members, so implementing it only marks a type.
 */
package com.aspose.tasks;

interface Marker {
}
