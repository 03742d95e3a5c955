package fr.pcsoft.wdjava.ui.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.BriveTro.dictionnaire_francais_wolof.R;

import fr.pcsoft.wdjava.core.ressources.ResourceStreams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import fr.pcsoft.wdjava.core.application.WDAppManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** R31: images loaded by name, from a file (through a load task and the cache) and from bytes, scaled to a target size. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {
	@Before
	public void start() {
		// Set before each test, so loads resolve through the test application.
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
	}

	/**
	 * The pixels stay transparent; only the encoded size matters.
	 */
	static byte[] png(int w, int h) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	static Bitmap bitmap(Object drawable) {
		return ((BitmapDrawable) drawable).getBitmap();
	}

	@Test
	public void loadsByNameFileAndBytes() throws Exception {
		// The name must be registered against its resource before it can be loaded by name.
		ResourceStreams.registerResource("langue_1.png", R.drawable.langue_1, null);
		assertEquals(true, ImageLoader.loadDrawable("langue_1.png") instanceof BitmapDrawable);

		File f = File.createTempFile("image", ".png");
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(png(64, 64));
		}
		ImageLoadOptions options = new ImageLoadOptions();
		options.setTargetSize(16, 16, false); // the task asks for the size when it starts
		// The 64x64 file comes back 16 pixels wide.
		assertEquals(16, bitmap(new PathImageLoadTask(f.getPath(), options).loadDrawable()).getWidth());
		// No options: full size.
		Bitmap full = bitmap(ImageLoader.loadDrawable(f.getPath()));
		assertEquals(64, full.getWidth());
		// The second load returns the same Bitmap object rather than decoding the file again.
		assertSame(full, bitmap(ImageLoader.loadDrawable(f.getPath())));

		// A tall image against a wide target: its height decides the reduction
		options = new ImageLoadOptions();
		// For a 10x100 image, the factors are 200/10 = 20 and 50/100 = 0.5. The smaller one is
		// used, giving 5x50.
		options.setTargetSize(200, 50, true);
		Bitmap fromBytes = bitmap(new ByteArrayImageLoadTask(png(10, 100), options).loadDrawable());
		assertEquals(50, fromBytes.getHeight());
	}
}
