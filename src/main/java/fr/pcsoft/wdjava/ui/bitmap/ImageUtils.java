/*
 * Static helpers for Android screen and bitmap work. They convert between dp and pixels with the
 * system density, and read or request screen orientation and rotation. They build flipped,
 * rotated, scaled, fitted or tiled copies of bitmaps, measure text in a TextView, and read an
 * image's format and size from a stream or file path. The flip and rotate entry points fill a
 * fresh Matrix through preFlip and preRotate, which report whether they changed it, so applyMatrix
 * runs only when needed and the input bitmap comes back untouched otherwise. Density values and
 * the string table are computed once at class load and shared by the methods.
 */
package fr.pcsoft.wdjava.ui.bitmap;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.annotation.AndroidVersion;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.util.AsyncTaskBase;
import fr.pcsoft.wdjava.core.util.DeviceInfo;
import fr.pcsoft.wdjava.core.util.DeviceType;
import fr.pcsoft.wdjava.core.util.FileCopier;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.device.screen.ScreenInfo;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileHelper;
import fr.pcsoft.wdjava.ui.activite.ActivityProvider;
import fr.pcsoft.wdjava.ui.champs.TextValueField;
import fr.pcsoft.wdjava.ui.champs.image.ImageField;
import fr.pcsoft.wdjava.ui.dessin.draw.DrawingSurface;
import fr.pcsoft.wdjava.ui.image.MarkLimitInputStream;
import fr.pcsoft.wdjava.ui.image.cache.ImageNode;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class ImageUtils {
	/**
	 * Flip codes read by preFlip and flipBitmap: FLIP_HORIZONTAL 1, FLIP_VERTICAL 2, and
	 * ROTATE_180 3, which is also the flip code for a central symmetry.
	 */
	public static final int FLIP_VERTICAL = 2;

	/**
	 * Fit modes read by fitBitmap: SCALE_TILE 4, SCALE_FIT 5, SCALE_FIT_CENTER 6 and SCALE_MAX 7.
	 * SCALE_ASPECT_MAX shares the value 7, so fitBitmap handles it exactly like SCALE_MAX.
	 */
	public static final int SCALE_FIT_CENTER = 6;

	public static final int SCALE_MAX = 7;
	public static final int PATTERN_DIAGONAL_DOWN = 4;
	public static final int PATTERN_CROSS = 4;
	public static final int PATTERN_HORIZONTAL = 1;

	public static final int FLIP_HORIZONTAL = 1;
	public static final int ROTATE_90 = 1;
	public static final int ROTATE_180 = 3;
	public static final int SCALE_FIT = 5;
	public static final int TILE_MODE = 2;

	public static final int NO_ROTATION = 0;
	public static final int SCALE_ASPECT_MAX = 7;
	public static final int PATTERN_VERTICAL = 1;
	public static final int SCALE_TILE = 4;
	/**
	 * Each literal goes through prepareChars and then decodeString once, at class load. Methods
	 * index this table for reflection names (a class and a field, a Display method), the
	 * RandomAccessFile mode, a MIME prefix and debug messages, so the entry order must stay
	 * aligned with those indexes.
	 */
	private static final String[] encodedStrings = { decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")) };

	/**
	 * Read once from Resources.getSystem(), so a later density change in the current configuration
	 * is not seen. It drives toPixels, fromPixels and getBaseDpi.
	 */
	public final static float DENSITY = Resources.getSystem().getDisplayMetrics().density;

	/**
	 * Scaled density, which also carries the user's font scale; it is read only by toPointsDouble.
	 */
	public final static float SCALED_DENSITY = Resources.getSystem().getDisplayMetrics().scaledDensity;

	/**
	 * Static initializers run in text order, so DENSITY must stay above this line. If it were
	 * declared later, toPixels would see 0.0f, which differs from 1, and every slop value would
	 * become 0.
	 */
	public final static int TOUCH_SLOP = toPixels(ViewConfiguration.getTouchSlop());

	public static boolean enabled = true;

	/**
	 * Reflection reads a static int field of a class named in the string table and treats the
	 * value as a dimension resource id, which is resolved in pixels from system resources. If the
	 * class or field is missing, or any step throws, a failure is logged and 25 raw pixels are
	 * returned, not scaled by density.
	 */
	public static final int getStatusBarHeight() {
		try {
			final Field f = Class.forName(encodedStrings[11]).getField(encodedStrings[9]);
			if (f != null) {
				f.setAccessible(true);
				// getInt(null) reads a static field; an instance field would throw here and end in
				// the catch.
				return Resources.getSystem().getDimensionPixelSize(f.getInt(null));
			}
		} catch (Exception e) {
			DebugLog.fail(encodedStrings[10]);
		}

		// Valeur par défaut si la dimension n'a pas pu être lue
		return 25;
	}

	/**
	 * The dp value is multiplied by the system density and rounded down. For example, 5 at density
	 * 1.5 gives 7.5, which floors to 7. A density of exactly 1 skips the float math.
	 */
	public final static int toPixels(int pValue) {
		return DENSITY != 1.0f ? (int) Math.floor(pValue * DENSITY) : pValue;
	}

	/**
	 * Permet de retourner le mode d'orientation de l'écran courant
	 * 
	 * @param pActivity
	 *            courant
	 * @return une des valeurs: {@link Configuration#ORIENTATION_LANDSCAPE}, {@link Configuration#ORIENTATION_PORTRAIT}
	 */
	public static final int getScreenOrientation(final Activity pActivity) {
		int vModeOrientation = pActivity.getResources().getConfiguration().orientation;
		// The configuration value is replaced only when it is undefined. The display size is then
		// compared, and because the test is strictly less-than, a square display counts as
		// landscape.
		if (vModeOrientation == Configuration.ORIENTATION_UNDEFINED) {
			Display vDisplay = pActivity.getWindowManager().getDefaultDisplay();
			// La taille de l'affichage suit déjà sa rotation
			vModeOrientation = vDisplay.getWidth() < vDisplay.getHeight() ? Configuration.ORIENTATION_PORTRAIT
					: Configuration.ORIENTATION_LANDSCAPE;
		}
		return vModeOrientation;
	}

	/**
	 * Permet d'affecter à l'écran courant le mode d'orientation demandé
	 * 
	 * @param pActivity
	 *            courant
	 * @param pScreenOrientation
	 *            Mode d'orientation souhaité. Doit être une des valeurs: {@link Configuration#ORIENTATION_LANDSCAPE}, {@link Configuration#ORIENTATION_PORTRAIT}
	 * @return une des valeurs: {@link Configuration#ORIENTATION_LANDSCAPE}, {@link Configuration#ORIENTATION_PORTRAIT}
	 */
	public static final int setScreenOrientation(final Activity pActivity, final int pScreenOrientation) {
		// Any value other than landscape, including undefined, requests portrait. The return value
		// is read again through getScreenOrientation rather than echoing the request.
		if (pScreenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			pActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			pActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		return getScreenOrientation(pActivity);
	}

	/**
	 * Stamps the given density on the new bitmap, so the copies made by fitBitmap and makeMutable
	 * keep the density of their source.
	 */
	public static final Bitmap createBitmap(final int pWidth, final int pHeight, final Bitmap.Config pConfig, final int pDensity) {
		final Bitmap vBitmap = Bitmap.createBitmap(pWidth, pHeight, pConfig);
		vBitmap.setDensity(pDensity);
		return vBitmap;
	}

	public static Bitmap rotate180(final Bitmap pBitmap) {
		if (pBitmap != null) {
			final Matrix matrix = new Matrix();
			// For a non-zero size the central symmetry always yields a matrix. A zero width or
			// height returns the input itself, and null returns null.
			return preFlip(matrix, ROTATE_180, pBitmap.getWidth(), pBitmap.getHeight()) ? applyMatrix(pBitmap, matrix) : pBitmap;
		}
		return null;
	}

	public static Bitmap rotateBitmap(final Bitmap pBitmap, final double pAngleRotation, final int pOriginX, final int pOriginY, final int pCenterMode) {
		// Integer.MIN_VALUE on either axis means the bitmap's centre on that axis; a 200x100
		// bitmap with both sentinels turns around (100, 50). The result is sized to the bounds of
		// the rotated image, so a 90 degree turn of 200x100 gives 100x200.
		int x = pOriginX == Integer.MIN_VALUE ? (pBitmap.getWidth() / 2) : pOriginX;
		int y = pOriginY == Integer.MIN_VALUE ? (pBitmap.getHeight() / 2) : pOriginY;
		final Matrix matrix = new Matrix();
		return preRotate(matrix, pAngleRotation, x, y) ? applyMatrix(pBitmap, matrix) : pBitmap;
	}

	public static Bitmap applyTransform(final Bitmap pBitmap, final int pTransform) {
		Bitmap vResult = pBitmap;
		switch (pTransform) {
			case 2:
				vResult = passBitmap(pBitmap);
				break;
			case ROTATE_180: {
				vResult = keepBitmap(pBitmap);
				break;
			}
		}
		return vResult;
	}

	public static Bitmap transformBitmap(final Bitmap pBitmap, final int pFlip, final double pAngleRotation) {
		if (pBitmap != null) {
			final Matrix matrix = new Matrix();
			boolean hasMatrix = preFlip(matrix, FLIP_VERTICAL, pBitmap.getWidth(), pBitmap.getHeight());
			// preRotate sits on the left of the || so it is always evaluated. With the operands
			// swapped, a successful flip would short-circuit the call and the rotation would never
			// reach the matrix.
			hasMatrix = preRotate(matrix, pAngleRotation, 0, 0) || hasMatrix;
			return hasMatrix ? applyMatrix(pBitmap, matrix) : pBitmap;
		}
		return null;

	}

	public static Bitmap scaleBitmap(final Bitmap pBitmap, final int pWidth, final int pHeight) {
		// A negative width or height keeps the source dimension; (-1, 50) on a 200x100 bitmap
		// gives 200x50. Scaling is unfiltered.
		int w = pWidth < 0 ? pBitmap.getWidth() : pWidth;
		int h = pHeight < 0 ? pBitmap.getHeight() : pHeight;
		return Bitmap.createScaledBitmap(pBitmap, w, h, false);
	}

	public static Bitmap fitBitmap(final Bitmap pBitmap, final int pWidth, final int pHeight, final int pFitMode, final boolean pAutoMirror) {
		Bitmap vResultBitmap = null;
		// Tile mode fills the whole pWidth x pHeight target with the bitmap repeated from the
		// top-left corner and never scales it.
		if (pFitMode == SCALE_TILE) {
			vResultBitmap = createBitmap(pWidth, pHeight, pBitmap.getConfig(), pBitmap.getDensity());
			final Paint vPaint = new Paint();
			final BitmapShader vBitmapShader = new BitmapShader(pBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			vPaint.setShader(vBitmapShader);
			new Canvas(vResultBitmap).drawPaint(vPaint);
		} else {
			int vDrawX = 0;
			int vDrawY = 0;
			int vDrawWidth = pWidth;
			int vDrawHeight = pHeight;
			int vResultWidth = pWidth;
			int vResultHeight = pHeight;
			// Per-axis factors; fitting 400x200 into 100x100 gives 0.25 across and 0.5 down.
			final double vFactorX = (double) vDrawWidth / pBitmap.getWidth();
			final double vFactorY = (double) vDrawHeight / pBitmap.getHeight();
			double vFactor;
			switch (pFitMode) {
				// The smaller factor keeps the whole image; 400x200 becomes 100x50, and the result
				// bitmap is cropped to that size with no padding.
				case SCALE_FIT:
					vFactor = Math.min(vFactorX, vFactorY);
					vDrawWidth = (int) (pBitmap.getWidth() * vFactor);
					vDrawHeight = (int) (pBitmap.getHeight() * vFactor);
					// L'image résultat prend la taille de l'image redimensionnée
					vResultWidth = vDrawWidth;
					vResultHeight = vDrawHeight;
					break;
				// The result keeps the full target size and the shrunken image is centred on the
				// slack axis. With 0.25 across and 0.5 down, the 100x50 image is drawn at y = (100
				// - 50) / 2 = 25. Equal factors leave both offsets at 0.
				case SCALE_FIT_CENTER:
					vFactor = Math.min(vFactorX, vFactorY);
					if (vFactorX > vFactorY) {
						vDrawX = Math.abs(pWidth - (int) (pBitmap.getWidth() * vFactor)) / 2;
					} else if (vFactorX < vFactorY) {
						vDrawY = Math.abs(pHeight - (int) (pBitmap.getHeight() * vFactor)) / 2;
					}
					vDrawWidth = (int) (pBitmap.getWidth() * vFactor);
					vDrawHeight = (int) (pBitmap.getHeight() * vFactor);
					break;
				// The larger factor covers the target on both axes; 400x200 with 0.5 becomes
				// 200x100, overflowing the target on one axis.
				case SCALE_MAX:
					vFactor = Math.max(vFactorX, vFactorY);
					vDrawWidth = (int) (pBitmap.getWidth() * vFactor);
					vDrawHeight = (int) (pBitmap.getHeight() * vFactor);
					vResultWidth = vDrawWidth;
					vResultHeight = vDrawHeight;
					break;
			}
			vResultBitmap = createBitmap(vResultWidth, vResultHeight, pBitmap.getConfig(), pBitmap.getDensity());
			// A null source rect takes the whole source bitmap and scales it into the destination
			// rectangle.
			new Canvas(vResultBitmap).drawBitmap(pBitmap, null, new Rect(vDrawX, vDrawY, vDrawX + vDrawWidth, vDrawY + vDrawHeight), null);
		}
		return vResultBitmap;
	}

	private static final Bitmap applyMatrix(final Bitmap pBitmap, final Matrix pMatrix) {
		if (pBitmap != null) {
			// Filtering is on for smooth rotation. The output is sized to the bounds of the
			// transformed source, which is why callers skip this step when the matrix is
			// unchanged.
			return Bitmap.createBitmap(pBitmap, 0, 0, pBitmap.getWidth(), pBitmap.getHeight(), pMatrix, true);
		}
		return null;
	}

	public static final Bitmap drawableToBitmap(final Drawable pDrawable, final int pWidth, final int pHeight) {
		// -1 for either size means the drawable's intrinsic size on that axis.
		int w = pWidth == -1 ? pDrawable.getIntrinsicWidth() : pWidth;
		int h = pHeight == -1 ? pDrawable.getIntrinsicHeight() : pHeight;

		Bitmap vBitmap = null;
		if (pDrawable instanceof BitmapDrawable) {
			BitmapDrawable vBitmapDrawable = (BitmapDrawable) pDrawable;
			Bitmap vOriginalBitmap = vBitmapDrawable.getBitmap();
			// When the size matches, the drawable's own bitmap is returned, not a copy, so the
			// caller shares it with the drawable.
			if (w != pDrawable.getIntrinsicWidth() || h != pDrawable.getIntrinsicHeight()) {
				// Modifer la taille du bitmap d'origine
				vBitmap = Bitmap.createScaledBitmap(vOriginalBitmap, w, h, false);
			} else {
				vBitmap = vOriginalBitmap;
			}
		} else if (pDrawable != null && w > 0 && h > 0) {
			vBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			vBitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
			// Drawables paint into their bounds, so without this call the default empty bounds
			// would draw nothing.
			pDrawable.setBounds(0, 0, vBitmap.getWidth(), vBitmap.getHeight());
			if (pDrawable instanceof PictureDrawable) {
				// The picture is stretched to fill the bitmap through the bounds just set.
				new Canvas(vBitmap).drawPicture(((PictureDrawable) pDrawable).getPicture(), pDrawable.getBounds());
			} else {
				pDrawable.draw(new Canvas(vBitmap));
			}
		}
		return vBitmap;
	}

	public static final Drawable copyDrawable(final Drawable pDrawable) {
		// mutate() stops the original sharing state with other drawables before its constant state
		// is cloned. Without a constant state, a failure is logged and the mutated original itself
		// is returned, so the caller may get the same instance.
		Drawable vResult = pDrawable.mutate();
		Drawable.ConstantState vState = vResult.getConstantState();
		if (vState != null) {
			vResult = vState.newDrawable();
		} else {
			DebugLog.fail(encodedStrings[7]);
		}
		return vResult;
	}

	/**
	 * pFlag bit 0x01 asks for width, 0x02 for height and 0x04 for wrapped multiline layout; with
	 * neither width nor height set, both are measured. A non-TextView, null text or empty text
	 * gives 0x0.
	 */
	public static Size measureText(final View pWidget, final String pText, final int pFlag) {
		Size vSize;
		if (pWidget instanceof TextView && pText != null && !pText.equals("")) { //$NON-NLS-1$ 
			boolean useWidth = (pFlag & 0x01) > 0;
			boolean useHeight = (pFlag & 0x02) > 0;
			boolean isMultiline = (pFlag & 0x04) > 0;

			if (!useHeight && !useWidth) {
				useHeight = true;
				useWidth = true;
			}

			vSize = new Size(0, 0);
			final TextView tp = (TextView) pWidget;
			final TextPaint textPaint = tp.getPaint();
			final String str = StringUtils.normalizeLineBreaks(pText);

			if (isMultiline) {
				int w = 0;
				if (pWidget.getLayoutParams() != null) {
					w = pWidget.getLayoutParams().width;
				}
				// Wrapping needs a layout width. Missing params, MATCH_PARENT (-1), WRAP_CONTENT
				// (-2) and any width under 10 all give 0x0.
				if (w < 10) {
					vSize = new Size(0, 0);
				} else {
					Layout.Alignment al;
					switch (tp.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) {
						case Gravity.CENTER_HORIZONTAL:
							al = Layout.Alignment.ALIGN_CENTER;
							break;
						case Gravity.RIGHT:
							al = Layout.Alignment.ALIGN_OPPOSITE;
							break;
						default:
							al = Layout.Alignment.ALIGN_NORMAL;
							break;
					}

					// Line spacing multiplier 1, extra 0 and no font padding, so the height is the
					// plain sum of the laid-out lines.
					StaticLayout lay = new StaticLayout(str, 0, str.length(), textPaint, w, al, 1f, 0f, false);

					if (useHeight) {
						vSize.height = lay.getHeight();
					}
					if (useWidth) {
						int ll = lay.getLineCount();
						for (int i = 0; i < ll; ++i) {
							// Each line width is truncated to an int before the comparison, so a
							// line measuring 92.7 counts as 92.
							final float ww = (int) lay.getLineWidth(i);
							if (ww > vSize.width) {
								vSize.width = (int) Math.ceil(ww);
							}
						}
					}
				}
			} else {
				// Without wrapping, only explicit line breaks split the text. Width is the widest
				// line rounded up, and height adds one line height per line; three lines at line
				// height 20 give 60.
				String[] t = StringUtils.splitLines(str);
				for (int i = 0; i < t.length; ++i) {
					if (useWidth) {
						final int ww = (int) Math.ceil(textPaint.measureText(t[i]));
						vSize.width = Math.max(vSize.width, ww);
					}
					if (useHeight) {
						vSize.height += ((TextView) pWidget).getLineHeight();
					}
				}
			}

		} else {
			vSize = new Size(0, 0);
		}
		return vSize;
	}

	public static final String readImageInfo(final InputStream pStream, final int returnType) {
		final StringBuffer vBuffer = new StringBuffer(""); //$NON-NLS-1$
		// Returns null when ImageNode.parseStream finds no node.
		final ImageNode pNode = ImageNode.parseStream(pStream, 1);
		if (pNode == null) {
			return null;
		}
		// Fields go in the order type, width, height, resolution, separated by tabs. A tab is
		// added only when the buffer already holds text, so there is never a leading tab.
		if ((returnType & 1) != 0) {
			vBuffer.append(encodedStrings[1]);
		}
		if ((returnType & 2) != 0) {
			// Bounds are computed at the app's densityDpi and rounded up on each axis.
			final RectF vBounds = pNode.computeBounds(WDAppManager.getResources().getDisplayMetrics().densityDpi);
			if (vBuffer.length() > 0) {
				vBuffer.append("\t");
			}
			vBuffer.append((int) Math.ceil(vBounds.width()));
			vBuffer.append("\t").append((int) Math.ceil(vBounds.height()));
		}
		if ((returnType & 4) != 0) {
			if (vBuffer.length() > 0) {
				vBuffer.append("\t");
			}
			vBuffer.append(0);
		}
		return vBuffer.toString();
	}

	public static void drawShape(final Canvas pCanvas, final int pX, final int pY, final int pSize, final int pDirection, final int pColor, Paint pPt) {
		if (pPt == null) {
			pPt = new Paint();
		}
		// save/restore bracket the translation so the caller's canvas matrix comes back as it was.
		// The caller's Paint keeps the new colour.
		pCanvas.save();
		final int sz = Math.max(pSize, 2);
		final int szMid = sz / 2 - 1;
		pCanvas.translate(pX, pY);
		pPt.setColor(pColor);

		// Each case draws sz lines forming a filled triangle up to 2*(sz-1) wide, centred on
		// szMid. Direction 1 points up, 2 down, 4 right and 8 left; other values draw nothing. For
		// sz 10 with direction 1, row 0 is a single point at x 4 and row 9 spans x -5 to 13,
		// relative to (pX, pY).
		switch (pDirection) {
			case 1:
				for (int i = 0; i < sz; ++i) {
					pCanvas.drawLine(szMid - i, i, szMid + i, i, pPt);
				}
				break;
			case 4:
				for (int i = 0, ii = sz - 1; ii >= 0; --ii, ++i) {
					pCanvas.drawLine(i, szMid - ii, i, szMid + ii, pPt);
				}
				break;
			case 2:
				for (int ii = sz - 1, i = 0; ii >= 0; --ii, ++i) {
					pCanvas.drawLine(szMid - ii, i, szMid + ii, i, pPt);
				}
				break;
			case 8:
				for (int i = 0; i < sz; ++i) {
					pCanvas.drawLine(i, szMid - i, i, szMid + i, pPt);
				}
				break;
		}
		pCanvas.translate(-pX, -pY);
		pCanvas.restore();
	}

	public final static void tintDrawable(final Drawable pDrawable, final int pColor) {
		if (pDrawable != null) {
			// SRC_ATOP keeps the drawable's alpha and replaces its colour, so transparent areas
			// stay transparent. Null is ignored.
			pDrawable.setColorFilter(pColor, PorterDuff.Mode.SRC_ATOP);
		}
	}

	public static void rotateFile(String pPath, int pAngle) {
		// Angles 0 and 360 leave the file untouched; any other value, negative ones included, is
		// handed to FileRotator with the path.
		if (pAngle != 0 && pAngle != 360) {
			new FileRotator(pPath, pAngle).run();
		}
	}

	private static final boolean preRotate(final Matrix matrix, final double angleRotation, final int originX, final int originY) {
		// The angle is clamped to [-360, 360], so 450 becomes 360 and counts as no rotation. The
		// matrix is changed only for a non-zero angle below 360 in magnitude, and the return value
		// reports whether it was.
		final double angle = Math.min(360, Math.max(-360, angleRotation));
		if (angle != 0 && Math.abs(angle) != 360) {
			// Rotations
			matrix.preRotate((float) angle, originX, originY);
			return true;
		}
		return false;
	}

	private static final boolean preFlip(final Matrix matrix, final int flip, final int width, final int height) {
		// A zero width or height, or an unknown code, leaves the matrix untouched and returns
		// false. Vertical maps (x, y) to (x, height - y), horizontal maps it to (width - x, y),
		// and ROTATE_180 negates both axes.
		if (height != 0 && width != 0) {
			switch (flip) {
				case FLIP_VERTICAL:
					// Symétrie horizontale
					matrix.preScale(1, -1);
					matrix.preTranslate(0, -height);
					break;
				case FLIP_HORIZONTAL:
					// Symétrie verticale
					matrix.preScale(-1, 1);
					matrix.preTranslate(-width, 0);
					break;
				case ROTATE_180:
					// Symétrie centrale
					matrix.preScale(-1, -1);
					matrix.preTranslate(width, height);
					break;
				default:
					return false;
			}
			return true;
		}
		return false;
	}

	public static final int[] getLocation(int pX, int pY, TextValueField pSource, int pSolution) {
		final int[] location = new int[] { pX, pY };
		// Solutions 0 and 1 overwrite the array with the main component's position in the window
		// or on the screen, then add pX and pY; a view at (30, 200) on screen with (5, 5) gives
		// (35, 205). Solution 3 converts the untouched (pX, pY) in place through the image field,
		// or yields (-1, -1) when checkType returns null. Solution 2 returns the input unchanged,
		// and any other value trips a debug assertion before doing the same.
		switch (pSolution) {
			case 0: {
				pSource.getCompPrincipal().getLocationInWindow(location);
				location[0] += pX;
				location[1] += pY;
				break;
			}
			case 1: {
				pSource.getCompPrincipal().getLocationOnScreen(location);
				location[0] += pX;
				location[1] += pY;
				break;
			}
			case 3: {
				ImageField im = pSource.checkType(ImageField.class);
				if (im != null) {
					im.convertirPositionDansImage(location);
				} else {
					location[0] = -1;
					location[1] = -1;
				}
				break;
			}
			default: {
				DebugLog.assertTrue(pSolution == 2, encodedStrings[0]);
				break;
			}
		}
		return location;
	}

	/**
	 * Point double scaled
	 * 
	 * @param pValue
	 *            Valeur à convertir
	 * @return Convertir une valeur en points indépendants de la résolution.
	 */
	public final static double toPointsDouble(int pValue) {
		// Multiplies by the scaled density and floors, keeping a double; 7 at scaledDensity 1.5
		// gives 10.0.
		return SCALED_DENSITY != 1.0f ? Math.floor(pValue * SCALED_DENSITY) : pValue;
	}

	public final static int getRotation(final Activity pActivity) {
		// From FROYO on, the Display method named in the table is called by reflection and its
		// Surface.ROTATION_* value is mapped to degrees. An exception or an unmapped value falls
		// through to the orientation fallback, where landscape reads as 270 and anything else as
		// 0.
		if (DeviceInfo.getSdkInt() >= AndroidVersion.FROYO.getNumero()) {
			Display d = pActivity.getWindowManager().getDefaultDisplay();
			try {
				switch ((Integer) Display.class.getMethod(encodedStrings[2]).invoke(d)) {
					case Surface.ROTATION_0:
						return 0;
					case Surface.ROTATION_90:
						return 90;
					case Surface.ROTATION_180:
						return 180;
					case Surface.ROTATION_270:
						return 270;
				}
			} catch (Exception e) {
				DebugLog.logError(encodedStrings[3], e);
			}
		}
		return getScreenOrientation(pActivity) == Configuration.ORIENTATION_LANDSCAPE ? 270 : 0;
	}

	public final static int setRotation(final Activity pActivity, final int pRotation) {
		// 90 and 270 request landscape and every other value requests portrait. The result is read
		// again through getRotation, so a request for 90 can report 270 when the fallback is used.
		setScreenOrientation(pActivity,
				(pRotation == 270 || pRotation == 90) ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT);
		return getRotation(pActivity);
	}

	/**
	 * Générer un nouvelle instance mutable de l'image pBmp
	 */
	public final static Bitmap makeMutable(final Bitmap pBmp) {
		Bitmap vResult = pBmp;
		// Null and mutable bitmaps come back as they are. An immutable one is copied into a new
		// bitmap with the same size, config and density, and its pixels pass through a
		// memory-mapped temporary file.
		if (pBmp != null && !pBmp.isMutable()) {
			final int lWidth = pBmp.getWidth();
			final int lHeight = pBmp.getHeight();
			final int lNbPixel = lWidth * lHeight;
			final Bitmap.Config vConfig = pBmp.getConfig();
			File vTmp = null;
			FileChannel fc = null;
			RandomAccessFile ras = null;
			try {
				int lSizeBuffer;
				// Bytes per pixel: 4 for ARGB_8888 and RGBA_1010102, 8 for RGBA_F16 and 2
				// otherwise; 1000x500 in ARGB_8888 maps 2,000,000 bytes.
				switch (vConfig) {
					case RGBA_1010102:
					case ARGB_8888:
						lSizeBuffer = lNbPixel * 4;
						break;
					case RGBA_F16:
						lSizeBuffer = lNbPixel * 8;
						break;
					default:
						lSizeBuffer = lNbPixel * 2;
						break;
				}

				// Copie des pixels via un fichier temporaire mappé en mémoire
				vTmp = FileHelper.createTempFile("", ""); //$NON-NLS-1$ //$NON-NLS-2$
				ras = new RandomAccessFile(vTmp, encodedStrings[13]);
				fc = ras.getChannel();
				final MappedByteBuffer byteBuffer = fc.map(FileChannel.MapMode.READ_WRITE, 0, lSizeBuffer);
				pBmp.copyPixelsToBuffer(byteBuffer);
				vResult = ImageUtils.createBitmap(lWidth, lHeight, vConfig, pBmp.getDensity());
				((Buffer) byteBuffer).position(0);
				vResult.copyPixelsFromBuffer(byteBuffer);
			} catch (IOException e) {
				AsyncTaskBase<Bitmap> cop = new BitmapCopier(pBmp, vConfig);
				cop.run();
				try {
					vResult = cop.getResult();
				} catch (Exception e1) {
					DebugLog.logError(encodedStrings[12], e1);
					vResult = null;
				}
			} finally {
				// Closes the channel, then the file, ignoring close errors, and deletes the
				// temporary file on every path, the fallback included.
				if (fc != null) {
					try {
						fc.close();
					} catch (IOException ioe) {
					}
				}
				if (ras != null) {
					try {
						ras.close();
					} catch (IOException ioe) {
					}
				}
				if (vTmp != null && vTmp.exists()) {
					vTmp.delete();
				}
			}
		}
		return vResult;
	}

	public static Bitmap flipBitmap(final Bitmap pBitmap, final int pFlip) {
		Bitmap vBitmap = pBitmap;
		// Codes 1, 2 and 3 go to their dedicated helpers; any other value returns the input.
		switch (pFlip) {
			case FLIP_HORIZONTAL:
				vBitmap = flipHorizontal(pBitmap);
				break;
			case FLIP_VERTICAL:
				vBitmap = flipVertical(pBitmap);
				break;
			case ROTATE_180:
				vBitmap = rotate180(pBitmap);
				break;
		}
		return vBitmap;
	}

	public static DrawingSurface getDrawingSurface() {
		return null;
	}

	/**
	 * returnType bits match readImageInfo: 1 type, 2 width and height, 4 resolution. Any exception
	 * is logged and gives null.
	 */
	public static String readImageType(final InputStream pStream, final int returnType) {
		String vResult = null;
		final StringBuffer vBuffer = new StringBuffer("");
		try {
			// The pushback buffer is sized to the header so the sniffed bytes can be returned to
			// the stream before decoding.
			final PushbackInputStream vStream = new PushbackInputStream(pStream, ImageFormat.getHeaderSize());
			if (vStream != null) {
				final ImageFormat vSniffedFormat;
				if ((returnType & 1) != 0) {
					byte[] bytes = new byte[ImageFormat.getHeaderSize()];
					// read may fill fewer bytes than the header size, or return -1; only the bytes
					// actually read are pushed back.
					int vRead = vStream.read(bytes);
					if (ImageFormat.PNG.matches(bytes)) {
						vSniffedFormat = ImageFormat.PNG;
					} else if (ImageFormat.JPEG.matches(bytes)) {
						vSniffedFormat = ImageFormat.JPEG;
					} else if (ImageFormat.GIF.matches(bytes)) {
						vSniffedFormat = ImageFormat.GIF;
					} else if (ImageFormat.BMP.matches(bytes)) {
						vSniffedFormat = ImageFormat.BMP;
					} else {
						vSniffedFormat = null;
					}
					if (vRead > 0) {
						vStream.unread(bytes, 0, vRead);
					}
					if (vSniffedFormat != null) {
						// When returnType is exactly 1 and the header is recognised, the format
						// name is returned without decoding anything.
						if (returnType == 1) {
							return vSniffedFormat.toString();
						}
					}
				} else {
					vSniffedFormat = null;
				}

				final BufferedInputStream vInputStream;
				// Projects not compatible with KIT_KAT read through MarkLimitInputStream; the
				// others use a plain BufferedInputStream.
				if (!WDProjet.getInstance().isVersionCompatible(AndroidVersion.KIT_KAT.getNumero())) {
					vInputStream = new MarkLimitInputStream(vStream);
				} else {
					vInputStream = new BufferedInputStream(vStream);
				}

				if (vInputStream.markSupported()) {
					// The mark lets the bounds decode be rewound. If the decoder reads past 128
					// KiB, reset throws, the outer catch runs and the result is null.
					vInputStream.mark(128 * 1024);
				}
				//
				// Chercher à récupérer les information sans connaitre le type de l'image
				//
				final BitmapFactory.Options vOptions = new BitmapFactory.Options();
				// Only the header is decoded: outWidth, outHeight and outMimeType are filled
				// without allocating pixels, and -1 sizes mean BitmapFactory could not read the
				// format.
				vOptions.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(vInputStream, null, vOptions);
				if (vOptions.outWidth == -1 || vOptions.outHeight == -1) {
					// Rewinds and tries the ImageNode path. When that also fails, the code
					// continues with -1 sizes, so the size field reads "-1\t-1".
					vInputStream.reset();
					vResult = readImageInfo(vInputStream, returnType);
					if (vResult != null) {
						return vResult;
					}
				}
				//
				// 1 Type Image
				// récupèrer le type MIME
				String vMimeType = vOptions.outMimeType;
				// The sniffed header takes precedence over the MIME type, with a debug assertion
				// that the two agree when a MIME type exists. Otherwise a MIME type carrying the
				// table prefix contributes its remainder in upper case, and any other MIME type
				// adds nothing.
				if ((returnType & 1) != 0 && vSniffedFormat != null) {
					final boolean vSameType = StringUtils.isEmpty(vMimeType) || vSniffedFormat.getMimeType().equals(vMimeType);
					DebugLog.assertTrue(vSameType, encodedStrings[5]);
					vBuffer.append(vSniffedFormat);
				} else if ((returnType & 1) != 0 && !StringUtils.isEmpty(vMimeType)) {
					if (vMimeType.startsWith(encodedStrings[6])) {
						vBuffer.append(vMimeType.substring(encodedStrings[6].length()).toUpperCase());
					}
				}
				//
				// 2 : taille
				if ((returnType & 2) != 0) {
					if (vBuffer.length() > 0) {
						vBuffer.append("\t");
					}
					vBuffer.append(vOptions.outWidth);
					vBuffer.append("\t").append(vOptions.outHeight);
				}
				//
				// 4 : resolution
				if ((returnType & 4) != 0) {
					if (vBuffer.length() > 0) {
						vBuffer.append("\t");
					}
					vBuffer.append(0);
				}
				vResult = vBuffer.toString();
			}
		} catch (Exception e) {
			DebugLog.logError(encodedStrings[4], e);
		}
		return vResult;
	}

	public static String readImageType(final String pPath, final int returnType) {
		String vResult = null;
		InputStream vStream = null;
		try {
			// Opens the path through FileCopier, delegates to the stream overload and always
			// closes the stream here. A FileException is logged and gives null.
			vStream = FileCopier.openStream(pPath, null);
			vResult = readImageType(vStream, returnType);
		} catch (FileException e) {
			DebugLog.logError(encodedStrings[8], e);
		} finally {
			FileCopier.closeQuietly(vStream);
		}
		return vResult;
	}

	public final static int fromPixels(int pValue) {
		// Inverse of toPixels, rounding up: 7 px at density 1.5 gives ceil(4.67) = 5, so
		// toPixels(5) = 7 round-trips. A density of 0 or 1 returns the value unchanged.
		return DENSITY != 1.0f && DENSITY != 0.0f ? (int) Math.ceil(pValue / DENSITY) : pValue;
	}

	public static Bitmap keepBitmap(Bitmap pBitmap) {
		return pBitmap;
	}

	public static Bitmap flipHorizontal(final Bitmap pBitmap) {
		if (pBitmap != null) {
			final Matrix matrix = new Matrix();
			return preFlip(matrix, FLIP_HORIZONTAL, pBitmap.getWidth(), pBitmap.getHeight()) ? applyMatrix(pBitmap, matrix) : pBitmap;
		}
		return null;
	}

	public static Bitmap flipVertical(final Bitmap pBitmap) {
		return transformBitmap(pBitmap, FLIP_VERTICAL, 0);
	}

	private static char[] prepareChars(final String value) {
		// Only a one-character input is XORed with 'P'; empty and longer arrays pass through
		// unchanged.
		final char[] chars = value.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 'P';
		}
		return chars;
	}

	private static String decodeString(final char[] chars) {
		final int length = chars.length;
		// Each character is XORed with a key chosen by its index modulo 5, the fifth slot using
		// 'P'. The result is interned, so equal strings share one instance.
		for (int i = 0; length > i; i++) {
			final char c = chars[i];
			final int key = (int) 'P';
			int mask;
			switch (i % 5) {
				case 0: {
					mask = (int) '=';
					break;
				}
				case 2: {
					mask = (int) '\u001d';
					break;
				}
				case 3: {
					mask = (int) '\u0011';
					break;
				}
				case 1: {
					mask = (int) '\u0013';
					break;
				}
				default:
					mask = key;
			}
			final char newChar = (char) (c ^ mask);
			chars[i] = newChar;
		}
		return new String(chars).intern();
	}

	public final static void toggleOrientation(final Activity pActivity) {
		// Compares the requested orientation, not the displayed one. Any request other than
		// landscape, including unspecified, switches to landscape, and landscape switches to
		// portrait.
		pActivity.setRequestedOrientation(pActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
				: ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	public final static boolean isTablet() {
		// A diagonal of 6 inches or more counts as a tablet.
		return getScreenDiagonal() >= 6;
	}

	public final static int getBaseDpi() {
		// 160 dpi times the density, truncated; density 2.625 gives 420.
		return (int) (DisplayMetrics.DENSITY_DEFAULT * DENSITY);
	}

	public final static int getActionBarHeight() {
		// From HONEYCOMB on, 48 dp in pixels, for example 96 at density 2. Earlier versions give
		// 60 raw pixels on KINDLE_FIRE and 0 otherwise.
		if (DeviceInfo.getSdkInt() >= AndroidVersion.HONEYCOMB.getNumero()) {
			return toPixels(48);
		}
		if (DeviceInfo.isDeviceType(DeviceType.KINDLE_FIRE)) {
			return 60;
		}
		return 0;
	}

	public static Bitmap passBitmap(final Bitmap pBitmap) {
		return pBitmap;
	}

	public final static Size getScreenSize() {
		// Copies the ScreenInfo point into a Size, x as width and y as height.
		final Point vSize = ScreenInfo.getInstance().getScreenSize(true);
		return new Size(vSize.x, vSize.y);
	}

	public final static double getScreenDiagonal() {
		// Physical inches from the current activity's pixels divided by dpi on each axis. For
		// 1080x1920 at 420 dpi that is 2.57 by 4.57 inches, a 5.24 inch diagonal, so isTablet is
		// false.
		final DisplayMetrics dm = ActivityProvider.getCurrentActivity().getResources().getDisplayMetrics();
		final double screenWidth = dm.widthPixels / dm.xdpi;
		final double screenHeight = dm.heightPixels / dm.ydpi;
		return Math.sqrt(Math.pow(screenWidth, 2) + Math.pow(screenHeight, 2));
	}
}
