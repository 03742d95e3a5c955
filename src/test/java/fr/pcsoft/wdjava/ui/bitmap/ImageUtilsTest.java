/*
 * Builds a 2×1 bitmap, red then blue, flips it and rotates it through ImageUtils, and sniffs the
 * type of its PNG and JPEG encodings from the raw bytes. The native graphics mode gives real pixel
 * reads and real compression.
 */
package fr.pcsoft.wdjava.ui.bitmap;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** R34: a flip, a rotation, and the type sniffed from a PNG and a JPEG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUtilsTest {
	/**
	 * Compresses at quality 90 into memory and passes the bytes to readImageType; the option picks
	 * what it returns.
	 */
	static String type(Bitmap b, Bitmap.CompressFormat f, int option) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		b.compress(f, 90, out);
		return ImageUtils.readImageType(new ByteArrayInputStream(out.toByteArray()), option);
	}

	@Test
	public void flipsRotatesAndSniffs() {
		Bitmap b = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
		b.setPixel(0, 0, Color.RED);
		b.setPixel(1, 0, Color.BLUE);
		assertEquals(Color.BLUE, ImageUtils.flipHorizontal(b).getPixel(0, 0)); // mirrored left to right
		// The 2×1 image becomes 1×2, with red above blue.
		Bitmap r = ImageUtils.rotateBitmap(b, 90, 0, 0, 0);
		assertEquals(1, r.getWidth());
		assertEquals(Color.RED, r.getPixel(0, 0));
		assertEquals(Color.BLUE, r.getPixel(0, 1));
		assertEquals("PNG", type(b, Bitmap.CompressFormat.PNG, 1));
		assertEquals("JPEG", type(b, Bitmap.CompressFormat.JPEG, 1));
		// Option 2 gives width and height separated by a tab, here 2 and 1.
		assertEquals("2\t1", type(b, Bitmap.CompressFormat.PNG, 2)); // size only
	}
}
