package com.aspose.tasks.private_.resources;

import com.aspose.tasks.private_.xml.XmlResolver;

/**
 * The resolver the exported page is read back with when its styles are moved into its head.
 */
public class ReaderSettings extends XmlResolver {
}
