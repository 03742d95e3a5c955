/*
 * Loads a parsed image tree from a raw resource id, a path, an InputStream or a byte array, and
 * turns it into a Bitmap through ImageDecoder.rasterize or into a PictureImage through
 * ImageDecoder.vectorize. Each public loader parses into a temporary ImageNode, converts it, then
 * calls reset in a finally block, so the tree is released even when the conversion throws. All
 * parsing goes through parseStream, where StreamDecoder builds the tree by calling attach. The
 * node itself takes one SvgRootElement as root, and every other child must be placed under a
 * ContainerShape. Missing resources, missing files and SvgException are logged and give null
 * instead of throwing.
 */
package fr.pcsoft.wdjava.ui.image.cache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.graphics.RectF;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.ResourceStreams;
import fr.pcsoft.wdjava.file.FileHelper;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Top of a parsed tree: it reports no parent, is its own root, rejects setParent and keeps the
 * single SvgRootElement in root.
 */
public class ImageNode implements ImageTreeNode {
	public static final int KIND_DEFAULT = 1;

	/**
	 * Set by attach while the tree is built and cleared by reset; while it is null, computeBounds
	 * gives an empty rect and computeSize gives null.
	 */
	private SvgRootElement root = null;
	/** Document lu par AndroidSVG */
	com.caverock.androidsvg.SVG svg = null;
	/**
	 * Cleared by reset; getName and getLabel never return null, but getVersion can.
	 */
	private String name = null, label = null, version = null;

	ImageNode() {
	}

	/**
	 * Gives null when the resource cannot be opened or parsed; reset runs even if rasterizing
	 * throws.
	 */
	public static final Bitmap loadBitmap(int resourceId, int largeur, int hauteur) {
		Bitmap resultImage = null;
		ImageNode image = null;

		image = openResource(resourceId);
		if (image != null) {
			try {
				resultImage = decodeBitmap(image, largeur, hauteur);
			} finally {
				image.reset();
			}
		}
		return resultImage;
	}

	/**
	 * A null image gives null; a Resources.NotFoundException from rasterizing reaches the caller
	 * unchanged.
	 */
	private static final Bitmap decodeBitmap(ImageNode image, int largeur, int hauteur) {
		Bitmap bitmap = null;

		try {
			bitmap = (image != null ? ImageDecoder.rasterize(image, largeur, hauteur) : null);
		} catch (Resources.NotFoundException e) {
			throw e;
		}
		return bitmap;
	}

	public static final Bitmap loadBitmap(InputStream inputStream, int largeur, int hauteur) {
		Bitmap resultImage = null;
		ImageNode image = null;

		image = parseStream(inputStream, 0);
		if (image != null) {
			try {
				resultImage = decodeBitmap(image, largeur, hauteur);
			} finally {
				image.reset();
			}
		}
		return resultImage;
	}

	public static final Bitmap loadBitmap(String pathname, int largeur, int hauteur) {
		Bitmap resultImage = null;
		ImageNode image = null;
		int resourceId = 0;

		// A resource id above zero wins over the file system, and only otherwise is the path
		// turned into a File by FileHelper. The resource overload resets its own node, so only the
		// file branch needs a finally here.
		resourceId = ResourceStreams.findResourceId(pathname);
		if (resourceId > 0) {
			try {
				resultImage = loadBitmap(resourceId, largeur, hauteur);
			} catch (Resources.NotFoundException e) {
				throw e;
			}

		} else {
			image = openFile(FileHelper.getFile(pathname));
			if (image != null) {
				try {
					resultImage = decodeBitmap(image, largeur, hauteur);
				} finally {
					image.reset();
				}
			}
		}
		return resultImage;
	}

	public static final Bitmap loadBitmap(byte[] buffer, int largeur, int hauteur) {
		Bitmap resultImage = null;
		ImageNode image = null;

		image = parseStream(new ByteArrayInputStream(buffer), 0);
		if (image != null) {
			try {
				resultImage = decodeBitmap(image, largeur, hauteur);
			} finally {
				image.reset();
			}
		}
		return resultImage;
	}

