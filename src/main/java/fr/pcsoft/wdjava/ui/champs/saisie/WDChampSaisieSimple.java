package fr.pcsoft.wdjava.ui.champs.saisie;

import android.content.Context;
import fr.pcsoft.wdjava.ui.font.ResolvedFont;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.EditableText;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.mask.InputMask;

/**
 * Champ de saisie d'une ligne : sa valeur est le texte saisi ; chaque modification lance son code
 * de modification si son écouteur est activé.
 */
public class WDChampSaisieSimple extends WDChamp implements EditableText
{
	private boolean ecouteModification;
	private String indication = "";
	private int taille, retraitGauche, btnActionClavier;
	private boolean motDePasse, effacementAutomatique, finSaisieAutomatique, selectionEnAffichage, clavierEnSaisie, miseABlancSiZero;
	private WDObjet masqueAffichage;
	private final InputMask masque = new InputMask(this, InputMask.TEXTE);
	private int[] cadreInterne;

	@Override
	protected View creerVue(Context contexte)
	{
		EditText t = new EditText(contexte);
		t.setSingleLine(true);
		t.setHint(indication);
		t.setText(valeurInitiale);
		// Chaque frappe passe par le masque de saisie, qui donne le texte du champ et la sélection
		t.setFilters(new InputFilter[] { new InputFilter()
		{
			public CharSequence filter(CharSequence s, int debut, int fin, Spanned dest, int dDebut, int dFin)
			{
				EditText champ = (EditText) vue;
				if (dest != champ.getText())
				{
					return null;
				}
				champ.setText(masque.saisir(s.subSequence(debut, fin).toString()));
				champ.setSelection(Math.min(InputMask.matchPositions[0], champ.length()), Math.min(InputMask.matchPositions[1], champ.length()));
				return dest.subSequence(dDebut, dFin);
			}
		} });
		if (ecouteModification)
		{
			t.addTextChangedListener(new TextWatcher()
			{
				public void beforeTextChanged(CharSequence s, int debut, int avant, int n)
				{
				}

				public void onTextChanged(CharSequence s, int debut, int avant, int n)
				{
				}

				public void afterTextChanged(Editable s)
				{
					modification();
				}
			});
		}
		return t;
	}

	public void activerEcouteurModification()
	{
		ecouteModification = true;
	}

	public void modification()
	{
	}

	@Override
	public String getString()
	{
		return vue != null ? ((EditText) vue).getText().toString() : valeurInitiale;
	}

	@Override
	public void setValeur(String valeur)
	{
		modifValeurInterne(valeur);
	}

	public String getTexteAffiche() { return getString(); }
	public int getDebutSelection() { return ((EditText) vue).getSelectionStart(); }
	public int getFinSelection() { return ((EditText) vue).getSelectionEnd(); }
	public void selectionnerTout() { ((EditText) vue).selectAll(); }
	public boolean isFinSaisieAutomatique() { return finSaisieAutomatique; }
	public boolean isMiseABlancSiZero() { return miseABlancSiZero; }

	public void modifValeurInterne(String texte)
	{
		if (vue != null)
		{
			((EditText) vue).setText(texte);
		}
		else
		{
			valeurInitiale = texte;
		}
	}

	public void setIndication(String indication)
	{
		this.indication = indication;
	}

	public void setStyleSaisie(int couleur, ResolvedFont police)
	{
		this.couleur = couleur;
		this.police = police;
	}

	public void setTaille(int taille) { this.taille = taille; }
	public void setMotDePasse(boolean motDePasse) { this.motDePasse = motDePasse; }
	public void setEffacementAutomatique(boolean b) { effacementAutomatique = b; }
	public void setFinSaisieAutomatique(boolean b) { finSaisieAutomatique = b; }
	public void setSelectionEnAffichage(boolean b) { selectionEnAffichage = b; }
	public void setClavierEnSaisie(boolean b) { clavierEnSaisie = b; }
	public void setMasqueAffichage(WDObjet masque)
	{
		masqueAffichage = masque;
		this.masque.setMasqueAffichage(masque.getString());
	}

	@Override
	public void setMasqueSaisie(WDObjet masque)
	{
		super.setMasqueSaisie(masque);
		this.masque.setMasqueSaisie(masque.getString());
	}
	public void setParamBtnActionClavier(int action, String libelleAction) { btnActionClavier = action; }
	public void setRetraitGauche(int retrait) { retraitGauche = retrait; }
	public void setMiseABlancSiZero(boolean b) { miseABlancSiZero = b; }
	public void setCadreInterne(int t, int fond, int bord, int bord2, int rx, int ry) { cadreInterne = new int[] { t, fond, bord, bord2, rx, ry }; }
}
