/*
 * Builds a StateListDrawable from one bitmap cut into equal-width vertical slices laid side by
 * side. Each slice is wrapped by an optional decorator factory or a plain BitmapDrawable, and the
 * first four become the normal, pressed, disabled and focused states.
 */
package fr.pcsoft.wdjava.ui.image.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.debug.DebugLog;

public class SliceStateDrawableFactory implements DrawableFactory {
	/**
	 * Replaced by either constructor; createDrawable asserts that it is above 1.
	 */
	private int sliceCount = 5;
	/**
	 * When null, slices become plain BitmapDrawables using the application resources.
	 */
	private DrawableFactory decorator = null;
	private static final String assertMessage = decodeString(prepareChars("")); //$NON-NLS-1$
	
	public SliceStateDrawableFactory(int count) {
		this.sliceCount = count;
	}

	public SliceStateDrawableFactory(int count, DrawableFactory decorator) {
		this(count);
		this.decorator = decorator;
	}

	/**
	 * XORs each char in place with one of five keys picked by its index modulo 5, then returns the
	 * interned string.
	 */
	private static String decodeString(char[] buffer) {
		final int j = buffer.length;
		char c;
		for (int i = 0; j > i; i++) {
			c = buffer[i];
			switch (i % 5) {
			case 0:
				c ^= 68;
				break;
			case 1:
				c ^= 100;
				break;
			case 2:
				c ^= 56;
				break;
			case 3:
				c ^= 66;
				break;
			default:
				c ^= 66;
				break;
			}
			buffer[i] = c;
		}
		return new String(buffer).intern();
	}

	private static char[] prepareChars(String resource) {
		char[] buffer = resource.toCharArray();
		if (buffer.length == 1) {
			buffer[0] = (char) (((int) buffer[0]) ^ ((int) 0x42));
		}
		return buffer;
	}

	@Override
	public Drawable createDrawable(Bitmap imageSource) {

		StateListDrawable states = new StateListDrawable();
		Bitmap currentBitmap = null;
		Drawable currentDrawable = null;
		DebugLog.assertTrue(sliceCount>1, assertMessage);
		// Integer division: a 503-pixel-wide source with 5 slices gives 100-pixel slices at x 0,
		// 100, 200, 300 and 400, and the 3 leftover columns are never used.
		int sliceWidth = imageSource.getWidth()/sliceCount;
		
		Resources resources = WDAppManager.getResources();
		for (int sliceIndex = 0; sliceIndex < sliceCount; sliceIndex++) {
			currentBitmap = Bitmap.createBitmap(imageSource, sliceIndex * sliceWidth, 0,
					sliceWidth, imageSource.getHeight());
			
			if (this.decorator != null) {
				currentDrawable = this.decorator.createDrawable(currentBitmap);
			} else {
				currentDrawable = new BitmapDrawable(resources, currentBitmap);
			}
			
			// StateListDrawable picks the first matching entry, so the order matters: pressed and
			// focused together shows slice 1, focused alone shows slice 3, and any disabled state
			// shows slice 2. Slices from index 4 on are cut but never added.
			switch (sliceIndex) {
			case 0: // Etat non selectionné, non focus et activé				
				states.addState(new int[] { -android.R.attr.state_pressed,
						-android.R.attr.state_focused,
						android.R.attr.state_enabled }, currentDrawable);
				break;
			case 1: // Etat pressed
					states.addState(new int[] { android.R.attr.state_pressed,
							android.R.attr.state_enabled }, currentDrawable);
				break;
				
			case 2: 
				states.addState(new int[] { -android.R.attr.state_enabled }, currentDrawable);
				break;
				
			case 3:
					states.addState(new int[] { android.R.attr.state_focused,
						android.R.attr.state_enabled }, currentDrawable);
				break;
				
			}
		}
		return states;
	}
}
