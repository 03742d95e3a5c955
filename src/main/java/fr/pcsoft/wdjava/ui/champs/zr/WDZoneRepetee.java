package fr.pcsoft.wdjava.ui.champs.zr;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.color.WDColorUtil;
import fr.pcsoft.wdjava.ui.image.drawable.NinePatchMaker;

import java.text.Collator;
import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Zone répétée : des lignes de valeurs (une par attribut), chacune montrée par une copie des
 * champs de la ligne. Un clic sur une ligne la sélectionne et lance le code de sélection si son
 * écouteur est activé.
 */
public class WDZoneRepetee extends WDChamp
{
	/**
	 * Position in this list is the column index into every row array in lignes.
	 */
	private final ArrayList<WDAttributZR> attributs = new ArrayList<WDAttributZR>();
	private final ArrayList<WDChamp> champsLigne = new ArrayList<WDChamp>();
	/**
	 * One String array per row, sized to the number of attributes when the row was added. Row
	 * numbers seen outside are 1-based.
	 */
	private final ArrayList<String[]> lignes = new ArrayList<String[]>();
	/**
	 * Holds 1-based row numbers.
	 */
	private final TreeSet<Integer> selection = new TreeSet<Integer>();
	/**
	 * 1-based; 0 means no current row.
	 */
	private int ligneEnCours;
	// Mode de sélection : 2, sélection multiple ; les autres (99 pour les fenêtres du projet) gardent une seule ligne
	private int modeSelection;
	private boolean ecouteSelection;
	/**
	 * Indices 2 and 3 are the row width and height in dp, converted to pixels in afficher.
	 */
	private int[] paramAffichage = { 0, 1, 0, 0 };
	/**
	 * Colours are 0xBBGGRR and go through WDColorUtil.toAndroidColor. Index 0 is the normal
	 * background and index 3 the selected one.
	 */
	private int[] couleurCellule = { 0xffffff, 0xffffff, 0xffffff, 0xffffff };
	private LinearLayout liste;
	private String cadreCelluleSelection = "";
	private int etatsCadre;
	private NinePatchMaker decoupeCadre;

	public void initialiserSousObjets()
	{
	}

	public void ajouterAttributZR(WDAttributZR attribut)
	{
		// Links the attribute back to this zone so that its getValeur can read the current row.
		attribut.zone = this;
		attributs.add(attribut);
	}

	public void ajouterChamp(String nom, WDChamp champ)
	{
		champsLigne.add(champ);
		champ.setSuperChamp(this);
	}

	/**
	 * Crée un attribut pour chaque champ de la ligne qui n'en a pas, lié à sa valeur.
	 */
	public void creerAttributAuto()
	{
		for (WDChamp champ : champsLigne)
		{
			// Skips fields that already have an attribute, so repeated calls add no duplicates.
			if (getAttribut(champ) == null)
			{
				WDAttributZR attribut = new WDAttributZR();
				attribut.setNom(champ.getNom());
				attribut.setChampAssocie(champ);
				ajouterAttributZR(attribut);
			}
		}
	}

	private WDAttributZR getAttribut(WDChamp champ)
	{
		for (WDAttributZR attribut : attributs)
		{
			if (attribut.champAssocie == champ)
			{
				return attribut;
			}
		}
		return null;
	}

	public WDAttributZR getAttribut(String nom)
	{
		for (WDAttributZR attribut : attributs)
		{
			if (attribut.nom.equals(nom))
			{
				return attribut;
			}
		}
		return null;
	}

	public void activerEcouteurSelection()
	{
		ecouteSelection = true;
	}

	public void selectionLigne()
	{
	}

	@Override
	protected View creerVue(Context contexte)
	{
		ScrollView defilement = new ScrollView(contexte);
		liste = new LinearLayout(contexte);
		liste.setOrientation(LinearLayout.VERTICAL);
		defilement.addView(liste);
		return defilement;
	}

	/**
	 * Ajoute une ligne (valeurs dans l'ordre des attributs) ; renvoie son indice (à partir de 1).
	 */
	public int ajouteLigne(WDObjet[] valeurs)
	{
		// Missing values become empty strings; values past the attribute count are dropped.
		String[] ligne = new String[attributs.size()];
		for (int i = 0; i < ligne.length; i++)
		{
			ligne[i] = i < valeurs.length ? valeurs[i].getString() : "";
		}
		lignes.add(ligne);
		afficher();
		// The new row is last, so its 1-based number is the list size.
		return lignes.size();
	}

	public void supprimeTout()
	{
		lignes.clear();
		selection.clear();
		ligneEnCours = 0;
		afficher();
	}

	public void trie(WDAttributZR attribut)
	{
		// The attribute must belong to this zone; otherwise indexOf gives -1 and the comparison
		// throws.
		final int colonne = attributs.indexOf(attribut);
		final Collator collator = Collator.getInstance();
		// Uses locale-aware comparison. List.sort is stable, so equal values keep their order.
		lignes.sort((a, b) -> collator.compare(a[colonne], b[colonne]));
		// The selection holds row positions that the sort has moved, so it is dropped.
		selection.clear();
		afficher();
	}

