package fr.pcsoft.wdjava.ui.champs;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.file.FileHelper;
import fr.pcsoft.wdjava.ui.ElementUI;
import fr.pcsoft.wdjava.ui.UIComponent;
import fr.pcsoft.wdjava.ui.UiObject;
import fr.pcsoft.wdjava.ui.color.WDColorUtil;
import fr.pcsoft.wdjava.ui.font.FontFactory;
import fr.pcsoft.wdjava.ui.font.ResolvedFont;
import fr.pcsoft.wdjava.ui.image.ImageLoader;
import fr.pcsoft.wdjava.ui.image.drawable.DrawableFactory;
import fr.pcsoft.wdjava.ui.image.drawable.SliceStateDrawableFactory;

/**
 * Base commune des champs et des fenêtres : la description donnée par le code généré et la vue
 * Android qui la montre. La vue est créée par terminerInitialisation(), une fois la description
 * posée, dans le contexte de la fenêtre du champ.
 */
public abstract class WDChamp extends WDObjet implements TextValueField, UIComponent, UiObject
{
	protected WDFenetreBase fenetre;
	protected View vue;
	protected String nom = "";
	protected String libelle = "";
	protected int x, y, largeur, hauteur;
	/**
	 * -1 means no colour: isCouleur rejects it, so no text colour or background is applied.
	 */
	protected int couleur = -1, couleurFond = -1;
	protected ResolvedFont police;
	protected boolean visible = true;
	// Ancrage : 8 le champ s'élargit, 2 il grandit, 1 il descend ; taux (millièmes de l'écart) à droite, en largeur, en bas, en hauteur
	private int ancrage;
	/**
	 * Only set by setAncrageInitial, which also sets ancrage; while ancrage is 0, ancrer never
	 * reads this array.
	 */
	private int[] tauxAncrage;

	protected String valeurInitiale = "";
	// Valeurs de description sans effet sur la vue (les autres réglages de ce genre sont ignorés)
	protected long quid;
	protected String checksum = "";
	protected boolean persistant;
	private TextValueField superChamp;
	private String nomNoeudPersistance = "";
	private int typeSupportPersistance;

	/**
	 * Crée la vue du champ (null pour un élément sans vue).
	 */
	protected View creerVue(Context contexte)
	{
		return null;
	}

	public void initialiserObjet()
	{
	}

	/**
	 * Fin de la description : création de la vue et application du style.
	 */
	public void terminerInitialisation()
	{
		// Runs once: a view that already exists is kept. Without a window there is no context, so
		// no view is created.
		if (vue == null && fenetre != null)
		{
			vue = creerVue(fenetre.activite);
			if (vue != null)
			{
				// Colour, background and visibility given during the description were only stored
				// while there was no view, so they are applied now.
				styler(vue);
				setCouleurFond(couleurFond);
				setVisible(visible);
			}
		}
	}

	/**
	 * Vue d'une copie du champ montrant la valeur donnée (ligne d'une zone répétée).
	 */
	public View creerVueLigne(Context contexte, String valeur)
	{
		// Each call builds a new view that is not stored in vue. With no view (null), styler does
		// nothing and null is returned.
		View v = creerVue(contexte);
		if (v instanceof TextView)
		{
			((TextView) v).setText(valeur);
		}
		styler(v);
		return v;
	}

	private void styler(View v)
	{
		if (v instanceof TextView)
		{
			if (police != null)
			{
				police.applyToTextView((TextView) v);
			}
			if (isCouleur(couleur))
			{
				((TextView) v).setTextColor(WDColorUtil.toAndroidColor(couleur));
			}
		}
	}

	/**
	 * Position et taille du champ dans sa fenêtre.
	 */
	public FrameLayout.LayoutParams getPlacement()
	{
		// Needs the window and its activity, since the window converts dp to pixels with the
		// screen density.
		return fenetre.placement(x, y, largeur, hauteur);
	}

