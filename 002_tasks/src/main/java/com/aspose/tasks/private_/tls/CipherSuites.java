package com.aspose.tasks.private_.tls;

import com.aspose.tasks.private_.collections.ItemList;

/**
 * The cipher suites a context offers or accepts, in order of preference.
 */
public class CipherSuites extends ItemList<CipherSuite>
{
}
