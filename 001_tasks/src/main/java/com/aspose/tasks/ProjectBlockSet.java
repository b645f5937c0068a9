package com.aspose.tasks;

/**
 * Internal use only. No exposed public nor protected members on API level.
 */
final class ProjectBlockSet {
    private BitMask headerBlock = new BitMask();

    /**
     * Internal use only. No exposed public nor protected members on API level.
     */
    public final BitMask getHeaderBlock() {
        return headerBlock.copy();
    }

    private void setHeaderBlock(BitMask value) {
        headerBlock = value.copy();
    }

    private BitMask dataBlock = new BitMask();

    /**
     * Internal use only. No exposed public nor protected members on API level.
     */
    public final BitMask getDataBlock() {
        return dataBlock.copy();
    }

    private void setDataBlock(BitMask value) {
        dataBlock = value.copy();
    }

    private BitMask tailBlock = new BitMask();

    /**
     * Internal use only. No exposed public nor protected members on API level.
     */
    public final BitMask getTailBlock() {
        return tailBlock.copy();
    }

    private void setTailBlock(BitMask value) {
        tailBlock = value.copy();
    }

    private BitMask fixedBlock = new BitMask();

    /**
     * Internal use only. No exposed public nor protected members on API level.
     */
    public final BitMask getFixedBlock() {
        return fixedBlock.copy();
    }

    private void setFixedBlock(BitMask value) {
        fixedBlock = value.copy();
    }

    private BitMask extBlock = new BitMask();

    /**
     * Internal use only. No exposed public nor protected members on API level.
     */
    public final BitMask getExtBlock() {
        return extBlock.copy();
    }

    private void setExtBlock(BitMask value) {
        extBlock = value.copy();
    }

    private BitMask metaBlock = new BitMask();

    /**
     * Internal use only. No exposed public nor protected members on API level.
     */
    public final BitMask getMetaBlock() {
        return metaBlock.copy();
    }

    private void setMetaBlock(BitMask value) {
        metaBlock = value.copy();
    }

    private BitMask ruleBlock = new BitMask();

    /**
     * Internal use only. No exposed public nor protected members on API level.
     */
    public final BitMask getRuleBlock() {
        return ruleBlock.copy();
    }

    private void setRuleBlock(BitMask value) {
        ruleBlock = value.copy();
    }

    private BitMask indexBlock = new BitMask();

    /**
     * Internal use only. No exposed public nor protected members on API level.
     */
    public final BitMask getIndexBlock() {
        return indexBlock.copy();
    }

    private void setIndexBlock(BitMask value) {
        indexBlock = value.copy();
    }

    private BitMask flagBlock = new BitMask();

    /**
     * Internal use only. No exposed public nor protected members on API level.
     */
    public final BitMask getFlagBlock() {
        return flagBlock.copy();
    }

    private void setFlagBlock(BitMask value) {
        flagBlock = value.copy();
    }

    /**
     * Internal use only. No exposed public nor protected members on API level.
     */
    public ProjectBlockSet(IdCounterTable generator) {
        setMetaBlock(generator.getCheckedEntry(255852593));
        setDataBlock(generator.getCheckedEntry(255852594));
        setIndexBlock(generator.getCheckedEntry(255852595));
        setHeaderBlock(generator.getCheckedEntry(255852688));
        setFlagBlock(generator.getCheckedEntry(255852631));
        setTailBlock(generator.getCheckedEntry(255852701));
        setExtBlock(generator.getCheckedEntry(255852694));
        setRuleBlock(generator.getCheckedEntry(255852615));
        setFixedBlock(generator.getCheckedEntry(255852614));
    }
}
