/*
 * An interface with no members, so implementing it adds no methods.
 */
package com.aspose.tasks;

interface MarkerInterface {
}
