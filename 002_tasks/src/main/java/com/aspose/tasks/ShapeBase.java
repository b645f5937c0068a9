/*
 * Declares an empty abstract class with no members.
 */
package com.aspose.tasks;

abstract class ShapeBase {
}
