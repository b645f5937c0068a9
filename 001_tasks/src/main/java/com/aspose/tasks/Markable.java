package com.aspose.tasks;

/**
 * Marker interface that adds no members to ProjectLoaderPart.
 */
interface Markable extends ProjectLoaderPart {
}
