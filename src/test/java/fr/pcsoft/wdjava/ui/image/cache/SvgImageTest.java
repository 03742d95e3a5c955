/*
 * Checks that SVG bytes become a drawable and bitmaps at the document's declared width and height,
 * or at a requested size, and that a viewBox alone gives the same size to the size reader and to
 * the recorded picture. A second test checks that an SVG container with an empty child list
 * reports no last child.
 */
package fr.pcsoft.wdjava.ui.image.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.ui.bitmap.ImageUtils;
import fr.pcsoft.wdjava.ui.image.ImageLoadOptions;
import fr.pcsoft.wdjava.ui.image.ImageLoader;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import fr.pcsoft.wdjava.core.application.WDAppManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** R33: an SVG image, parsed and rendered to a bitmap of its own size. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SvgImageTest {
	/**
	 * Before each test, the Robolectric application is set as the app context, ahead of any image
	 * call.
	 */
	@Before
	public void start() {
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
	}

	/**
	 * The image is 40x20 with a red square over x 0–20 and a blue square over x 20–40, so x=5
	 * falls on red and x=35 falls on blue.
	 */
	static final byte[] SVG = ("<svg xmlns='http://www.w3.org/2000/svg' width='40' height='20'>"
			+ "<rect width='20' height='20' fill='#ff0000'/><rect x='20' width='20' height='20' fill='#0000ff'/></svg>").getBytes();

	@Test
	public void rendersAtItsSize() {
		Drawable d = ImageLoader.createDrawable(SVG, new ImageLoadOptions());
		// The test expects 40x20 back when -1 is passed for both sizes, so the drawable's own size
		// is used.
		Bitmap b = ImageUtils.drawableToBitmap(d, -1, -1);
		assertEquals(40, b.getWidth());
		assertEquals(20, b.getHeight());
		assertEquals(Color.RED, b.getPixel(5, 10));
		assertEquals(Color.BLUE, b.getPixel(35, 10));
		// With 2 as its second argument, the reader returns width and height joined by a tab, as
		// "40\t20".
		assertEquals("40\t20", ImageUtils.readImageType(new ByteArrayInputStream(SVG), 2));
		// At 80x40 the blue half spans x 40–80, so (75, 35) lands in it.
		assertEquals(Color.BLUE, ImageNode.loadBitmap(SVG, 80, 40).getPixel(75, 35)); // scaled to the asked size
		byte[] viewBoxOnly = new String(SVG).replace("width='40' height='20'", "viewBox='0 0 40 20'").getBytes();
		assertEquals("40\t20", ImageUtils.readImageType(new ByteArrayInputStream(viewBoxOnly), 2));
		PictureImage picture = ImageNode.loadPicture(viewBoxOnly); // recorded at the viewBox's size
		assertEquals(40, picture.getIntrinsicWidth());
		assertEquals(20, picture.getIntrinsicHeight());
		// (1, 1) lies in the red square and (38, 18) in the blue one.
		Bitmap p = ImageUtils.drawableToBitmap(picture, 40, 20);
		assertEquals(Color.RED, p.getPixel(1, 1));
		assertEquals(Color.BLUE, p.getPixel(38, 18));
	}

	@Test
	public void emptyContainerHasNoLastChild() {
		SvgRootElement root = new SvgRootElement();
		root.setChildren(new ArrayList<BaseNode>());
		// An empty child list yields null, not an exception.
		assertNull(root.getLastChild());
	}
}
