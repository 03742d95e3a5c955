/*
 * Packs an image type code and a rotation code into one int and unpacks them again, with no shared
 * state. combineFlags puts the type in the low bits and the rotation in bits 0x10000 to 0x80000.
 * toTypeCode and toRotationCode read those two parts back out. extractByte and setByteAt read or
 * write one byte of a long, at a bit offset such as the SHIFT_BYTE constants.
 */
package fr.pcsoft.wdjava.ui.image;

/**
 * Codage des indicateurs de type et de rotation
 */
public class ImageModeFlags
{
	public static final int SHIFT_BYTE_0 = 0;

	public static final int SHIFT_BYTE_1 = 8;
	public static final int SHIFT_BYTE_2 = 16;
	public static final int SHIFT_BYTE_3 = 24;
	public static final int SHIFT_BYTE_4 = 32;
	public static final int SHIFT_BYTE_5 = 40;

	/**
	 * Shifts right and keeps the low 8 bits, so extractByte(0x1234, SHIFT_BYTE_1) gives 0x12; the
	 * cast makes values above 0x7F negative.
	 */
	public static byte extractByte( final long value, final int bytePosition )
	{
		return (byte) ((value >> bytePosition) & 0x00ff);
	}

	/**
	 * Masks are tested from largest to smallest so that a code matches itself before any code
	 * whose bits it contains: 0x7 also satisfies the 0x6, 0x5 and 0x3 tests, so it must be checked
	 * first. 0x4 fails every earlier test and yields 'M'.
	 */
	public static int toTypeCode( int typeIndicator )
	{
		int result;

		     if( (0xFFFF & typeIndicator & 0xA) == 0xA ) {result = 0xA;}
		else if( (0xFFFF & typeIndicator & 0x9) == 0x9 ) {result = 0x9;}
		else if( (0xFFFF & typeIndicator & 0x8) == 0x8 ) {result = 0x8;}
		else if( (0xFFFF & typeIndicator & 0x7) == 0x7 ) {result = 0x7;}
		else if( (0xFFFF & typeIndicator & 0x6) == 0x6 ) {result = 'H';}
		else if( (0xFFFF & typeIndicator & 0x5) == 0x5 ) {result = 0x5;}
		else if( (0xFFFF & typeIndicator & 0x4) == 0x4 ) {result = 'M';}
		else if( (0xFFFF & typeIndicator & 0x3) == 0x3 ) {result = 'E';}
		else if( (0xFFFF & typeIndicator & 0x2) == 0x2 ) {result = 'C';}
		else                                             {result = 'N';}

		return result;
	}

	/**
	 * Inverse of toTypeCode and toRotationCode. For example, ('M', 4) gives 0x4 | 0x10000 |
	 * 0x40000, which decodes back to 'M' and 4.
	 */
	public static int combineFlags( int expansionType, int rotation )
	{
		int result;

		switch( expansionType )
		{
		case 0xA: result = 0xA;break;
		case 0x9: result = 0x9;break;
		case 0x8: result = 0x8;break;
		case 0x7: result = 0x7;break;
		case 'H': result = 0x6;break;
		case 0x5: result = 0x5;break;
		case 'M': result = 0x4;break;
		case 'E': result = 0x3;break;
		case 'C': result = 0x2;break;
		default:  result = 0x1;
		}

		switch( rotation )
		{
		case 1: result = result | 0x40000;break;
		case 2: result = result | 0x80000;break;
		case 3: result = result | 0x10000;break;
		case 4: result = result | 0x10000 | 0x40000;break;
		case 5: result = result | 0x10000 | 0x80000;break;
		case 6: result = result | 0x20000;break;
		case 7: result = result | 0x20000 | 0x40000;break;
		case 8: result = result | 0x20000 | 0x80000;break;
		}

		return result;
	}

	/**
	 * Result is 3*base plus an offset. The base is 1 for 0x10000, 2 for 0x20000, otherwise 0, and
	 * 0x10000 wins if both are set. The offset is 1 for 0x40000, 2 for 0x80000, otherwise 0. For
	 * example, 0x20000|0x80000 gives 8.
	 */
	public static int toRotationCode( int typeIndicator )
	{
		int result;
		int rotationBaseHolder;

		   if( (0xFFFFF & (typeIndicator & 0xF0000) & 0x10000) == 0x10000 ) {rotationBaseHolder = 1;}
		else if( (0xFFFFF & (typeIndicator & 0xF0000) & 0x20000) == 0x20000 ) {rotationBaseHolder = 2;}
		else                                                                  {rotationBaseHolder = 0;}

		   if( (0xFFFFF & (typeIndicator & 0xF0000) & 0x40000) == 0x40000 )
		   {
			   switch(rotationBaseHolder)
			   {
			   case 2: result = 7; break;
			   case 0: result = 1; break;
			   default: result = 4; break;
			   }
		   }
		else if( (0xFFFFF & (typeIndicator & 0xF0000) & 0x80000) == 0x80000 )
		{
			   switch(rotationBaseHolder)
			   {
			   case 2: result = 8; break;
			   case 0: result = 2; break;
			   default: result = 5; break;
			   }
		}
		else
		{
			switch(rotationBaseHolder)
			{
			   case 2: result = 6; break;
			   case 0: result = 0; break;
			   default: result = 3; break;
			}
		}
		return result;
	}

	public static final long getVersion()
	{
		return 1100820250625L;
	}

	public static final long setByteAt( final long in, final int bytePosition, final byte value )
	{
	    // Clears the 8 target bits, then ORs the value masked to 0..255 so that a negative byte
	    // cannot sign-extend. For example, setByteAt(0x1234, 8, (byte)0xAB) gives 0xAB34.
	    return (in & (~(0x00FFL << bytePosition))) | (((long) (value & 0x00FF)) << bytePosition);
	}

	public static String identity( String input )
    {
        return input;
    }
}
