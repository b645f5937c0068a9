/*
 * BarRenderer subclass that adds nothing and inherits all of its drawing behaviour.
 */
package com.aspose.tasks;

class DefaultBarRenderer extends BarRenderer
{
}
