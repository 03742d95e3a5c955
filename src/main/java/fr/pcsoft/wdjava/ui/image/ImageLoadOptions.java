package fr.pcsoft.wdjava.ui.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.view.View;

import fr.pcsoft.wdjava.compat.graphics.BitmapOptionsCompat;
import fr.pcsoft.wdjava.core.annotation.AndroidVersion;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.exception.ContextException;
import fr.pcsoft.wdjava.ui.bitmap.ImageUtils;
import fr.pcsoft.wdjava.ui.bitmap.ViewSizes;

/**
 * Options relatives au chargement d'image
 */
public class ImageLoadOptions extends BitmapFactory.Options implements Cloneable
{
	public static final int FLAG_REVERSE = 0x2;
	public static final int FLAG_MIRROR	= 0x8;
	public static final int FLAG_ANIMATION = 0x1;
	public static final int FLAG_LOOP = 0x4;

	private static final String TAG = decode( prepare( "" ) );
	public boolean useCache = true;
	public boolean scaleToDensity = false;

	/**
	 * La hauteur et la largeur configurees
	 */
	private int reqWidth	= -1;
	private int reqHeight	= -1;

	/**
	 * Indique si la taille demandee doit etre prise en compte
	 */
	boolean sizeRequested	= false;

	public int rotation		= 1;
	
	public int flip			= 0;

	private boolean makeMutable= false;

	/** Application de l'orientation EXIF. */
	public boolean applyScale = false;

	/**
	 * Orientation fournie par les EXIF
	 */
	public int exifOrientation = ExifInterface.ORIENTATION_UNDEFINED;

	public int frameDuration = -1;
	private int flags = 0;

	/**
	 * Indique si des regles de dimensionnement ont ete appliquees ou pas
	 * @return true si des regles de dimensionnement ont ete appliquees sinon false
	 */
	final boolean hasSizeLimit()
	{
		return sizeRequested && reqWidth > 0 && reqHeight > 0;
	}

	private static String decode( char[] pChars )
	{
		int length = pChars.length;
		for (int i = 0; length > i; i++)
		{
			char c = pChars[i];
			int key;
			switch (i % 5)
			{
			case 0:
				key = 77;
				break;
			case 1:
				key = 7;
				break;
			case 2:
				key = 52;
				break;
			case 3:
				key = 108;
				break;
			default:
				key = 81;
				break;
			}
			pChars[i] = (char) (key ^ c);
		}
		return new String(pChars).intern();
	}

	private static char[] prepare( String s )
	{
		char[] chars = s.toCharArray();
		if (chars.length == 1)
		{
			chars[0] ^= 0x51;
		}
		return chars;
	}
	
	public Bitmap applyTransforms( Bitmap pImage )
	{
		// Only handle image when != null
		if( pImage != null && needsTransform() )
		{
			// on applique une transformation (rotation et/ou symetrie)
			if (rotation!= 1)
			{
				pImage = ImageUtils.applyTransform(pImage, rotation );
			}
			if (flip!=0)
			{
				pImage = ImageUtils.flipBitmap(pImage, flip);
			}
			// est-ce que le Bitmap doit etre mutable ?
			if (makeMutable) 
			{
				if (!pImage.isMutable())
				{
					// ce qui n'est pas le cas de l'image qu'on vient de recuperer, on la rend mutable
					pImage = ImageUtils.makeMutable(pImage);
				}
			}
			// Application de l'orientation dans certain cas a partir des donnees EXIF
			if( applyScale && exifOrientation > 0 )
			{
				pImage = ExifOrientation.applyOrientation(pImage, exifOrientation);
			}
		}

		return pImage;
	}

	public void calcSampleSize()
	{
		// si la taille du bitmap est plus grande que la taille demandee, on reduit le bitmap
		if (outHeight>reqHeight || outWidth>reqWidth)
		{
			// on calcule la taille de reduction a appliquer
			this.inSampleSize = Math.max(Math.round(((float) this.outHeight) /this.reqHeight),Math.round(((float) this.outWidth )/this.reqWidth));
		}
	}

	/**
	 * Parametrage des informations relatives a la taille de l'image a charger.
	 * @param pWidth Largeur souhaitee.
	 * @param pHeight Hauteur souhaitee.
	 * @param pInclude Seulement si l'image doit etre prise en compte.
	 */
	public final void setTargetSize( int pWidth, int pHeight, boolean pInclude )
	{
		reqWidth	= pWidth;
		reqHeight	= pHeight;
		sizeRequested = pInclude;
	}

	/**
	 * Mise en place ou suppression d'un indicateur a partir de son identifiant.
	 * @param pIndicator Identifiant de l'indicateur a traiter.
	 * @param pEnabled true si l'indicateur doit etre utilise.
	 */
	public final void setFlag( int pIndicator, boolean pEnabled )
	{
		if( pEnabled )
		{
			flags |= pIndicator;
		}
		else
		{
			flags &= ~pIndicator;
		}
	}

	/**
	 * Parametrage de la taille de l'image a partir de la vue fournie.
	 * @param pView Vue qui fournit la taille souhaitee.
	 * @param pInclude Indique si l'image doit etre prise ou pas en compte dans le chargement.
	 */
	public final void setTargetSizeFromView( View pView, boolean pInclude )
	{
		reqWidth	= ViewSizes.getWidth( pView );
		reqHeight	= ViewSizes.getHeight( pView );
		sizeRequested	= pInclude;
	}

	/**
	 * Determine si la mise a l'echelle selon les donnees EXIF est possible ou pas.
	 * @param pEnabled true si la mise a l'echelle est possible.
	 */
	public final void setScaleEnabled( boolean pEnabled )
	{
		// La mise a l'echelle selon les donnees EXIF est possible a partir d'Android 2.0
		if( WDProjet.getInstance().isVersionCompatible( AndroidVersion.ECLAIR.getNumero() ) )
		{
			applyScale = pEnabled;
		}
	}

	/**
	 * Test d'un indicateur par son identifiant.
	 * @param pFlag Identifiant de l'indicateur a tester.
	 * @return true si l'indicateur est positionne.
	 */
	public final boolean hasFlag( int pFlag )
	{
		return (flags & pFlag) == pFlag;
	}
	
	/**
	 * Determine si l'image chargee devra obligatoirement etre mutable ou pas.
	 * @param pMutable true si l'image devra etre mutable.
	 */
	public final void setMutable( boolean pMutable )
	{
		makeMutable = pMutable;

		// On rend le Bitmap mutable
		try
		{
			BitmapOptionsCompat.getInstance().setMutable( this, makeMutable );
		}
		catch( ContextException e ) 
		{
		}
	}

	/**
	 * Indique si l'image doit etre transformee.
	 * @return true si l'image devra subir une transformation.
	 */
	public final boolean needsTransform()
	{
		int iDensity = Bitmap.DENSITY_NONE;
		return 	rotation != 1 
				|| 
				flip != 0 
				|| 
				hasSizeLimit() 
				|| 
				makeMutable
				|| 
				applyScale 
				||
				((iDensity=inDensity)!=Bitmap.DENSITY_NONE && iDensity!=inTargetDensity && inScaled)
				;
	}

	/**
	 * Renvoi une copie de l'instance
	 * @return Une copie de l'instance de cette classe
	 */
	public final ImageLoadOptions copy()
	{
		ImageLoadOptions oRet = null;
		try
		{
			oRet = (ImageLoadOptions)clone();
		}
		catch (CloneNotSupportedException e) 
		{
			DebugLog.logError(TAG,e);
		}
		return oRet;		
	}
}
