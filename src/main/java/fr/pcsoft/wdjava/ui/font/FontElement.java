package fr.pcsoft.wdjava.ui.font;

public interface FontElement
{
	/**
	 * Indique si la police est affichee en gras ou non<br>
	 * @return boolean Vrai si la police est affichee en gras<br>
	 */
	public boolean isBold();
	/**
	 * Indique si la police est barree ou non<br>
	 * @return boolean Vrai si la police est barree en deux:<br>
	 */
	public boolean isStrike();

	/**
	 * RENVOI : Nom de la police de caracteres<br>
	 * @return String Nom de la police de caracteres
	 */
	public String getFaceName();

	/**
	 * Indique si la police est italique ou non<br>
	 * @return boolean Vrai si la police est italique<br>
	 *         false Sinon
	 */
	public boolean isItalic();
	/**
	 * Indique la taille de la police<br>
	 * @return double la taille de la police
	 */
	public double getSize();

	/**
	 * Indique si l'element de police est modifiable<br>
	 * @return vrai pour une font modifiable (cad de style chaine, valeur non immuable).
	 */
	public boolean isMutable();
	/**
	 * Indique si le style est souligne
	 * @return boolean Vrai si la police de caracters est souligne
	 */
	public boolean isUnderline();

	/**
	 * Bit flags that combine with OR. For example, BOLD_FLAG | ITALIC_FLAG gives 0x03. NONE_FLAG
	 * means plain text.
	 */
	public static final int	NONE_FLAG			= 0x00;
	public static final int	BOLD_FLAG			= 0x01;
	public static final int	ITALIC_FLAG		= 0x02;
	public static final int	UNDERLINE_FLAG= 0x04;
	public static final int	STRIKE_FLAG		= 0x08;
}
