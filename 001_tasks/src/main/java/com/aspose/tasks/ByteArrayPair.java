/*
 * Pairs two byte arrays, exposed as a first and a second element.
 */
package com.aspose.tasks;

interface ByteArrayPair
{
    byte[] getFirst();

    byte[] getSecond();
}
