package fr.pcsoft.wdjava.ui.color;

public final class WDColorUtil {
	/**
	 * Convertit une couleur 0xBBGGRR (0xFFFFFFFF : transparent) en couleur Android 0xAARRGGBB.
	 */
	public static final int toAndroidColor(int couleur) {
		if (couleur == 0xFFFFFFFF) {
			return 0;
		}
		// Swaps the red and blue bytes and forces full opacity. For example, 0x0000FF gives
		// 0xFFFF0000.
		return 0xFF000000 | (couleur & 0xFF) << 16 | couleur & 0xFF00 | (couleur >> 16) & 0xFF;
	}
}
