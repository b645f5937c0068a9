/*
 * A member-less interface that only inherits ProjectLoader3's contract.
 */
package com.aspose.tasks;

interface ChildCondition extends ProjectLoader3 {
}