	/**
	 * Première ligne dont la valeur de l'attribut est le texte (recherche exacte) ou commence par
	 * lui, sans tenir compte de la casse ; -1 si aucune.
	 */
	public int cherche(WDAttributZR attribut, String texte, boolean exacte)
	{
		int colonne = attributs.indexOf(attribut);
		for (int i = 0; i < lignes.size(); i++)
		{
			String valeur = lignes.get(i)[colonne];
			// A prefix match fails when the value is shorter than the text. An empty text matches
			// the first row.
			if (exacte ? valeur.equalsIgnoreCase(texte) : valeur.regionMatches(true, 0, texte, 0, texte.length()))
			{
				return i + 1;
			}
		}
		return -1;
	}

	/**
	 * Fait défiler la zone jusqu'à la ligne donnée (à partir de 1).
	 */
	public void position(int ligne)
	{
		// Does nothing before the view exists or when the row is out of range.
		if (liste != null && ligne >= 1 && ligne <= liste.getChildCount())
		{
			vue.scrollTo(0, liste.getChildAt(ligne - 1).getTop());
		}
	}

	/**
	 * Ajoute des lignes à la sélection (la remplace hors sélection multiple), sans lancer le code de sélection.
	 */
	public void selectPlus(int[] indices)
	{
		// Outside mode 2, the new indices replace the current selection.
		if (modeSelection != 2)
		{
			selection.clear();
		}
		for (int ligne : indices)
		{
			selection.add(ligne);
			// The last index in the array becomes the current row. An empty array leaves the
			// current row unchanged.
			ligneEnCours = ligne;
		}
		afficher();
	}

	String getValeur(WDAttributZR attribut)
	{
		return ligneEnCours > 0 ? lignes.get(ligneEnCours - 1)[attributs.indexOf(attribut)] : "";
	}

	/**
	 * Reconstruit les vues des lignes : copies des champs de la ligne, fond de sélection.
	 */
	private void afficher()
	{
		// Rows added before the view exists are shown once a later call runs after creerVue.
		if (liste == null)
		{
			return;
		}
		// Every row is rebuilt on each call, so the cost grows with the row count.
		liste.removeAllViews();
		Context contexte = liste.getContext();
		// Converts dp to pixels: a 40 dp height at density 2.0 gives 80 px.
		float d = contexte.getResources().getDisplayMetrics().density;
		for (int i = 0; i < lignes.size(); i++)
		{
			final int ligne = i + 1;
			FrameLayout vueLigne = new FrameLayout(contexte);
			vueLigne.setBackgroundColor(WDColorUtil.toAndroidColor(selection.contains(ligne) ? couleurCellule[3] : couleurCellule[0]));
			if (selection.contains(ligne))
			{
				// Cadre de la cellule sélectionnée, par-dessus ses champs
				vueLigne.setForeground(chargerImage(cadreCelluleSelection, etatsCadre, decoupeCadre));
			}
			for (WDChamp champ : champsLigne)
			{
				WDAttributZR attribut = getAttribut(champ);
				// A field with no attribute shows its own value on every row.
				String valeur = attribut != null ? lignes.get(i)[attributs.indexOf(attribut)] : champ.getString();
				vueLigne.addView(champ.creerVueLigne(contexte, valeur), champ.getPlacement());
			}
			vueLigne.setOnClickListener(v -> clicLigne(ligne));
			liste.addView(vueLigne, new LinearLayout.LayoutParams(Math.round(paramAffichage[2] * d), Math.round(paramAffichage[3] * d)));
		}
	}

	private void clicLigne(int ligne)
	{
		// A click always leaves a single selected row, whatever the selection mode.
		selection.clear();
		selection.add(ligne);
		ligneEnCours = ligne;
		// Redraws before the selection code runs, so that code sees the new current row.
		afficher();
		if (ecouteSelection)
		{
			selectionLigne();
		}
	}

	public void setParamAffichage(int mode, int nbColonnes, int largeurLigne, int hauteurLigne)
	{
		paramAffichage = new int[] { mode, nbColonnes, largeurLigne, hauteurLigne };
	}

	/**
	 * Couleurs des cellules : fond, fond alterné, fond survolé, fond sélectionné.
	 */
	public void setCouleurCellule(int fond, int fondAlterne, int fondSurvol, int fondSelection)
	{
		couleurCellule = new int[] { fond, fondAlterne, fondSurvol, fondSelection };
	}

	public void setModeSelection(int mode) { modeSelection = mode; }

	// Réglages sans effet sur la vue
	public void setSaisieEnCascade(boolean b) { }
	public void setEnregistrementSortieLigne(boolean b) { }
	public void setBtnEnrouleDeroule(boolean b) { }
	public void setScrollRapide(boolean b, Object param) { }
	public void setDeplacementParDnd(int mode) { }
	public void setSwipe(int mode) { }
	public void setStyleSeparateurVerticaux(boolean visible, int couleur) { }
	public void setStyleSeparateurHorizontaux(int type, int couleur) { }
	public void setDessinerLigneVide(boolean b) { }

	/**
	 * Cadre de la cellule sélectionnée : une bande d'états, chacun en neuf images (marges gauche, haut, droite, bas).
	 */
	public void setCadreCelluleSelection9Images(String image, int[] modes, int[] marges, int mode, int etats)
	{
		cadreCelluleSelection = image;
		etatsCadre = etats;
		// Margins are read as left, top, right, bottom; the array needs at least four entries.
		decoupeCadre = new NinePatchMaker(new Rect(marges[0], marges[1], marges[2], marges[3]));
	}
}
