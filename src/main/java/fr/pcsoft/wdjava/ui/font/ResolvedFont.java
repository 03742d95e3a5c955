package fr.pcsoft.wdjava.ui.font;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.annotation.AndroidVersion;
import fr.pcsoft.wdjava.core.util.DeviceInfo;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.core.ressources.ResourceStreams;
import fr.pcsoft.wdjava.ui.bitmap.ImageUtils;

public class ResolvedFont
		implements
			FontElement
{
	private int					 size;
	private String			 faceName;
	public Typeface			 typeface;
	private int					 styleFlags;
	private static ResolvedFont defaultInstance	= null;

	public ResolvedFont(String pstrFaceName, double pdSize, boolean pbBold, boolean pbItalic, boolean pbUnderline, boolean pbStrike)
	{
		this(pstrFaceName, (pbBold ? BOLD_FLAG : 0) + (pbItalic ? ITALIC_FLAG : 0) + (pbUnderline ? UNDERLINE_FLAG : 0) + (pbStrike ? STRIKE_FLAG : 0),
				(int) pdSize);
	}

	private ResolvedFont(String pstrFaceName, int pFlag, int pdSize)
	{
		super();
		faceName = pstrFaceName;
		styleFlags = pFlag;
		size = pdSize;
		int lstyle = 0;
		if(isBold()) lstyle = Typeface.BOLD;
		if(isItalic()) lstyle |= Typeface.ITALIC;

		if(!StringUtils.isEmpty(faceName)) typeface = createTypeface(faceName, lstyle);
		// Si l'on n'a pas trouve la police par son nom on cree une police
		// par defaut du style demande
		if(typeface == null)
		{
			typeface = Typeface.defaultFromStyle(lstyle);
		}
	}

	public static final Typeface createTypeface(String fontName, int style)
	{
		Typeface result = null;
		String lstrFAMILY_NAME = null;

		final String lstrLowerName = fontName.toLowerCase();
		if(lstrLowerName.startsWith(encodedNames[10]))
		{
			if(lstrLowerName.startsWith(encodedNames[6]))
				lstrFAMILY_NAME = encodedNames[11];
			else
				if(lstrLowerName.startsWith(encodedNames[8]))
					lstrFAMILY_NAME = encodedNames[5];
				else
					lstrFAMILY_NAME = encodedNames[3];
		}
		if(lstrLowerName.startsWith(encodedNames[2]))
		{
			final int lSDKVersion = DeviceInfo.getSdkInt();
			if(lSDKVersion >= AndroidVersion.ICE_CREAM_SANDWICH.getNumero())
			{
				if(lstrLowerName.startsWith(encodedNames[9]))
				{
					if(lSDKVersion >= AndroidVersion.JELLY_BEAN.getNumero())
						lstrFAMILY_NAME = encodedNames[7];
				}
				else
					if(lstrLowerName.startsWith(encodedNames[1]))
					{
						if(lSDKVersion >= AndroidVersion.JELLY_BEAN.getNumero())
							lstrFAMILY_NAME = encodedNames[4];
					}
					else
						if(lstrLowerName.startsWith(encodedNames[12]))
						{
							if(lSDKVersion >= AndroidVersion.JELLY_BEAN_MR1.getNumero())
								lstrFAMILY_NAME = encodedNames[0];
						}
						else
							lstrFAMILY_NAME = encodedNames[3];
			}
		}

		if(!StringUtils.isEmpty(lstrFAMILY_NAME))
			result = Typeface.create(lstrFAMILY_NAME, style);

		if(result == null)
			result = ResourceStreams.loadTypeface(fontName);

		return result;
	}

	public static ResolvedFont defaultFont()
	{
		if(defaultInstance == null)
		{
			defaultInstance = new ResolvedFont("", 0, 10);
		}
		return defaultInstance;
	}

	private static final String[]	encodedNames	= new String[] {
		/*000=*/	xorDecode(toCharArrayPadded("")),
		/*001=*/	xorDecode(toCharArrayPadded("")),
		/*002=*/	xorDecode(toCharArrayPadded("")),
		/*003=*/	xorDecode(toCharArrayPadded("")),
		/*004=*/	xorDecode(toCharArrayPadded("")),
		/*005=*/	xorDecode(toCharArrayPadded("")),
		/*006=*/	xorDecode(toCharArrayPadded("")),
		/*007=*/	xorDecode(toCharArrayPadded("")),
		/*008=*/	xorDecode(toCharArrayPadded("")),
		/*009=*/	xorDecode(toCharArrayPadded("")),
		/*010=*/	xorDecode(toCharArrayPadded("")),
		/*011=*/	xorDecode(toCharArrayPadded("")),
		/*012=*/	xorDecode(toCharArrayPadded("")),
		/*013=*/	xorDecode(toCharArrayPadded("")),
		/*014=*/	xorDecode(toCharArrayPadded("")),
	};

	private static final String xorDecode(final char[] arr)
	{
		final int l = arr.length;
		for(int n = 0; l > n; ++n)
		{
			char xor;
			switch(n % 5)
			{
				case 0 :
					xor = 0x1b;
					break;
				case 1 :
					xor = 0x1d;
					break;
				case 2 :
				case 3 :
					xor = 0x56;
					break;
				default :
					xor = 0x3c;
			}

			arr[n] = (char) (arr[n] ^ xor);
		}
		return new String(arr).intern();
	}

	private static final char[] toCharArrayPadded(String in)
	{
		final char[] arr = in.toCharArray();
		if(arr.length == 1)
		{
			arr[0] = (char) (arr[0] ^ 0x3c);
		}
		return arr;
	}

	/**
	 * Mesure la largeur du texte transmis avec cette police.<br>
	 * @param text String Texte a mesurer
	 * @param paint Paint Pinceau utilise pour la mesure (cree si null)
	 * @return int Largeur en pixels
	 */
	public final int measureWidth(String text, Paint paint)
	{
		if(paint == null)
		{
			paint = new Paint();
		}
		applyToPaint(paint);
		return (int) Math.ceil(paint.measureText(text));
	}

	/**
	 * Mesure la largeur du texte transmis avec cette police.<br>
	 * @param text String Texte a mesurer
	 * @param control View Controle associe au texte
	 * @return int Largeur en pixels
	 */
	public final int measureWidth(String text, View control)
	{
		return measureWidth(text, new Paint());
	}

	public ResolvedFont withSizeInPx(final int modifiedSize)
	{
		ResolvedFont font;
		final int lSize = FontFactory.pointsToPixels(modifiedSize);
		if(lSize != size)
		{
			font = FontFactory.createFontSized(faceName, lSize, isBold(), isItalic(), isUnderline(), isStrike(), false);
		}
		else
		{
			font = this;
		}
		return font;
	}

	public final void applyToPaint(Paint pPaint)
	{
		pPaint.setTypeface(typeface);
		int lStyle = getTypeface().getStyle();
		int lPropertyStyle = (isBold() ? Typeface.BOLD : 0) + (isItalic() ? Typeface.ITALIC : 0);
		// On positionne le gras avec le caractere
		pPaint.setFakeBoldText((lPropertyStyle & ~lStyle & Typeface.BOLD) != 0);
		pPaint.setTextSkewX((lPropertyStyle & ~lStyle & Typeface.ITALIC) != 0 ? -0.25f : 0.0f);

		pPaint.setUnderlineText(isUnderline());
		pPaint.setStrikeThruText(isStrike());
		pPaint.setTextSize((float) getSize() * ImageUtils.DENSITY);
	}

	public final void applyToRemoteViews(RemoteViews pRemoteViews, int pId)
	{
		// on positionne la taille de la police
		pRemoteViews.setFloat(pId, encodedNames[14], (float) getSize());

		// on recupere les caracteristiques de la police
		int paintFlags = 0;
		if(isStrike())
		{
			// on barre
			paintFlags = paintFlags | Paint.STRIKE_THRU_TEXT_FLAG;
		}
		if(isUnderline())
		{
			// on souligne
			paintFlags = paintFlags | Paint.UNDERLINE_TEXT_FLAG;
		}
		// on applique les attributs a la police
		pRemoteViews.setInt(pId, encodedNames[13], paintFlags);
	}

	public final void applyToTextView(TextView pTextView)
	{
		pTextView.setTypeface(getTypeface(), (isBold() ? Typeface.BOLD : 0) + (isItalic() ? Typeface.ITALIC : 0));

		pTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) getSize());

		final int lPaintFlags = pTextView.getPaintFlags();
		int lCurrentPaintFlags = lPaintFlags;
		if(isStrike())
		{
			lCurrentPaintFlags |= Paint.STRIKE_THRU_TEXT_FLAG;
		}
		else
		{
			lCurrentPaintFlags &= ~Paint.STRIKE_THRU_TEXT_FLAG;
		}
		if(isUnderline())
		{
			lCurrentPaintFlags |= Paint.UNDERLINE_TEXT_FLAG;
		}
		else
		{
			lCurrentPaintFlags &= ~Paint.UNDERLINE_TEXT_FLAG;
		}

		if(lCurrentPaintFlags != lPaintFlags)
		{
			pTextView.setPaintFlags(lCurrentPaintFlags);
		}
	}

	/**
	 * Indique si la police est affichee en gras ou non<br>
	 * @return boolean Vrai si la police est affichee en gras<br>
	 */
	public final boolean isBold()
	{
		return (styleFlags & BOLD_FLAG) == BOLD_FLAG;
	}

	public ResolvedFont withStyleFlags(int pStyleFlags)
	{
		ResolvedFont font;
		if(pStyleFlags != styleFlags)
		{
			font = FontFactory.createFontSized(faceName, size, (pStyleFlags & BOLD_FLAG) > 0, (pStyleFlags & ITALIC_FLAG) > 0,
					(pStyleFlags & UNDERLINE_FLAG) > 0, (pStyleFlags & STRIKE_FLAG) > 0, false);
		}
		else
		{
			font = this;
		}
		return font;
	}

	/**
	 * Indique si la police est barree ou non<br>
	 * @return boolean Vrai si la police est barree en deux:<br>
	 */
	public final boolean isStrike()
	{
		return (styleFlags & STRIKE_FLAG) == STRIKE_FLAG;
	}

	/**
	 * RENVOI : Nom de la police de caracteres<br>
	 * @return String Nom de la police de caracteres
	 */
	public final String getFaceName()
	{
		return faceName;
	}
	/**
	 * Indique si la police est italique ou non<br>
	 * @return boolean Vrai si la police est italique<br>
	 *         false Sinon
	 */
	public final boolean isItalic()
	{
		return (styleFlags & ITALIC_FLAG) == ITALIC_FLAG;
	}

	/**
	 * Indique la taille de la police<br>
	 * @return double la taille de la police
	 */
	public final double getSize()
	{
		return size;
	}

	/**
	 * Indique si l'element de police est modifiable<br>
	 * @return vrai pour une font modifiable (cad de style chaine, valeur non immuable).
	 */
	public final boolean isMutable()
	{
		return false;
	}
	/**
	 * Indique si le style est souligne
	 * @return boolean Vrai si la police de caracters est souligne
	 */
	public final boolean isUnderline()
	{
		return (styleFlags & UNDERLINE_FLAG) == UNDERLINE_FLAG;
	}

	/**
	 * @return the typeface
	 */
	public final Typeface getTypeface()
	{
		return typeface;
	}

	/**
	 * @return the styleFlags
	 */
	public final int getStyleFlags()
	{
		return styleFlags;
	}
}
