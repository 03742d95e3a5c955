package fr.pcsoft.wdjava.ui.image;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.util.FileCopier;
import fr.pcsoft.wdjava.core.ressources.ResourceStreams;
import fr.pcsoft.wdjava.file.FileHelper;
import fr.pcsoft.wdjava.ui.bitmap.ImageUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Gestion de l'orientation via les donnees EXIF
 */
public class ExifOrientation
{
	private final static String[] strings = new String[]{
		/*  0 */ decode( prepare( "" ) ),
		/*  1 */ decode( prepare( "" ) ),
		/*  2 */ decode( prepare( "" ) ),
		/*  3 */ decode( prepare( "" ) ),
		/*  4 */ decode( prepare( "" ) ),
		};

	/**
	 * Lecture de l'orientation contenue dans le flux de donnees fourni.
	 *
	 * @param pis Flux de donnees contenant l'image.
	 * @return En cas de reussite, l'orientation de l'image, sinon 0.
	 */
	private static final int readOrientationFromStream( InputStream pis ) throws IOException
	{
		// L'API ExifInterface travaille sur un fichier
		// Donc on va generer un fichier temporaire a partir du flux fourni
		File f = FileHelper.createTempFile("", strings[4] );
		try {
			// on recopie les donnees depuis la source vers le fichier temporaire
			FileCopier.copyToFile(pis, f);
			return readOrientation(f.getPath());
		}
		finally
		{
			// et on supprime le fichier temporaire
			if (f!=null) {
				if (f.exists())
				{
					f.delete();
				}
			}

		}
	}

	/**
	 * Lecture des donnees EXIF associees au fichier image fourni et recuperation de l'orientation de cette image.
	 * 
	 * @param psFichier Chemin du fichier image a traiter.
	 * @return En cas de reussite, la valeur de l'orientation contenue dans les EXIF sinon 0.
	 */
	public final static int readOrientation( String psFichier )
	{
		int iOrientation = ExifInterface.ORIENTATION_UNDEFINED;
		try {
			InputStream pis = ResourceStreams.openResourceStream(psFichier);
			if (pis != null ) {
				// pour les fichiers dans les ressources, on recupere l'orientation depuis un flux
				iOrientation = readOrientationFromStream(new BufferedInputStream(pis));
			} else {
				// on va chercher les donnees EXIF uniquement pour certaines extensions de fichier
				String s = ImageUtils.readImageType(psFichier, 1);
				if (s != null && (s.equalsIgnoreCase(strings[3]) || s.equalsIgnoreCase(strings[0]))) {
					iOrientation = (new ExifInterface(FileHelper.getFile(psFichier).getPath())).getAttributeInt(strings[2], ExifInterface.ORIENTATION_UNDEFINED);
				}
			}
		}
		catch( IOException ex )
		{
			DebugLog.logError(strings[1], ex );
		}
		return iOrientation;
	}

	/**
	 * Lecture de l'orientation de l'image stockee dans la table de bytes vers l'image.
	 * 
	 * @param pTabImage Donnees de l'image a verifier.
	 * @return En cas de reussite, l'orientation de l'image fournie sinon 0.
	 */
	public static final int readOrientationFromBytes( byte[] pTabImage )
	{
		int iOrientation = 0;
		try 
		{
			iOrientation = readOrientationFromStream( new BufferedInputStream( new ByteArrayInputStream( pTabImage ) ) );
		}
		catch( IOException ex )
		{
			DebugLog.logError(strings[1], ex );
		}
		return iOrientation;
	}
	
	/**
	 * Methode permettant d'appliquer l'orientation fournie a un Bitmap
	 * 
	 * @param pTransformed <code>Bitmap</code> object which should be transformed with an orientation
	 * @param pOrientation <code>int</code> orientation from Android EXIF tags
	 * @return The transformed image
	 */
	public final static Bitmap applyOrientation( Bitmap pTransformed, int pOrientation )
	{
	    switch( pOrientation )
		{
		case ExifInterface.ORIENTATION_FLIP_VERTICAL:
			pTransformed = ImageUtils.flipVertical( pTransformed );
			break;
		
		case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
			pTransformed = ImageUtils.flipHorizontal( pTransformed );
			break;
		
		case ExifInterface.ORIENTATION_ROTATE_90:
			pTransformed = ImageUtils.rotateBitmap( pTransformed, 90d,0,0,0 );
			break;

		case ExifInterface.ORIENTATION_ROTATE_180:
			pTransformed = ImageUtils.rotateBitmap( pTransformed, 180d,0,0,0 );
			break;

		case ExifInterface.ORIENTATION_ROTATE_270:
			pTransformed = ImageUtils.rotateBitmap( pTransformed, 270d,0,0,0 );
			break;

		case ExifInterface.ORIENTATION_TRANSPOSE:
			pTransformed = ImageUtils.transformBitmap( pTransformed, 1, 270d );
			break;
		
		case ExifInterface.ORIENTATION_TRANSVERSE:
			pTransformed = ImageUtils.transformBitmap( pTransformed, 1, 90d );
			break;
		}
		return pTransformed;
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
				key = 59;
				break;
			case 1:
				key = 43;
				break;
			case 2:
				key = 83;
				break;
			case 3:
				key = 57;
				break;
			default:
				key = 11;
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
			chars[0] ^= 0xb;
		}
		return chars;
	}
}
