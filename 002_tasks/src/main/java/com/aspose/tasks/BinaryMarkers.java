/*
 * Holds seven fixed two-byte marker sequences, each starting with 0x40, behind static getters that
 * return the shared arrays themselves, so writing into a returned array changes what every later
 * caller sees.
 */
package com.aspose.tasks;

class BinaryMarkers
{

	static byte[] getMarkerOne()
	{
		return markerOne;
	}

	static byte[] getMarkerTwo()
	{
		return markerTwo;
	}

	static byte[] getMarkerThree()
	{
		return markerThree;
	}

	static byte[] getMarkerFour()
	{
		return markerFour;
	}

	static byte[] getMarkerFive()
	{
		return markerFive;
	}

	static byte[] getMarkerSix()
	{
		return markerSix;
	}

	static byte[] getMarkerSeven()
	{
		return markerSeven;
	}

    /**
     * The references are final but the array contents remain mutable.
     */
    private static final byte[] markerOne = new byte[] {0x40, 0x0f};
    private static final byte[] markerTwo = new byte[] {0x40, 0x0d};
    private static final byte[] markerThree = new byte[] {0x40, 0x20};
    private static final byte[] markerFour = new byte[] {0x40, 0x16};
    private static final byte[] markerFive = new byte[] {0x40, 0x0c};
    private static final byte[] markerSix = new byte[] {0x40, 0x20};
    private static final byte[] markerSeven = new byte[] {0x40, 0x0b};
}