	/**
	 * Checks the start container's own id first, then walks its children in order, testing each
	 * ShapeNode's id before descending into it when it is a ContainerShape, so the first match in
	 * document order is returned. Children that are not ShapeNodes are skipped, null means no
	 * match, and a null parent starts the search at root.
	 */
	private ShapeNode findNode(ContainerShape parent, String name) {
		ShapeNode entry = null;

		if (parent == null)
			parent = this.root;
		entry = (ShapeNode) parent;
		if (!name.equals(entry.getId())) {
			for (BaseNode element : parent.getChildren()) {
				if (element instanceof ShapeNode) {
					entry = (ShapeNode) element;

					if (name.equals(entry.getId()))
						return entry;

					if (entry instanceof ContainerShape) {
						entry = findNode((ContainerShape) entry, name);
						if (entry != null)
							return entry;
					}
				}
			}

			return null;
		}

		return entry;
	}

	/**
	 * A null image or a null Picture from vectorize gives null rather than an empty PictureImage.
	 */
	private static final PictureImage decodePicture(ImageNode image) {
		PictureImage pictureImage = null;

		if (image != null) {
			Picture picture = ImageDecoder.vectorize(image);

			if (picture != null) {
				try {
					pictureImage = new PictureImage(picture);
				} catch (Resources.NotFoundException e) {
					throw e;
				}
			}
		}
		return pictureImage;
	}

	public static final PictureImage loadPicture(InputStream inputStream) {

		PictureImage resultImage = null;

		ImageNode image = parseStream(inputStream, 0);
		if (image != null) {
			try {
				resultImage = decodePicture(image);
			} finally {
				image.reset();
			}
		}

		return resultImage;
	}

	/**
	 * Same lookup order as the path version of loadBitmap: resource id first, then the file.
	 */
	public static final PictureImage loadPicture(String pathname) {
		PictureImage resultImage = null;
		int resourceId = 0;

		resourceId = ResourceStreams.findResourceId(pathname);
		if (resourceId > 0) {
			try {
				resultImage = loadPicture(resourceId);
			} catch (Resources.NotFoundException e) {
				throw e;
			}
		} else {
			ImageNode image = openFile(FileHelper.getFile(pathname));
			if (image != null) {
				try {
					resultImage = decodePicture(image);
				} finally {
					image.reset();
				}
			}
		}
		return resultImage;
	}

	public static final PictureImage loadPicture(byte[] buffer) {
		PictureImage resultImage = null;

		ImageNode image = parseStream(new ByteArrayInputStream(buffer), 0);
		if (image != null) {
			try {
				resultImage = decodePicture(image);
			} finally {
				image.reset();
			}
		}
		return resultImage;
	}

	/**
	 * Opens the raw resource through the application's Resources; a missing id is logged and gives
	 * null, while parse errors are handled inside parseStream.
	 */
	public static final ImageNode openResource(int resourceId) {
		ImageNode resultImage = null;
		InputStream ips = null;

		try {
			ips = WDAppManager.getResources().openRawResource(resourceId);
			resultImage = parseStream(ips, 0);

		} catch (Resources.NotFoundException nfe) {
			DebugLog.logError(errorMessages[0], nfe);
		}
		return resultImage;
	}

	/**
	 * Wraps the file in a buffered stream; a FileNotFoundException is logged and gives null.
	 */
	public static final ImageNode openFile(File file) {
		ImageNode resultImage = null;
		InputStream ips = null;

		try {
			ips = new BufferedInputStream(new FileInputStream(file));
			resultImage = parseStream(ips, 0);

		} catch (FileNotFoundException fnfe) {
			DebugLog.logError(errorMessages[6], fnfe);
		}
		return resultImage;
	}

