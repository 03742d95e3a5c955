package fr.pcsoft.wdjava.ui.font;

import fr.pcsoft.wdjava.core.BitUtils;
import fr.pcsoft.wdjava.ui.style.Style;

public class MutableFontStyle
		implements
			FontElement
{
	private String	mstrFaceName	= "";
	private float		dSize					= 0;
	private int				mFont;
	private int				mModifiedFont	= NO_FLAGS;

	/**
	 * Elements de police locaux a une ligne pouvant etre modifie ou herites d'autres echelles.<br>
	 */
	public MutableFontStyle(final String pstrFontName, final double pdSize, final boolean pbBold, final boolean pbItalic, final boolean pbUnderline,
			final boolean pbStrike, final int pModifiedFont)
	{
		super();
		mstrFaceName = pstrFontName;
		dSize = (float) pdSize;
		mFont = BitUtils.setBit(mFont, 0, pbBold);
		mFont = BitUtils.setBit(mFont, 1, pbItalic);
		mFont = BitUtils.setBit(mFont, 2, pbUnderline);
		mFont = BitUtils.setBit(mFont, 3, pbStrike);
		mModifiedFont = pModifiedFont;
	}

	/**
	 * Resoud les caracteristiques de police locales pour les appliquer a un style<br>
	 * @param pStyle Style a appliquer les attributs locaux
	 * @return ResolvedFont Police resolue
	 */
	public ResolvedFont resolve(final Style pStyle)
	{
		// Optimisation si modification totale
		if(mModifiedFont != 63)
		{
			// Recopie des attributs de police;
			String lstrFaceName = mstrFaceName;
			double ldSize = dSize;
			int lFont = mFont;
			int lModifiedFont = mModifiedFont;

			// valeur de la font pointÃ©e
			FontElement lFontParent;

			// chainage du style
			Style lStyleParent = pStyle.getParent();

			while(true)
			{
				if(lStyleParent != null)
				{
					lFontParent = (FontElement) lStyleParent.getValue(Style.TYPE_FONT, false);
				}
				else
				{
					// Si aucun style, on recupere la police Defaut Defaut
					lFontParent = ResolvedFont.defaultFont();
				}

				if(lFontParent == null)
				{
					// Si pas de police on remonte le style dessus;
					lStyleParent = lStyleParent.getParent();
				}
				else
				{
					// ICI la police parente contient un objet valide
					if(lFontParent.isMutable() == false)
					{
						// La police parente est un objet police
						if(lModifiedFont == NO_FLAGS)
						{
							return (ResolvedFont) lFontParent;
						}

						// Indique si la taille doit etre convertie depuis des points
						boolean lbSizeInPoints = true;

						// Nom de police
						if(BitUtils.hasFlag(lModifiedFont, 1) == false)
						{
							lstrFaceName = lFontParent.getFaceName();
						}
						// Taille de la police
						if(BitUtils.hasFlag(lModifiedFont, 32) == false)
						{
							ldSize = lFontParent.getSize();
							lbSizeInPoints = false;
						}
						// Detection des attributs de la police
						// Gras
						if(BitUtils.hasFlag(lModifiedFont, 2) == false)
						{
							lFont = BitUtils.setBit(lFont, 0, lFontParent.isBold());
						}
						// Italique
						if(BitUtils.hasFlag(lModifiedFont, 4) == false)
						{
							lFont = BitUtils.setBit(lFont, 1, lFontParent.isItalic());
						}
						// Souligne
						if(BitUtils.hasFlag(lModifiedFont, 8) == false)
						{
							lFont = BitUtils.setBit(lFont, 2, lFontParent.isUnderline());
						}
						// Barre
						if(BitUtils.hasFlag(lModifiedFont, 16) == false)
						{
							lFont = BitUtils.setBit(lFont, 3, lFontParent.isStrike());
						}
						return FontFactory.createFontSized(lstrFaceName, ldSize, BitUtils.isBitSet(lFont, 0), BitUtils.isBitSet(lFont, 1), BitUtils
								.isBitSet(lFont, 2), BitUtils.isBitSet(lFont, 3), lbSizeInPoints);
					}

					// En cas d'echelle de composition ICI la composition est terminee
					// On compose les attributs de la police avec l'itetration suivante
					// S'il s'agit du nom de la police
					MutableFontStyle lFillFont = (MutableFontStyle) lFontParent;
					if(BitUtils.hasFlag(lModifiedFont, 1) == false && lFillFont.isFaceNameChanged())
					{
						// Nom de la police
						lstrFaceName = lFillFont.getFaceName();
						lModifiedFont += 1;
					}
					// S'il s'agit de la taille de la police
					if(BitUtils.hasFlag(lModifiedFont, 32) == false && lFillFont.isSizeChanged())
					{
						ldSize = lFillFont.getSize();
						lModifiedFont += 32;
					}
					// S'il s'agit d'un des attributs de la police
					// Gras
					if(BitUtils.hasFlag(lModifiedFont, 2) == false && lFillFont.isBoldChanged())
					{
						lFont = BitUtils.setBit(lFont, 0, lFillFont.isBold());
						lModifiedFont += 2;
					}
					// Italique
					if(BitUtils.hasFlag(lModifiedFont, 4) == false && lFillFont.isItalicChanged())
					{
						lFont = BitUtils.setBit(lFont, 1, lFillFont.isItalic());
						lModifiedFont += 4;
					}
					// Souligne
					if(BitUtils.hasFlag(lModifiedFont, 8) == false && lFillFont.isUnderlineChanged())
					{
						lFont = BitUtils.setBit(lFont, 2, lFillFont.isUnderline());
						lModifiedFont += 8;
					}
					// Barre
					if(BitUtils.hasFlag(lModifiedFont, 16) == false && lFillFont.isStrikeChanged())
					{
						lFont = BitUtils.setBit(lFont, 3, lFillFont.isStrike());
						lModifiedFont += 16;
					}
					// Test : les attributs de police sont modifies dans les deux echelles de style
					if(lModifiedFont == 63)
					{
						return FontFactory.createFontSized(lstrFaceName, ldSize, BitUtils.isBitSet(lFont, 0), BitUtils.isBitSet(lFont, 1), BitUtils.isBitSet(lFont,
								2), BitUtils.isBitSet(lFont, 3), true);
					}
					// On remonte dans l'echelle hierarchique des styles de la ligne
					lStyleParent = lStyleParent.getParent();
				}
			}
		}
		else
		{
			// ICI Elements de fonte modifies
			return FontFactory.createFontWithFlags(getFaceName(), getSize(), isBold(), isItalic(), isUnderline(), isStrike());
		}
	}

	/**
	 * Positionne la taille de la police<br>
	 * @param pdSize float Taille de la police
	 */
	public final void setSize(float pdSize)
	{
		dSize = pdSize;
		if(!isSizeChanged()) mModifiedFont += 32;
	}

	/**
	 * Positionne le nom de la police<br>
	 * @param pstrFaceName String Nom de la police de caracteres
	 */
	public final void setFaceName(String pstrFaceName)
	{
		mstrFaceName = pstrFaceName;
		if(!isFaceNameChanged()) mModifiedFont += 1;
	}

	/**
	 * Positionne la barre sur les caracteres<br>
	 * @param pbStrike boolean Barrage des caracteres
	 */
	public final void setStrike(boolean pbStrike)
	{
		mFont = BitUtils.setBit(mFont, 3, pbStrike);
		if(!isStrikeChanged()) mModifiedFont += 16;
	}

	/**
	 * Indique si la police est en gras ou non<br>
	 * @return boolean Vrai si la police est en gras
	 */
	public final boolean isBold()
	{
		return BitUtils.isBitSet(mFont, 0);
	}

	/**
	 * Positionne l'attribut d'italique sur la police de caracteres<br>
	 * @param pbItalic boolean Italique de caractere
	 */
	public final void setItalic(boolean pbItalic)
	{
		mFont = BitUtils.setBit(mFont, 1, pbItalic);
		if(!isItalicChanged()) mModifiedFont += 4;
	}

	/**
	 * Indique si la police est barree ou non<br>
	 * @return boolean Vrai si la police est barree<br> Vrai si STRIKE
	 */
	public final boolean isStrike()
	{
		return BitUtils.isBitSet(mFont, 3);
	}

	/**
	 * RENVOI : Nom de la police de caracteres<br>
	 * @return String Nom de la police de caracteres
	 */
	public final String getFaceName()
	{
		return mstrFaceName;
	}

	/**
	 * POSITIONNE : Souligne de la police de caracteres<br>
	 * @param pbUnderline boolean Soulignage des caracteres
	 */
	public final void setUnderline(boolean pbUnderline)
	{
		mFont = BitUtils.setBit(mFont, 2, pbUnderline);
		if(!isUnderlineChanged()) mModifiedFont += 8;
	}

	/**
	 * POSITIONNE : Style gras des caracteres de la police<br>
	 * @param pbBold boolean Indicateur de police en gras
	 */
	public final void setBold(boolean pbBold)
	{
		mFont = BitUtils.setBit(mFont, 0, pbBold);
		if(!isBoldChanged()) mModifiedFont += 2;
	}

	/**
	 * Indique si la police est italique ou non<br>
	 * @return boolean Vrai si la police est italique<br>
	 *         false Sinon
	 */
	public final boolean isItalic()
	{
		return BitUtils.isBitSet(mFont, 1);
	}

	/**
	 * Indique la taille de la police<br>
	 * @return double la taille de la police
	 */
	public final double getSize()
	{
		return dSize;
	}

	/**
	 * Indique si l'element de police est modifiable<br>
	 * @return vrai pour une font modifiable (cad de style chaine, valeur non immuable).
	 */
	public boolean isMutable()
	{
		return true;
	}

	/**
	 * Indique si le style est souligne
	 * @return boolean Vrai si la police de caracters est souligne
	 */
	public final boolean isUnderline()
	{
		return BitUtils.isBitSet(mFont, 2);
	}

	/**
	 * Indique si le soulignage de la police a ete explicitement positionne.
	 * @return booleal Vrai si le soulignage de police a ete positionne.
	 */
	public final boolean isUnderlineChanged()
	{
		return BitUtils.hasFlag(mModifiedFont, 8);
	}

	/**
	 * Indique si le gras de la police a ete explicitement positionnee.
	 * @return booleal Vrai si le gras de police a ete positionnee.
	 */
	public final boolean isBoldChanged()
	{
		return BitUtils.hasFlag(mModifiedFont, 2);
	}

	/**
	 * Indique si le nom d'une police a ete explicitement modife pour creer le mutable.
	 * @return vrai si le nom a ete explicitement modifie.
	 */
	public final boolean isFaceNameChanged()
	{
		return BitUtils.hasFlag(mModifiedFont, 1);
	}

	/**
	 * Indique si l'italique de la police a ete explicitement positionnee.
	 * @return booleal Vrai si l'italique de police a ete positionnee.
	 */
	public final boolean isItalicChanged()
	{
		return BitUtils.hasFlag(mModifiedFont, 4);
	}

	/**
	 * Indique si la taille d'une police a ete explicitement modife pour creer le mutable.
	 * @return vrai si la taille a ete explicitement modifiee.
	 */
	public final boolean isSizeChanged()
	{
		return BitUtils.hasFlag(mModifiedFont, 32);
	}

	/**
	 * Indique si la barre de la police a ete explicitement positionnee.
	 * @return boolean Vrai si la barre de police a ete positionnee.
	 */
	public final boolean isStrikeChanged()
	{
		return BitUtils.hasFlag(mModifiedFont, 16);
	}

	private static final int BOLD_FLAG2		= 1;																// FontElement.BOLD_FLAG
	private static final int BOLD_ITALIC_FLAG	= 3;
	private static final int ITALIC_FLAG2	= 2;																// FontElement.ITALIC_FLAG
	private static final int NO_FLAGS			= 0x00;
}
