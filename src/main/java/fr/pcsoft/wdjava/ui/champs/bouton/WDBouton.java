/*
 * Builds the button's view as a TextView and gives it a background image chosen from the
 * description. A click runs event 18 through executerTraitement, and traitement sends it on to
 * clicSurBoutonGauche. The setters only record values, which creerVue and terminerInitialisation
 * read when the view is built. A setter called after terminerInitialisation therefore leaves the
 * existing view unchanged.
 */
package fr.pcsoft.wdjava.ui.champs.bouton;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import fr.pcsoft.wdjava.ui.font.ResolvedFont;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.image.drawable.DrawableFactory;
import fr.pcsoft.wdjava.ui.image.drawable.NinePatchMaker;

/**
 * Bouton : un libellé sur un fond, qui lance son code de clic si son écouteur est activé.
 */
public class WDBouton extends WDChamp
{
	private boolean ecouteClic;
	private int hAlign, imageEtat, imageFondEtat;
	private String image = "", imageFond = "";
	private DrawableFactory decoupeFond;

	@Override
	protected View creerVue(Context contexte)
	{
		TextView t = new TextView(contexte);
		t.setText(libelle);
		// Only alignment 4 centres the label horizontally; any other value starts it at the
		// leading edge.
		t.setGravity(Gravity.CENTER_VERTICAL | (hAlign == 4 ? Gravity.CENTER_HORIZONTAL : Gravity.START));
		// The listener is attached only if activerEcouteurClic ran before the view was created.
		if (ecouteClic)
		{
			t.setOnClickListener(v -> executerTraitement(18));
		}
		return t;
	}

	/**
	 * L'image du bouton (à défaut son image de fond) couvre le bouton, sous son libellé.
	 */
	@Override
	public void terminerInitialisation()
	{
		// The parent builds and styles the view first, so any background set below replaces the
		// colour that setCouleurFond applied.
		super.terminerInitialisation();
		// imageEtat starts at 0, so a state image is built only when it is set above 1. For
		// example, 3 makes three states with no nine-image slicing.
		Drawable d = chargerImage(image, imageEtat, null);
		if (d == null)
		{
			// The background image is used only when the main image gives nothing. It is sliced by
			// decoupeFond when one of the nine-image setters ran.
			d = chargerImage(imageFond, imageFondEtat, decoupeFond);
		}
		if (vue != null && d != null)
		{
			vue.setBackground(d);
		}
	}

	public void activerEcouteurClic()
	{
		ecouteClic = true;
	}

	public void clicSurBoutonGauche()
	{
	}

	@Override
	protected void traitement(int evenement)
	{
		// 18 is the click code that the listener passes in.
		if (evenement == 18)
		{
			clicSurBoutonGauche();
		}
	}

	public void setStyleLibelleRepos(int couleur, ResolvedFont police)
	{
		// These are stored only; styler applies them when the view is created.
		this.couleur = couleur;
		this.police = police;
	}

	public void setStyleLibelleSurvol(int couleur, ResolvedFont police) { }
	public void setStyleLibelleEnfonce(int couleur, ResolvedFont police) { }

	/**
	 * Cadre au repos : le deuxième paramètre est la couleur de fond (-1 : aucune).
	 */
	public void setStyleCadreRepos(int typeCadre, int couleurFond, int couleurBord, int couleurBord2, int rayonX, int rayonY)
	{
		// Only couleurFond is kept, as the background colour.
		setCadreExterieur(typeCadre, couleurFond, couleurBord, couleurBord2, rayonX, rayonY);
	}

	public void setStyleCadreSurvol(int t, int fond, int bord, int bord2, int rx, int ry) { }
	public void setStyleCadreEnfonce(int t, int fond, int bord, int bord2, int rx, int ry) { }
	public void setLibelleHAlign(int align) { hAlign = align; }
	public void setLibelleVAlign(int align) { }
	public void setImage(String image, int mode, int position) { this.image = image; }
	public void setImageEtat(int n) { imageEtat = n; }
	public void setImageFondEtat(int n) { imageFondEtat = n; }
	public void setImageFond(String image, int mode, int x, int y, int etats) { imageFond = image; }
	/**
	 * Rect takes left, top, right, bottom, so the arguments are reordered from gauche, droite,
	 * haut, bas.
	 */
	public void setImageFond9Images(int[] modes, int gauche, int droite, int haut, int bas) { decoupeFond = new NinePatchMaker(new Rect(gauche, haut, droite, bas)); }
	public void setImageFondTroisImage() { decoupeFond = new NinePatchMaker(1); }
	public void setTypeBouton(int type) { }
	public void setTypeActionPredefinie(int type) { }
	public void setBoutonOnOff(boolean onOff) { }
}
