package fr.pcsoft.wdjava.ui.bitmap;

/**
 * Formats d'image reconnus par leur en-tête
 */
public enum ImageFormat {
	PNG("image/png", 0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A),
	JPEG("image/jpeg", 0xFF, 0xD8, 0xFF),
	GIF("image/gif", 'G', 'I', 'F', '8'),
	BMP("image/bmp", 'B', 'M');

	private final String mimeType;
	private final int[] header;

	ImageFormat(String mimeType, int... header) {
		this.mimeType = mimeType;
		this.header = header;
	}

	/**
	 * Nombre d'octets d'en-tête à lire pour reconnaître un format.
	 */
	public static int getHeaderSize() {
		// Length of the longest header, PNG's 8 bytes; reading fewer would never match PNG, since
		// matches rejects input shorter than the header.
		return 8;
	}

	/**
	 * Indique si les premiers octets fournis sont l'en-tête de ce format.
	 */
	public boolean matches(byte[] bytes) {
		if (bytes.length < header.length) {
			return false;
		}
		for (int i = 0; i < header.length; i++) {
			// The 0xFF mask turns the signed byte into 0 to 255, so it can equal header values
			// such as 0xFF or 0x89.
			if ((bytes[i] & 0xFF) != header[i]) {
				return false;
			}
		}
		return true;
	}

	public String getMimeType() {
		return mimeType;
	}
}
