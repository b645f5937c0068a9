/*
 * Reads id and name pairs from XML nodes into IdNamePair entities. The base store is set up for
 * IdNamePair with the project, the layout and a fixed 32768L value. readValue then fills the given
 * entity's index from an integer child and its label from a text child.
 */
package com.aspose.tasks;

/**
 * Custom properties reader.
 */
class CustomPropertiesReader extends TypedRecordStore<IdNamePair> {

    /**
     * Ctor.
     *
     * @param project Project to use.
     * @param layout Layout.
     */
    CustomPropertiesReader(final Project project,
                           final ExpressionBuilder layout) {
        super(IdNamePair.class, project,
                layout, 32768L);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public com.aspose.tasks.IdNamePair readValue(
            final com.aspose.tasks.private_.xml.XmlNode reader,
            final com.aspose.tasks.IdNamePair entity) {
        entity.setIndex(
                getInt(reader,
                        StringDecoder.decode(new byte[]{})));
        entity.setLabel(
                getText(reader,
                        StringDecoder.decode(new byte[]{})));

        // Returns the same instance it was given, now filled in, not a new object.
        return entity;
    }

}
