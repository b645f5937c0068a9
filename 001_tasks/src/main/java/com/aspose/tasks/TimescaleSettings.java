/*
 * A contract for reading and replacing the top, middle and bottom timescale tiers and a timescale
 * size percentage; it sets no range for the percentage and no rule for null tiers.
 */
package com.aspose.tasks;

interface TimescaleSettings {
    TimescaleTier getBottomTimescaleTier();

    void setBottomTimescaleTier(TimescaleTier value);

    TimescaleTier getMiddleTimescaleTier();

    void setMiddleTimescaleTier(TimescaleTier value);

    int getTimescaleSizePercentage();

    void setTimescaleSizePercentage(int value);

    TimescaleTier getTopTimescaleTier();

    void setTopTimescaleTier(TimescaleTier value);
}
