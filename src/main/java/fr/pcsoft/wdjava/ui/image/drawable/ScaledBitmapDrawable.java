/*
 * Draws a bitmap inside its bounds by a fit mode and a 3 by 3 alignment unpacked from flags. Some
 * modes only set the BitmapDrawable gravity or tiling; the others compute targetRect, onto which
 * draw maps the intrinsic image with a matrix, and onBoundsChange recomputes it whenever the
 * bounds change.
 */
package fr.pcsoft.wdjava.ui.image.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;

import fr.pcsoft.wdjava.ui.bitmap.ImageUtils;
import fr.pcsoft.wdjava.ui.image.ImageModeFlags;

public class ScaledBitmapDrawable extends BitmapDrawable {
	/**
	 * Defaults to 'N', which places the unscaled image by alignment gravity.
	 */
	private byte fitMode = (byte) 'N';
	/**
	 * Alignment grid read row by row: 0 top-left, 1 top-center, 2 top-right, 3 center-left, 4
	 * center, 5 center-right, 6 bottom-left, 7 bottom-center, 8 bottom-right.
	 */
	private byte alignment = (byte) 4;// centré
	/**
	 * Built once, at first draw, from the intrinsic size and used as the source rect of the draw
	 * matrix.
	 */
	private RectF intrinsicRect = null;
	/**
	 * Created only by scaling modes; while it is null, draw and onBoundsChange keep plain
	 * BitmapDrawable behavior.
	 */
	private RectF targetRect =  null;

	public ScaledBitmapDrawable(Bitmap bitmap) {
		super(bitmap);
		// The base dpi is the density that getIntrinsicWidth and getIntrinsicHeight are computed
		// for.
		setTargetDensity(ImageUtils.getBaseDpi());
	}

	public ScaledBitmapDrawable(Bitmap bitmap, long flags) {
		this(bitmap);
		applyFlags(flags);
	}

	private void applyFillGravity() {
		setGravity(Gravity.FILL);
	}
	
	private void applyRepeatTiling() {
		// Force le fond à remplir tout le cadre
		setGravity(Gravity.FILL);
		setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
	}

	private void applyCenterGravity() {
		setGravity(Gravity.CENTER);
	}
	
	private final RectF getIntrinsicRect() {
		if (this.intrinsicRect == null)
			this.intrinsicRect = new RectF(0,0,getIntrinsicWidth(),getIntrinsicHeight());
		return this.intrinsicRect;
	}
	
	/**
	 * Values outside 0 to 8 leave the current gravity unchanged.
	 */
	private void applyAlignmentGravity() {
		switch (this.alignment) {
		case 5:
			setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			break;
		case 7:
			setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
			break;
		case 4:
			setGravity(Gravity.CENTER);
			break;
		case 6:
			setGravity(Gravity.LEFT | Gravity.BOTTOM);
			break;
		case 2:
			setGravity(Gravity.RIGHT | Gravity.TOP);
			break;
		case 1:
			setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
			break;
		case 3:
			setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			break;
		case 0:
			setGravity(Gravity.LEFT | Gravity.TOP);
			break;
		case 8:
			setGravity(Gravity.RIGHT | Gravity.BOTTOM);
			break;
		}
	}

	private void applyFitMode() {
		// Modes 5, 7, 8, 9, 10 and 'H' scale through targetRect; 'N', 'C', 'E' and 'M' only set
		// gravity or tiling, and any other byte changes nothing.
		switch (this.fitMode) {

		case (byte) 7:
		case (byte) 5:
			computeTargetRect();
			break;
		
		case (byte) 'N':
			applyAlignmentGravity();
			break;
		
		case (byte) 8:
		case (byte) 10:
		case (byte) 'H':
			// Ces modes sont toujours centrés
			this.alignment = (byte) 4;
			computeTargetRect();
			break;

		case (byte) 'C':
			applyCenterGravity();
			break;

		case (byte) 'E':
			applyFillGravity();
			break;
		
		case (byte) 9:
			computeTargetRect();
			break;

		case (byte) 'M': // Mode de répétition de fond
			applyRepeatTiling();
			break;

		}
	}

