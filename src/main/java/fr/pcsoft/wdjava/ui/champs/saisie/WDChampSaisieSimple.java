/*
 * Keeps a one-line EditText whose every edit goes through an InputFilter that asks the InputMask
 * for the resulting text. When the mask changes that text, the filter writes the masked text and
 * selection itself and cancels the original edit. A TextWatcher, added only if
 * activerEcouteurModification ran before view creation, runs event 17, which traitement routes to
 * modification. Before the view exists, the value lives in valeurInitiale. The EditableText
 * methods let the mask read the displayed text and selection.
 */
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
	private boolean finSaisieAutomatique, miseABlancSiZero;
	/**
	 * The mask receives this field and reads its text and selection through the EditableText
	 * methods.
	 */
	private final InputMask masque = new InputMask(this, InputMask.TEXTE);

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
				// Edits to any buffer other than the field's current text pass through unchanged.
				if (dest != champ.getText())
				{
					return null;
				}
				String tape = s.subSequence(debut, fin).toString();
				// The mask gets the typed characters and the replaced range [dDebut, dFin).
				String texte = masque.saisir(tape, dDebut, dFin);
				// For example, typing "c" at position 2 of "ab" gives dDebut = dFin = 2, so the
				// expected text is "abc". If the mask returns exactly that, Android inserts the
				// character normally.
				if (texte.equals(dest.subSequence(0, dDebut) + tape + dest.subSequence(dFin, dest.length())))
				{
					// le masque garde la frappe telle quelle
					return null;
				}
				champ.setText(texte);
				// The new selection comes from the static InputMask.matchPositions and is clamped
				// to the new length, so it stays within range.
				champ.setSelection(Math.min(InputMask.matchPositions[0], champ.length()), Math.min(InputMask.matchPositions[1], champ.length()));
				// Returning the replaced slice rewrites that range with itself, so the typed
				// characters are not inserted a second time.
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
					// un texte que le masque a changé est posé par le filtre : le texte remplacé ne compte pas
					if (s == ((EditText) vue).getText())
					{
						// 17 is the modification code.
						executerTraitement(17);
					}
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
	protected void traitement(int evenement)
	{
		if (evenement == 17)
		{
			modification();
		}
	}

	@Override
	public String getString()
	{
		// Without a view, the stored valeurInitiale is returned; creerVue later puts it into the
		// field.
		return vue != null ? ((EditText) vue).getText().toString() : valeurInitiale;
	}

	@Override
	public void setValeur(String valeur)
	{
		modifValeurInterne(valeur);
	}

	public String getTexteAffiche() { return getString(); }
	/**
	 * These read the EditText directly, so the view must already exist.
	 */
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
			// Kept until creerVue copies it into the new EditText.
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

	public void setTaille(int taille) { }
	public void setMotDePasse(boolean motDePasse) { }
	public void setEffacementAutomatique(boolean b) { }
	public void setFinSaisieAutomatique(boolean b) { finSaisieAutomatique = b; }
	public void setSelectionEnAffichage(boolean b) { }
	public void setClavierEnSaisie(boolean b) { }
	public void setMasqueAffichage(WDObjet masque)
	{
		// The mask is passed as the string form of the object.
		this.masque.setMasqueAffichage(masque.getString());
	}

	@Override
	public void setMasqueSaisie(WDObjet masque)
	{
		this.masque.setMasqueSaisie(masque.getString());
	}
	public void setParamBtnActionClavier(int action, String libelleAction) { }
	public void setRetraitGauche(int retrait) { }
	public void setMiseABlancSiZero(boolean b) { miseABlancSiZero = b; }
	public void setCadreInterne(int t, int fond, int bord, int bord2, int rx, int ry) { }
}
