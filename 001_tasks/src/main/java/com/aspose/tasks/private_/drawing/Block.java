package com.aspose.tasks.private_.drawing;

import java.util.HashMap;
import java.util.Map;

/**
 * A group of page elements marked by named properties (its "Type" tells what the group stands for,
 * a mask or a text drawn as shapes).
 */
public class Block extends AbstractDrawable {
    private final Map<String, String> properties = new HashMap<String, String>();

    public final Map<String, String> getProperties() {
        return properties;
    }
}