	private void computeTargetRect() {
		
		// The first call switches gravity to top-left so the unscaled bitmap sits at the origin,
		// where the draw matrix expects the intrinsic rect to be.
		if (this.targetRect == null) {
			this.targetRect = new RectF();
			setGravity(Gravity.LEFT | Gravity.TOP);
		}
		
		// Before any bounds are set they are empty, so both scales are 0 and the rect collapses
		// until onBoundsChange recomputes it.
		int intrinsicW = getIntrinsicWidth(), intrinsicH = getIntrinsicHeight();
		Rect bounds = getBounds();
		
		// Example, a 100x50 image in 200x200 bounds: the scales are 2 and 4; modes 7 and 8 take 4
		// (400x200, covering), the others take 2 (200x100, contained), and modes 9 and 10 cap the
		// scale at 1 (100x50).
		double scaleX = (double)bounds.width()/intrinsicW;
		double scaleY = (double)bounds.height()/intrinsicH;
		// Modes 7 et 8 : l'image recouvre toute la zone, sinon elle y est contenue
		if (this.fitMode == (byte) 7
			|| this.fitMode == (byte) 8
			) {
			scaleX = scaleY = Math.max(scaleX, scaleY);
		} else {
			scaleX = scaleY = Math.min(scaleX, scaleY);
			if (this.fitMode == (byte)9 || this.fitMode == (byte)10) {
				// Forcer l'image pour ne pas qu'elle soit plus grande
				// que la cible
				scaleX = scaleY = Math.min(scaleX, 1.0);
			}
		}
		// Compound assignment truncates the scaled size to whole pixels.
		intrinsicW *= scaleX;
		intrinsicH *= scaleY;
		
		// Offsets follow the alignment grid in integer arithmetic; e.g. center with a 200x100
		// image in 200x200 bounds gives left 0 and top 50.
		switch (this.alignment) {
		case 0:
			this.targetRect.left = 0;
			this.targetRect.top = 0;
			break;
		case 1:
			this.targetRect.left = (bounds.width() - intrinsicW)/2;
			this.targetRect.top = 0;			
			break;
		case 2:
			this.targetRect.left = bounds.width() - intrinsicW;
			this.targetRect.top = 0;
			break;
		case 3:
			this.targetRect.left = 0;
			this.targetRect.top = (bounds.height() - intrinsicH)/2;			
			break;
		case 4:
			this.targetRect.left = (bounds.width() - intrinsicW)/2;
			this.targetRect.top = (bounds.height() - intrinsicH)/2;			
			break;
		case 5:
			this.targetRect.left = bounds.width() - intrinsicW;
			this.targetRect.top = (bounds.height() - intrinsicH)/2;						
			break;
		case 6:
			this.targetRect.left = 0;
			this.targetRect.top = bounds.height() - intrinsicH;									
			break;
		case 7:
			this.targetRect.left = (bounds.width() - intrinsicW)/2;
			this.targetRect.top = bounds.height() - intrinsicH;														
			break;
		case 8:
			this.targetRect.left = bounds.width() - intrinsicW;
			this.targetRect.top = bounds.height() - intrinsicH;			
			break;
		}
		this.targetRect.right = this.targetRect.left + intrinsicW;
		this.targetRect.bottom = this.targetRect.top + intrinsicH;
	}

	/**
	 * Both bytes must be stored before applyFitMode runs, since it reads fitMode and alignment.
	 */
	public void applyFlags(long flags) {
		this.fitMode = ImageModeFlags.extractByte(flags, ImageModeFlags.SHIFT_BYTE_3);
		this.alignment = ImageModeFlags.extractByte(flags, ImageModeFlags.SHIFT_BYTE_2);

		applyFitMode();
	}

	@Override
	public void draw(Canvas canvas) {
		// The matrix stretches the intrinsic rect onto targetRect; save and restore keep the
		// transform from spreading to later drawing on the canvas.
		if (targetRect != null) {
			Matrix matrix = new Matrix();
			matrix.setRectToRect(getIntrinsicRect(), targetRect, Matrix.ScaleToFit.FILL);
			canvas.save();
			canvas.concat(matrix);
		}
		super.draw(canvas);
		if (targetRect != null) {
			canvas.restore();
		}
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		// Only the scaling modes depend on the bounds size, so only they are recomputed here.
		if (targetRect != null) {
			applyFitMode();
		}
	}
}
