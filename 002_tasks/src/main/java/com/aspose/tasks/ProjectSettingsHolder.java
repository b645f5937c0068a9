/*
 * Holds twelve BitMask2 values read from an IdEntryTable in the constructor, each looked up by a
 * fixed numeric key through getEntryChecked. The setters store value.copy() and the getters return
 * copy(). Neither the table nor any caller is handed the stored instances themselves.
 */
package com.aspose.tasks;

final class ProjectSettingsHolder {

    /**
     * Each field starts as a new BitMask2 and is replaced during construction. After the
     * constructor, all twelve hold values taken from the table.
     */
    private BitMask2 flagsA = new BitMask2();
    private BitMask2 flagsB = new BitMask2();
    private BitMask2 flagsC = new BitMask2();
    private BitMask2 flagsD = new BitMask2();
    private BitMask2 flagsE = new BitMask2();
    private BitMask2 flagsF = new BitMask2();
    private BitMask2 flagsG = new BitMask2();
    private BitMask2 flagsH = new BitMask2();
    private BitMask2 flagsI = new BitMask2();
    private BitMask2 flagsJ = new BitMask2();
    private BitMask2 flagsK = new BitMask2();
    private BitMask2 flagsL = new BitMask2();

    /**
     * The keys are read in a fixed order that does not follow the field letters; for example,
     * 255852593 goes to flagsE and 255852688 to flagsA. The setters are private and are only
     * called here, so the masks do not change after construction.
     */
    public ProjectSettingsHolder(IdEntryTable tagMap) {
        setFlagsE(tagMap.getEntryChecked(255852593));
        setFlagsB(tagMap.getEntryChecked(255852594));
        setFlagsG(tagMap.getEntryChecked(255852595));
        setFlagsA(tagMap.getEntryChecked(255852688));
        setFlagsH(tagMap.getEntryChecked(255852631));
        setFlagsK(tagMap.getEntryChecked(255852701));
        setFlagsD(tagMap.getEntryChecked(255852694));
        setFlagsF(tagMap.getEntryChecked(255852615));
        setFlagsL(tagMap.getEntryChecked(255852614));
        setFlagsJ(tagMap.getEntryChecked(255852585));
        setFlagsI(tagMap.getEntryChecked(255852586));
        setFlagsC(tagMap.getEntryChecked(255852584));
    }

    /**
     * Returns the result of copy() instead of the stored field, and every getter below works the
     * same way.
     */
    public final BitMask2 getFlagsA() {
        return flagsA.copy();
    }

    /**
     * Stores a copy so the table's entry and this field are separate instances, as every setter
     * here does.
     */
    private void setFlagsA(BitMask2 value) {
        this.flagsA = value.copy();
    }

    public final BitMask2 getFlagsB() {
        return flagsB.copy();
    }

    private void setFlagsB(BitMask2 value) {
        this.flagsB = value.copy();
    }

    public final BitMask2 getFlagsC() {
        return flagsC.copy();
    }

    private void setFlagsC(BitMask2 value) {
        this.flagsC = value.copy();
    }

    public final BitMask2 getFlagsD() {
        return flagsD.copy();
    }

    private void setFlagsD(BitMask2 value) {
        this.flagsD = value.copy();
    }

    public final BitMask2 getFlagsE() {
        return flagsE.copy();
    }

    private void setFlagsE(BitMask2 value) {
        this.flagsE = value.copy();
    }

    public final BitMask2 getFlagsF() {
        return flagsF.copy();
    }

    private void setFlagsF(BitMask2 value) {
        this.flagsF = value.copy();
    }

    public final BitMask2 getFlagsG() {
        return flagsG.copy();
    }

    private void setFlagsG(BitMask2 value) {
        this.flagsG = value.copy();
    }

    public final BitMask2 getFlagsH() {
        return flagsH.copy();
    }

    private void setFlagsH(BitMask2 value) {
        this.flagsH = value.copy();
    }

    public final BitMask2 getFlagsI() {
        return flagsI.copy();
    }

    private void setFlagsI(BitMask2 value) {
        this.flagsI = value.copy();
    }

    public final BitMask2 getFlagsJ() {
        return flagsJ.copy();
    }

    private void setFlagsJ(BitMask2 value) {
        this.flagsJ = value.copy();
    }

    public final BitMask2 getFlagsK() {
        return flagsK.copy();
    }

    private void setFlagsK(BitMask2 value) {
        this.flagsK = value.copy();
    }

    public final BitMask2 getFlagsL() {
        return flagsL.copy();
    }

    private void setFlagsL(BitMask2 value) {
        this.flagsL = value.copy();
    }
}
