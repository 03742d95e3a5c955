package fr.pcsoft.wdjava.ui.champs.libelle;

import android.content.Context;
import fr.pcsoft.wdjava.ui.font.ResolvedFont;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * Libellé : un texte.
 */
public class WDLibelle extends WDChamp
{
	@Override
	protected View creerVue(Context contexte)
	{
		TextView t = new TextView(contexte);
		t.setText(libelle);
		// le texte tient dans la hauteur du libellé, sans la marge de police en plus
		t.setIncludeFontPadding(false);
		return t;
	}

	/**
	 * Style du texte : couleur, couleur de fond (-1 : aucune), police.
	 */
	public void setStyleLibelle(int couleur, int couleurFond, ResolvedFont police, int position)
	{
		// Only stored; terminerInitialisation applies them when it creates the view. A background
		// of -1 paints nothing.
		this.couleur = couleur;
		this.couleurFond = couleurFond;
		this.police = police;
	}

	public void setCadrageVertical(int cadrage) { }
}