	/**
	 * Suit l'ancrage du champ quand sa fenêtre a dx, dy (pixels) de plus que sa taille de conception.
	 */
	void ancrer(int dx, int dy)
	{
		// The design placement is recomputed each time, so repeated measures do not add up. The
		// layout params must be FrameLayout ones, as ajouter gives them.
		if (vue != null && ancrage != 0)
		{
			FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) vue.getLayoutParams(), conception = getPlacement();
			// Example: dx = 200 px with a rate of 500 widens by 100 px. Integer division
			// truncates, and a negative dx shrinks the field.
			p.width = conception.width + ((ancrage & 8) != 0 ? dx * tauxAncrage[1] / 1000 : 0);
			p.height = conception.height + ((ancrage & 2) != 0 ? dy * tauxAncrage[3] / 1000 : 0);
			p.topMargin = conception.topMargin + ((ancrage & 1) != 0 ? dy * tauxAncrage[2] / 1000 : 0);
		}
	}

	public int getLargeur()
	{
		return largeur;
	}

	public int getHauteur()
	{
		return hauteur;
	}

	public void init()
	{
	}

	public void activerEcoute()
	{
	}

	/**
	 * Lance un code du champ (17 : modification, 18 : clic), le champ et l'événement étant le
	 * contexte d'appel courant pendant son exécution.
	 */
	public void executerTraitement(int evenement)
	{
		// The field and event become the current call context before the code runs.
		WDAppelContexte contexte = WDAppelContexte.getContexte();
		contexte.debutAppel(this, evenement);
		// finally always closes the call, even if the code throws, so the context stays balanced.
		try
		{
			traitement(evenement);
		}
		finally
		{
			contexte.finAppel();
		}
	}

	protected void traitement(int evenement)
	{
	}

	public void setFenetre(WDFenetreBase fenetre)
	{
		this.fenetre = fenetre;
	}

	public void setFenetreInterne(WDFenetreBase fenetreInterne)
	{
		this.fenetre = fenetreInterne;
	}

	/**
	 * Police : nom, taille (en points si négative), style (1 gras, 2 italique, 4 souligné, 8 barré).
	 */
	public ResolvedFont creerPolice(String nomPolice, double taille, int style)
	{
		// Example: style 5 gives bold and underline; the other bits are ignored.
		return FontFactory.createFontWithFlags(nomPolice, taille, (style & 1) != 0, (style & 2) != 0, (style & 4) != 0, (style & 8) != 0);
	}

	/**
	 * Image d'après son chemin, par le code d'image : le fichier est cherché par son nom parmi les
	 * ressources enregistrées (la suite après '?' décrit sa découpe, que les paramètres donnent) ;
	 * une bande de plusieurs états devient une image à états, chaque état découpé par la fabrique
	 * donnée (neuf images). Null si le chemin est vide ou l'image absente.
	 */
	protected static Drawable chargerImage(String chemin, int etats, DrawableFactory decoupe)
	{
		// chemin must not be null. Without '?' the whole path is used.
		int fin = chemin.indexOf('?');
		Drawable d = ImageLoader.loadDrawable(FileHelper.extractPart(fin < 0 ? chemin : chemin.substring(0, fin), 12));
		// Only a bitmap can be sliced; other drawables, or one state with no slicing, are returned
		// as loaded.
		if (d instanceof BitmapDrawable && (etats > 1 || decoupe != null))
		{
			// With several states, the strip is cut into states and each is sliced by decoupe,
			// which may be null. With one state, decoupe alone slices the bitmap.
			d = (etats > 1 ? new SliceStateDrawableFactory(etats, decoupe) : decoupe).createDrawable(((BitmapDrawable) d).getBitmap());
		}
		return d;
	}

	/**
	 * -1 et les valeurs à octet haut (couleurs spéciales) ne peignent rien.
	 */
	private static boolean isCouleur(int bgr)
	{
		// Example: 0x000000FF paints; -1 (0xFFFFFFFF) and any value with a high byte do not.
		return (bgr & 0xFF000000) == 0;
	}

	public void setCouleur(int couleur)
	{
		this.couleur = couleur;
		// Safe before the view exists: styler ignores anything that is not a TextView, null
		// included.
		styler(vue);
	}

	public void setCouleurFond(int couleurFond)
	{
		this.couleurFond = couleurFond;
		// A value that is not a colour leaves the current background as it is.
		if (vue != null && isCouleur(couleurFond))
		{
			vue.setBackgroundColor(WDColorUtil.toAndroidColor(couleurFond));
		}
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
		if (vue != null)
		{
			// GONE frees the field's space in the layout, not only its pixels.
			vue.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public View getVue()
	{
		return vue;
	}

	public String getNom()
	{
		return nom;
	}

	public void setNom(String nom)
	{
		this.nom = nom;
	}

	public void setLibelle(String libelle)
	{
		this.libelle = libelle;
		if (vue instanceof TextView)
		{
			((TextView) vue).setText(libelle);
		}
	}

	public void setPositionInitiale(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public void setTailleInitiale(int largeur, int hauteur)
	{
		this.largeur = largeur;
		this.hauteur = hauteur;
	}

	public void setVisibleInitial(boolean visible)
	{
		// Only stored; terminerInitialisation applies it when it creates the view.
		this.visible = visible;
	}

	/**
	 * Cadre : seul le deuxième paramètre, la couleur de fond (-1 : aucune), est montré.
	 */
	public void setCadreExterieur(int typeCadre, int couleurFond, int couleurBord, int couleurBord2, int rayonX, int rayonY)
	{
		// Only the background is kept; it shows when terminerInitialisation applies it to a newly
		// created view.
		this.couleurFond = couleurFond;
	}

	public void setStyleLibelle(int couleur, ResolvedFont police, int position) { }

	public void setQuid(long quid) { this.quid = quid; }
	public long getQUID() { return quid; }
	public void setChecksum(String checksum) { this.checksum = checksum; }
	public String getChecksum() { return checksum; }
	public void setType(int type) { }
	public void setNote(String note) { }
	public void setMenuContextuelSysteme() { }
	public void setEtatInitial(int etat) { }
	public void setPlan(int plan) { }
	public void setAltitude(int altitude) { }
	public void setNumTab(int numTab) { }
	public void setLettreAppel(int lettre) { }
	public void setNavigable(boolean navigable) { }
	public void setPersistant(boolean persistant) { this.persistant = persistant; }
	public boolean isPersistant() { return persistant; }
	public void setPresenceLibelle(boolean presence) { }
	public void setTypeSaisie(int typeSaisie) { }
	public void setMasqueSaisie(WDObjet masque) { }
	public void setTailleMin(int l, int h) { }
	public void setTailleMax(int l, int h) { }
	public void setAncrageInitial(int type, int a, int b, int c, int d)
	{
		ancrage = type;
		// Rates in order: right, width, bottom, height, in thousandths of the window's extra size.
		tauxAncrage = new int[] { a, b, c, d };
	}
	public void setRectCompPrincipal(int x, int y, int l, int h) { }
	public void setValeurInitiale(String valeur) { valeurInitiale = valeur; }
	public void setCadrageHorizontal(int cadrage) { }
	public void setEllipse(int ellipse) { }
	public void setModeAscenseur(int h, int v) { }

	@Override
	public String getString()
	{
		return libelle;
	}

	@Override
	public WDObjet getValeur()
	{
		// The value is the text from getString(), wrapped in a new string object on each call.
		return new WDChaineU(getString());
	}

	@Override
	public void setValeur(String valeur)
	{
		setLibelle(valeur);
	}

	public String _getNom() { return nom; }
	public boolean isFenetre() { return false; }
	public boolean isChamp() { return true; }
	public boolean isColonne() { return false; }
	public ElementUI getPere() { return fenetre; }

	public UiWindow getFenetreMere()
	{
		return fenetre != null ? fenetre.getFenetreMere() : null;
	}

	public String getNomNoeudPersistance() { return nomNoeudPersistance; }
	public int getTypeSupportPersistance() { return typeSupportPersistance; }

	public void setNomNoeudPersistance(String nom, int typeSupport)
	{
		nomNoeudPersistance = nom;
		typeSupportPersistance = typeSupport;
	}

	/**
	 * Champ qui contient ce champ (la zone répétée d'un champ de ligne), null sinon.
	 */
	public TextValueField getSuperChamp() { return superChamp; }
	public void setSuperChamp(TextValueField champ) { superChamp = champ; }
	public View getCompPrincipal() { return vue; }

	public void prendreFocus()
	{
		if (vue != null)
		{
			vue.requestFocus();
		}
	}

	/**
	 * Passe le focus au champ suivant.
	 */
	public void transfererFocus()
	{
		// With no view, or no next focusable view, the focus stays where it is.
		View suivant = vue != null ? vue.focusSearch(View.FOCUS_FORWARD) : null;
		if (suivant != null)
		{
			suivant.requestFocus();
		}
	}

	public <T> T getObjOrParentOfType(Class<T> type)
	{
		// Looks at this object first, then up through the window chain; null when nothing matches.
		return type.isInstance(this) ? type.cast(this) : fenetre != null ? fenetre.getObjOrParentOfType(type) : null;
	}
}
