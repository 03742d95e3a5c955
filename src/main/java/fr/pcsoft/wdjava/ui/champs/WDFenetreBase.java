package fr.pcsoft.wdjava.ui.champs;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import fr.pcsoft.wdjava.core.WDObjet;

import java.util.ArrayList;
import java.util.List;

/**
 * Base des fenêtres et des fenêtres internes : les champs posés à leur position dans une vue.
 */
public abstract class WDFenetreBase extends WDChamp
{
	protected Activity activite;
	protected final ArrayList<WDChamp> champs = new ArrayList<WDChamp>();

	protected abstract void creerChamps();

	/**
	 * Construit la fenêtre dans l'activité : création des champs, description, déclarations
	 * globales, init de chaque champ puis init de la fenêtre.
	 */
	public void construire(Activity activite, WDObjet[] parametres)
	{
		// Set first: placement reads the density from this activity while fields are being added.
		this.activite = activite;
		champs.clear();
		// The container must exist before creerChamps, because ajouter adds each field's view to
		// it.
		vue = new FrameLayout(activite)
		{
			@Override
			protected void onMeasure(int mesureLargeur, int mesureHauteur)
			{
				// Les champs ancrés suivent l'écart entre la taille donnée à la fenêtre et sa taille de conception
				FrameLayout.LayoutParams conception = placement(0, 0, largeur, hauteur);
				for (WDChamp champ : champs)
				{
					champ.ancrer(MeasureSpec.getSize(mesureLargeur) - conception.width, MeasureSpec.getSize(mesureHauteur) - conception.height);
				}
				// Anchoring runs before super.onMeasure, so the children are measured with their
				// updated params.
				super.onMeasure(mesureLargeur, mesureHauteur);
			}
		};
		// Order: fields, description, globals with the parameters, each field's init, then the
		// window's init.
		creerChamps();
		initialiserObjet();
		declarerGlobale(parametres);
		for (WDChamp champ : champs)
		{
			champ.init();
		}
		init();
	}

	public void declarerGlobale(WDObjet[] parametres)
	{
	}

	public void ajouter(String nom, WDChamp champ)
	{
		champs.add(champ);
		// A field without a view (terminerInitialisation not run yet) is listed but never added to
		// the layout.
		if (champ.vue != null)
		{
			((FrameLayout) vue).addView(champ.vue, champ.getPlacement());
		}
	}

	/**
	 * Position et taille (en dp) d'une vue dans la fenêtre.
	 */
	public FrameLayout.LayoutParams placement(int x, int y, int largeur, int hauteur)
	{
		// Example: density 2.0 turns 100 dp into 200 px; Math.round rounds half values up.
		float d = activite.getResources().getDisplayMetrics().density;
		FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(Math.round(largeur * d), Math.round(hauteur * d));
		p.leftMargin = Math.round(x * d);
		p.topMargin = Math.round(y * d);
		return p;
	}

	public List<WDChamp> getChamps()
	{
		return champs;
	}

	public Activity getActivite()
	{
		return activite;
	}

	public void setImageFond(String image, int mode, int x, int y)
	{
		Drawable d = chargerImage(image, 1, null);
		if (vue != null && d != null)
		{
			vue.setBackground(d);
		}
	}
}
