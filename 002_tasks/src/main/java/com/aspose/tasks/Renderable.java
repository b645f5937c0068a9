/*
 * Declares no members, so implementing it adds no methods to a type.
 */
package com.aspose.tasks;

interface Renderable {
}
