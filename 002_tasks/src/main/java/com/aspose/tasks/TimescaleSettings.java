package com.aspose.tasks;

interface TimescaleSettings
{
	/** 
	 Gets or sets the grid timescale tiers
	*/
	TimescaleTier getBottomTimescaleTier();
	void setBottomTimescaleTier(TimescaleTier value);

	/** 
	 Gets or sets the grid timescale tiers
	*/
	TimescaleTier getMiddleTimescaleTier();
	void setMiddleTimescaleTier(TimescaleTier value);

	/** 
	 Gets or sets the proportion of the width of the timescaled task bar cell to be used for the timescale.
	*/
	int getTimescaleSizePercentage();
	void setTimescaleSizePercentage(int value);

	/** 
	 Gets or sets the grid timescale tiers
	*/
	TimescaleTier getTopTimescaleTier();
	void setTopTimescaleTier(TimescaleTier value);
}