	/**
	 * Every loader ends here. The decoder is released in finally whether decoding succeeds or
	 * throws; an SvgException is logged and turned into null, and other exceptions still
	 * propagate.
	 */
	public static final ImageNode parseStream(InputStream inputStream, int flags) {
		ImageNode imageNode = null;
		StreamDecoder decoder = new StreamDecoder();
		try {
			imageNode = decoder.decode(inputStream, flags);
		} catch (SvgException ie) {
			DebugLog.logError(errorMessages[1], ie);
		} finally {
			decoder.release();
		}
		return imageNode;
	}

	public static final PictureImage loadPicture(int resourceId) {
		PictureImage picture = null;
		ImageNode image = openResource(resourceId);

		if (image != null) {
			try {
				picture = decodePicture(image);
			} finally {
				image.reset();
			}
		}
		return picture;
	}

	/**
	 * Rewrites the buffer in place, XOR-ing each char with one of five keys chosen by its index
	 * modulo 5, and returns the interned result.
	 */
	private static String decodeString(char[] buffer) {
		final int j = buffer.length;
		char c;
		for (int i = 0; j > i; i++) {
			c = buffer[i];
			switch (i % 5) {
			case 0:
				c ^= 18;
				break;
			case 1:
				c ^= 84;
				break;
			case 2:
				c ^= 41;
				break;
			case 3:
				c ^= 4;
				break;
			default:
				c ^= 89;
				break;
			}
			buffer[i] = c;
		}
		return new String(buffer).intern();
	}

	/**
	 * A one-char text gets an extra XOR before decodeString runs; longer texts are passed through
	 * as a plain char copy.
	 */
	private static char[] prepareChars(String resource) {
		char[] buffer = resource.toCharArray();
		if (buffer.length == 1) {
			buffer[0] = (char) (((int) buffer[0]) ^ ((int) 0x59));
		}
		return buffer;
	}

	/**
	 * Built once when the class loads; by use, index 0 is for a missing resource, 1 a parse
	 * failure, 2 a non-root child attached to the image, 3 a parent that is not a container, 4 a
	 * second root, 5 setParent and 6 a missing file.
	 */
	private static final String[] errorMessages = { decodeString(prepareChars("")), //$NON-NLS-1$
			decodeString(prepareChars("")), //$NON-NLS-1$
			decodeString(prepareChars("")), //$NON-NLS-1$
			decodeString(prepareChars("")), //$NON-NLS-1$
			decodeString(prepareChars("")), //$NON-NLS-1$
			decodeString(prepareChars("")), //$NON-NLS-1$
			decodeString(prepareChars("")) }; //$NON-NLS-1$

	/**
	 * Prefers the root's own bounds, then computeSize, then a 512 by 512 fallback; without a root
	 * it returns an empty rect at the origin, so callers never get null.
	 */
	public final RectF computeBounds(float density) {
		RectF imageSize = null;

		if (this.root != null) {
			imageSize = this.root.getBounds();
			if (imageSize == null) {
				imageSize = computeSize(density);
				if (imageSize == null) {
					imageSize = new RectF(0, 0, 512, 512);
				}
			}
		} else {
			// Par défaut
			imageSize = new RectF(0, 0, 0, 0);
		}
		return imageSize;
	}

	/**
	 * Drops the svg document, lets the root release its subtree, then clears root and the text
	 * fields; a second call is harmless because root is checked for null first.
	 */
	@Override
	public void reset() {
		this.svg = null;
		try {
			if (this.root != null) {
				this.root.reset();
				this.root = null;
			}
		} catch (Resources.NotFoundException e) {
			throw e;
		}

		this.name = this.label = this.version = null;
	}

	/**
	 * The image node is always the top of the tree, so any attempt to give it a parent fails with
	 * SvgException.
	 */
	@Override
	public void setParent(ParentNode parent) throws SvgException {
		throw new SvgException(errorMessages[5]);
	}

