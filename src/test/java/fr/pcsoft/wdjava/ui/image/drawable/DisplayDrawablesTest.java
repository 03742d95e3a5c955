/*
 * Builds drawables from small bitmaps and checks the pixels or frame timings they produce. The
 * three cases are a nine-patch made from a 3x3 bitmap, a state list cut from a horizontal strip,
 * and a ping-pong copy of a three-frame animation.
 */
package fr.pcsoft.wdjava.ui.image.drawable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.core.application.WDAppManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** R32: a nine-patch and a state strip built from a bitmap; ping-pong frames keep their durations. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DisplayDrawablesTest {
	@Before
	public void start() {
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
	}

	@Test
	public void ninePatchStretchesOnlyItsCentre() {
		Bitmap src = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
		src.eraseColor(Color.RED);
		src.setPixel(1, 1, Color.BLUE);
		// With Rect(1, 1, 1, 1), the 3x3 source keeps a one-pixel red border around its blue
		// centre. Drawn at 30x30, x=0 stays red, x=3 is already blue and the corner (29, 29) is
		// red, so only the centre stretched.
		Drawable d = new NinePatchMaker(new Rect(1, 1, 1, 1)).createDrawable(src);
		Bitmap out = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
		d.setBounds(0, 0, 30, 30);
		d.draw(new Canvas(out));
		assertEquals(Color.RED, out.getPixel(0, 15));
		assertEquals(Color.BLUE, out.getPixel(3, 15));
		assertEquals(Color.RED, out.getPixel(29, 29));
	}

	@Test
	public void stateStripGivesOneSlicePerState() {
		int[] colours = { Color.RED, Color.GREEN, Color.GRAY, Color.BLUE };
		Bitmap strip = Bitmap.createBitmap(8, 2, Bitmap.Config.ARGB_8888);
		// Colour index x/2 splits the 8-pixel strip into four 2-pixel slices: x 0–1 red, 2–3
		// green, 4–5 gray, 6–7 blue.
		for (int x = 0; x < 8; x++)
			for (int y = 0; y < 2; y++)
				strip.setPixel(x, y, colours[x / 2]);
		Drawable states = new SliceStateDrawableFactory(4).createDrawable(strip);
		// Enabled picks slice 0, pressed plus enabled picks slice 1, the empty set picks slice 2,
		// and focused plus enabled picks slice 3. Pixel (1, 1) lies inside every 2x2 slice.
		int[][] set = { { android.R.attr.state_enabled }, { android.R.attr.state_pressed, android.R.attr.state_enabled }, {},
				{ android.R.attr.state_focused, android.R.attr.state_enabled } };
		for (int i = 0; i < 4; i++) {
			states.setState(set[i]);
			assertEquals(colours[i], ((BitmapDrawable) states.getCurrent()).getBitmap().getPixel(1, 1));
		}
	}

	@Test
	public void pingPongCopyKeepsEachFrameDuration() {
		AnimationDrawable a = new AnimationDrawable();
		// The frames get durations 10, 20 and 30.
		for (int i = 1; i <= 3; i++)
			a.addFrame(new ColorDrawable(i), i * 10);
		// With these arguments, the copy plays the frames backwards and then forwards, sharing the
		// turning frame, so five durations read 30, 20, 10, 20, 30.
		PingPongAnimationDrawable p = PingPongAnimationDrawable.copyFrames(a, true, -1, true, true);
		int[] durations = new int[p.getNumberOfFrames()];
		for (int i = 0; i < durations.length; i++)
			durations[i] = p.getDuration(i);
		assertArrayEquals(new int[] { 30, 20, 10, 20, 30 }, durations);
	}
}
