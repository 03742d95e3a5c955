/*
 * Wraps a bitmap in a NinePatchDrawable with one stretchable band per axis, so the edges keep
 * their size while that band stretches. createDrawable picks each band's start and end from the
 * bitmap size or from explicit insets, according to the inset mode. buildChunk then serialises
 * them into the binary chunk NinePatchDrawable takes.
 */
package fr.pcsoft.wdjava.ui.image.drawable;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NinePatchMaker implements DrawableFactory {

	private static final String DEBUG_MESSAGE;

	// 1 : inset horizontal, 2 : inset vertical, 3 : inset personnalisé
	private int	insetMode = 2;
	private Rect insets = null;

	/**
	 * Mode 3 here gets an empty Rect, so all insets are zero and the whole bitmap stretches.
	 */
	public NinePatchMaker(int _insetMode)
	{
		insetMode = _insetMode;
		if(insetMode == 3)
			insets = new Rect();
	}

	public NinePatchMaker(Rect _insets)
	{
		insetMode = 3;
		insets = _insets;
	}

	/**
	 * Uses native byte order, matching how the platform reads the chunk's ints. The size is 84 = 4
	 * header bytes + 7 zero ints (28) + 4 div ints (16) + 9 colour ints (36).
	 */
	private static ByteBuffer buildChunk(int top, int left, int bottom, int right) {
		// Serialized nine-patch chunk of 84 bytes: header, offsets and padding, stretch divs, colors
		ByteBuffer buffer = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder());
		// Header: serialized flag, 2 X divs, 2 Y divs, 9 colors
		buffer.put((byte) 1);
		buffer.put((byte) 2);
		buffer.put((byte) 2);
		buffer.put((byte) 9);
		// Offsets and padding, all zero
		buffer.putInt(0);
		buffer.putInt(0);
		buffer.putInt(0);
		buffer.putInt(0);
		buffer.putInt(0);
		buffer.putInt(0);
		buffer.putInt(0);
		// Stretchable area along X, then along Y
		buffer.putInt(left);
		buffer.putInt(right);
		buffer.putInt(top);
		buffer.putInt(bottom);
		// No color sections
		buffer.putInt(1);
		buffer.putInt(1);
		buffer.putInt(1);
		buffer.putInt(1);
		buffer.putInt(1);
		buffer.putInt(1);
		buffer.putInt(1);
		buffer.putInt(1);
		buffer.putInt(1);
		return buffer;
	}

	@Override
	public Drawable createDrawable(Bitmap _bmp)
	{
		final int width = _bmp.getWidth();
		final int height = _bmp.getHeight();
		int top = 0;
		int left = 0;
		int bottom = height;
		int right = width;

		switch (insetMode) {
		case 1:
			// Wider than 32 leaves a centred 16-pixel band, e.g. width 100 gives left 42, right
			// 58. Narrower bitmaps stretch across their full width, and top and bottom stay 0 and
			// height.
			left = width > 32 ? (width - 16) / 2 : 0;
			right = width - left;
			break;
		default:
			DebugLog.fail(DEBUG_MESSAGE);
			// unknown mode: handled as vertical
		case 2:
			// Left is 10 when wider than 20, and the band is a centred 16 pixels in height above
			// 32: width 50, height 40 give left 10, right 40, top 12, bottom 28.
			left = width > 20 ? 10 : 0;
			top = height > 32 ? (height - 16) / 2 : 0;
			bottom = height - top;
			right = width - left;
			break;
		case 3:
			// Insets are distances from each edge, converted to end positions: 100 wide with right
			// inset 20 gives right = 80.
			top = insets.top;
			bottom = _bmp.getHeight() - insets.bottom;
			left = insets.left;
			right = _bmp.getWidth() - insets.right;
			break;
		}

		ByteBuffer chunk = buildChunk(top, left, bottom, right);
		return new NinePatchDrawable(WDAppManager.getResources(), _bmp, chunk.array(), new Rect(), null);
	}

	static
	{
		DEBUG_MESSAGE = decodeChars(toCharArrayFixed(""));
	}

	private static char[] toCharArrayFixed(String s)
	{
		char[] tmpChars = s.toCharArray();
		if(tmpChars.length == 1)
		{
			tmpChars[0] ^= 58;
		}
		return tmpChars;
	}

	private static String decodeChars(char _str[])
	{
		int xorC;
		for(int i = 0, max = _str.length;max>i;i++)
		{
			switch(i%5)
			{
			case 0:
				xorC = 120;
				break;
			case 1:
				xorC = 126;
				break;
			case 2:
				xorC = 70;
				break;
			case 3:
				xorC = 26;
				break;
			default:
				xorC = 58;
				break;
			}
			_str[i]^=xorC;
		}
		return new String(_str).intern();
	}
}
