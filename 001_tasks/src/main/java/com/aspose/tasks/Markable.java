package com.aspose.tasks;

/**
 * Marker interface that adds no members to ProjectLoader3.
 */
interface Markable extends ProjectLoader3 {
}
