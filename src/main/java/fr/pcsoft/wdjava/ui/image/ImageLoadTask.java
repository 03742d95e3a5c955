package fr.pcsoft.wdjava.ui.image;

import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.util.AsyncTaskBase;

/**
 * Tache de chargement d'image
 */
public abstract class ImageLoadTask extends AsyncTaskBase<Drawable>
{
	private static final String TAG = decode( prepare( "" ) );
	/**
	 * Options d'affichage
	 */
	protected ImageLoadOptions options = ImageLoader.DEFAULT_OPTIONS;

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
				key = 127;
				break;
			case 1:
				key = 78;
				break;
			case 2:
				key = 18;
				break;
			case 3:
				key = 67;
				break;
			default:
				key = 45;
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
			chars[0] ^= 0x2d;
		}
		return chars;
	}

	@Override
	protected void onStart()
	{
		options.sizeRequested = true;
		super.onStart();
	}

	public abstract String getKey();
	
	/**
	 * Chargement du Drawable.
	 * @return Le Drawable cree ou null en cas d'erreur.
	 */
	public final Drawable loadDrawable()
	{
		Drawable oRet = null;
		try 
		{
			// lance le chargement
			run();
			// puis on recupere le resultat du chargement
			oRet = getResult();
		}
		catch( Exception ex )
		{
			DebugLog.logError(TAG, ex );
		}
		return oRet;
	}
}