	/**
	 * When node is this image, child must be an SvgRootElement and becomes root, with a debug
	 * assertion that no root was set before. Otherwise node must be a ContainerShape: the child is
	 * added to its children first and then given it as parent.
	 */
	final void attach(ImageTreeNode node, ShapeNode child) throws SvgException {
		if (node == this) {
			try {
				if (!(child instanceof SvgRootElement)) {
					throw new SvgException(errorMessages[2]);
				}
			} catch (SvgException e) {
				throw e;
			}

			DebugLog.assertTrue(this.root == null, errorMessages[4]);

			this.root = (SvgRootElement) child;
		} else {
			if (!(node instanceof ContainerShape)) {
				throw new SvgException(errorMessages[3]);
			}

			ContainerShape grp = (ContainerShape) node;

			grp.addChild(child);

			child.setParent(grp);
		}
	}

	/**
	 * Width comes from widthLength: a percent is taken of the root bounds width when bounds exist,
	 * and any other unit is resolved with density. Height uses heightLength the same way; without
	 * it the bounds ratio is kept, e.g. width 200 with bounds 400 by 300 gives height 150, or
	 * height equals width when there are no bounds. With no width the bounds are returned as they
	 * are, or null when neither exists.
	 */
	public final RectF computeSize(float density) {
		RectF imageSize = null;
		Length rleLongueur, rleHauteur;

		if (this.root != null) {
			rleLongueur = this.root.widthLength;
			rleHauteur = this.root.heightLength;
			RectF clip = this.root.getBounds();

			if (rleLongueur != null) {
				float height, width;

				// La largeur peut toujours être positionné
				if (rleLongueur.getUnit() == LengthUnit.percent && clip != null) {
					width = (rleLongueur.getValue() * clip.width()) / 100f;
				} else {
					width = rleLongueur.resolve(density);
				}

				// Si la hauteur est spécifié on la prend en compte.
				if (rleHauteur != null) {

					// La hauteur peut toujours être spécifié
					if (rleHauteur.getUnit() == LengthUnit.percent && clip != null) {
						height = (rleHauteur.getValue() * clip.height()) / 100f;
					} else {
						height = rleHauteur.resolve(density);
					}
				} else {
					// On détermine la hauteur en fonction de la longueur car
					// la hauteur n'est pas renseigné

					// On conserve le ratio
					if (clip != null) {
						height = width * clip.height() / clip.width();
					} else {
						// Sans clip on assimile au ratio 1/1
						height = width;
					}
				}

				imageSize = new RectF(0, 0, width, height);
			} else if (clip != null) {

				// Par défaut on créer la zone d'affichage d'après le crop.
				imageSize = clip;
			}
		} else {
			// Par défaut
			imageSize = null;
		}
		return imageSize;
	}

	/**
	 * Always null, since the image node is the top of the tree.
	 */
	@Override
	public ImageTreeNode getParent() {
		return null;
	}

	public final void setVersion(String version) {
		this.version = version;
	}

	/**
	 * For a path of at least two chars, drops the first char and looks up the rest as an id from
	 * the root; shorter or null paths give null.
	 */
	final BaseNode findChild(String path) {
		BaseNode elt = null;

		if (path != null && path.length() > 1 && path.startsWith("")) {//$NON-NLS-1$
			elt = findNode(null, path.substring(1));
		}
		return elt;
	}

	@Override
	public ImageNode getRoot() {
		return this;
	}

	/**
	 * Returns a non-null value even when no label was set.
	 */
	public final String getLabel() {
		try {
			return (this.label != null ? this.label : ""); //$NON-NLS-1$
		} catch (Resources.NotFoundException e) {
			throw e;
		}
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final String getVersion() {
		return this.version;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final SvgRootElement getRootElement() {
		return this.root;
	}

	/**
	 * Returns a non-null value even when no name was set.
	 */
	public final String getName() {
		try {
			return (this.name != null ? this.name : ""); //$NON-NLS-1$
		} catch (Resources.NotFoundException e) {
			throw e;
		}
	}
}
