/*
 * Turns font descriptions into font objects and converts sizes between points and pixels at a
 * fixed dpi. The create methods feed into createFontSized or createFontFromPixels, which normalise
 * the size and go through getCachedFont. That cache is shared static state. It maps a text key to
 * a weak reference, so equal requests return the same ResolvedFont while it is still reachable.
 * createFontFromFlags instead may return null or a MutableFontStyle that is resolved later against
 * a style chain.
 */
package fr.pcsoft.wdjava.ui.font;

import fr.pcsoft.wdjava.ui.bitmap.ImageUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

public class FontFactory
{
	/**
	 * Keys come from buildCacheKey and values are WeakReferences to ResolvedFont, so unused fonts
	 * can be collected and their entries go stale.
	 */
	public static final HashMap			cache	= new HashMap(10);
	public static int								dpi		= ImageUtils.getBaseDpi();

	static
	{
		// This overrides the value from getBaseDpi, so every conversion below uses 184.
		dpi = 184;
	}

	public static int pointsToPixels(double points)
	{
		// A size of 0 falls back to the default font's size, which is 10.
		if(points == 0)
			return (int) ResolvedFont.defaultFont().getSize();
		// For example, 10 points gives round(10*184/72) = 26 pixels; abs makes negative inputs
		// give positive pixels.
		return Math.abs((int) Math.round(points * dpi / 72.0));

	}

	public static int pixelsToPoints(int pixels)
	{
		// For example, 26 pixels gives round(26*72/184) = 10 points.
		return (int) Math.round(pixels * 72.0 / dpi);

	}

	public static FontElement createFontFromFlags(final String pstrFaceName, final double pdSize, final boolean pbBold, final boolean pbItalic,
			final boolean pbUnderline, final boolean pbStrike, final int pModifiedFont)
	{
		FontElement retour=null;
		// A zero mask returns null, meaning no font is set at this level.
		if(pModifiedFont != 0)// on cree une police
		{
			// 63 sets all six modified bits (1 face, 2 bold, 4 italic, 8 underline, 16 strike, 32
			// size), so nothing needs to be inherited.
			if(pModifiedFont == 63)
			{
				// La police est totalement maitrÃ©e par le style, on peut donc renvoyer une font
				retour= FontFactory.createFontWithFlags(pstrFaceName, pdSize, pbBold, pbItalic, pbUnderline,
						pbStrike);
			}
			else
			{
				// Element de police locaux a une ligne pouvant etre modifie ou herites d'autres echelles.
				retour= new MutableFontStyle(pstrFaceName, pdSize, pbBold, pbItalic, pbUnderline, pbStrike, pModifiedFont);
			}
		}
		return retour;
	}

	
	public static ResolvedFont createBasicFont(final String pstrFaceName, final double pdSize, final boolean pbBold, final boolean pbItalic)
	{
		return createFontSized(pstrFaceName, pdSize, pbBold, pbItalic, false, false, true);
	}

	public static final ResolvedFont createFontWithFlags(final String name, final double pdSize, final boolean pbBold, final boolean pbItalic, final boolean pbUnderline,
			final boolean pbStrike)
	{
		return createFontSized(name, pdSize, pbBold, pbItalic, pbUnderline, pbStrike, true);
	}

	public static final ResolvedFont createFontSized(final String name, double pdSize, final boolean pbBold, final boolean pbItalic, final boolean pbUnderline,
			final boolean pbStrike, final boolean fournirPointPS)
	{		
		if(fournirPointPS)
		{
			// A size of zero or less is rescaled first, for example -12 gives ceil(-696/72) = -9,
			// and then pointsToPixels(-9) gives 23.
			pdSize = pdSize<=0 ? (int)Math.ceil((pdSize * 58)/ 72) : pdSize;
			// A positive size is treated as points, for example 12 gives round(12*184/72) = 31
			// pixels.
			pdSize = pointsToPixels(pdSize);
		}
		return getCachedFont(name, pdSize, pbBold, pbItalic, pbUnderline, pbStrike);
	}

	public static ResolvedFont createFontFromPixels(final String name, int piSize, final boolean pbBold, final boolean pbItalic)
	{
		// The int product is divided as an integer, so -12 gives -696/72 = -9; positive sizes pass
		// through unchanged.
		double ldSize = piSize <= 0 ? (int)Math.ceil((piSize * 58)/ 72) : piSize;
		return getCachedFont(name, toPixelSize(ldSize), pbBold, pbItalic, false, false);
	}

	/**
	 * Converti une taille de police en Entier
	 * @param pdSize taille de la police (points si negative ou nulle, sinon pixels)
	 * @return pdSize taille de la police en pixels
	 */
	public static int toPixelSize(double pdSize)
	{
		int lSize;
		if(pdSize <= 0)
			lSize = pointsToPixels(pdSize);
		else
		{
			lSize = (int) Math.round(pdSize);
		}

		return lSize;
	}

	private static final ResolvedFont getCachedFont(final String name, final double size, final boolean bold, final boolean italic, final boolean underline,
			final boolean strike)
	{
		final String id = buildCacheKey(name, size, bold, italic, underline, strike);

		ResolvedFont font = null;
		WeakReference reference = (WeakReference) cache.get(id);
		// A cleared reference falls through and a new font is built, which replaces the stale
		// entry.
		if(reference != null)
		{
			font = (ResolvedFont) reference.get();
			if(font == null)
			{
				// On a peut etre des elements inutilises dans notre cache
			}
			else
			{
				return font;
			}
		}

		font = new ResolvedFont(name, size, bold, italic, underline, strike);
		// The sweep only runs when the map size is a multiple of 5, which limits its cost.
		cache.put(id, new WeakReference(font));

		/*
		 * Gestion du cache, le tout sans trop ralentir
		 */
		if((cache.size() % 5) == 0)
		{
			final Iterator it = cache.keySet().iterator();
			while(it.hasNext())
			{
				final String iditem = (String) it.next();
				reference = (WeakReference) cache.get(iditem);
				// Removing through the iterator avoids a ConcurrentModificationException during
				// the sweep.
				if(reference.get() == null)
					it.remove();
			}
		}
		return font;
	}

	private static final String buildCacheKey(final String name, final double size, final boolean bold, final boolean italic, final boolean underline,
			final boolean strike)
	{
		// Size is cut to an int, so 12.7 and 12 share one key and therefore one cached font.
		final String key0 = name + '\t' + (int) size;
		final int key1 = (bold ? FontElement.BOLD_FLAG : FontElement.NONE_FLAG) | (italic ? FontElement.ITALIC_FLAG : FontElement.NONE_FLAG)
				| (underline ? FontElement.UNDERLINE_FLAG : FontElement.NONE_FLAG);
		final int key2 = (strike ? FontElement.STRIKE_FLAG : FontElement.NONE_FLAG) | key1;
		// For example, face "x", size 23, bold and italic gives "x\t23\t3".
		return key0 + '\t' + key2;
	}
}
