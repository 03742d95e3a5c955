/*
 * Runnable that decodes an image file, rotates it by the given angle and overwrites the same path.
 * The file is saved as PNG when its read type is PNG and as JPEG otherwise, at quality 100.
 */
package fr.pcsoft.wdjava.ui.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Rotation d'un fichier image : l'image est relue, tournée, puis réécrite dans son format.
 */
final class FileRotator implements Runnable {
	private final String path;
	private final int angle;

	FileRotator(String path, int angle) {
		this.path = path;
		this.angle = angle;
	}

	@Override
	public void run() {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		// A missing or undecodable file leaves the path untouched.
		if (bitmap == null) {
			return;
		}
		bitmap = ImageUtils.rotateBitmap(bitmap, angle, Integer.MIN_VALUE, Integer.MIN_VALUE, 0);
		Bitmap.CompressFormat format = ImageFormat.PNG.toString().equals(ImageUtils.readImageType(path, 1))
				? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
		// Write errors are logged with the path, not thrown, since run cannot throw checked
		// exceptions.
		try (OutputStream out = new FileOutputStream(path)) {
			bitmap.compress(format, 100, out);
		} catch (IOException e) {
			DebugLog.logError(path, e);
		}
	}
}
