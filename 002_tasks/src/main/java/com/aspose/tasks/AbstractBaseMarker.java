/*
 * Empty abstract base type that adds no members or behaviour.
 */
package com.aspose.tasks;

abstract class AbstractBaseMarker {}
