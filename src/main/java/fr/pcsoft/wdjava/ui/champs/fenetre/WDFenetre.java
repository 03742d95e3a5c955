package fr.pcsoft.wdjava.ui.champs.fenetre;

import android.content.Intent;
import android.widget.FrameLayout;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.persistence.AbstractPersistence;
import fr.pcsoft.wdjava.persistence.PersistenceBackend;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.UiWindow;
import fr.pcsoft.wdjava.ui.champs.WDFenetreBase;
import fr.pcsoft.wdjava.ui.champs.slidingmenu.WDSlidingMenu;

import java.util.HashMap;

/**
 * Fenêtre : montrée par son activité (la classe WDActiviteFenetre imbriquée dans la classe de la
 * fenêtre), connue du projet par son nom.
 */
public abstract class WDFenetre extends WDFenetreBase implements UiWindow
{
	/**
	 * Shared by all windows. A name declared twice keeps only the latest window.
	 */
	private static final HashMap<String, WDFenetre> fenetres = new HashMap<String, WDFenetre>();
	private static WDFenetre fenetreEnCours;

	private final HashMap<Integer, WDSlidingMenu> slidingMenus = new HashMap<Integer, WDSlidingMenu>();
	WDObjet[] parametres;
	private PersistenceBackend persistance;

	/**
	 * Déclare une fenêtre du projet sous son nom, pour les ouvertures par nom.
	 */
	public static void declarerFenetre(String nom, WDFenetre fenetre)
	{
		fenetre.nom = nom;
		fenetres.put(nom, fenetre);
	}

	public static WDFenetre getFenetre(String nom)
	{
		return fenetres.get(nom);
	}

	/**
	 * La fenêtre dont le code s'exécute : la dernière construite ou montrée.
	 */
	public static WDFenetre getFenetreEnCours()
	{
		return fenetreEnCours;
	}

	public static void setFenetreEnCours(WDFenetre fenetre)
	{
		fenetreEnCours = fenetre;
	}

	public WDFenetre getWDFenetreThis()
	{
		return this;
	}

	public void construire(android.app.Activity activite)
	{
		fenetreEnCours = this;
		slidingMenus.clear();
		// The parameters are used by one construction only; a later construction without ouvrir
		// gets null.
		WDObjet[] p = parametres;
		parametres = null;
		super.construire(activite, p);
		if (persistant)
		{
			// Fenêtre persistante : ses champs persistants reprennent leur valeur (support des préférences)
			persistance = AbstractPersistence.create(1, nom);
			// The window state is read before field values, then only persistent fields are
			// restored.
			persistance.readWindowState(this);
			for (WDChamp champ : champs)
			{
				String valeur = champ.isPersistant() ? persistance.readFromControl(champ) : null;
				// null means nothing was stored, so the field keeps its value from the
				// description.
				if (valeur != null)
				{
					champ.setValeur(valeur);
				}
			}
		}
	}

	/**
	 * Fermeture de l'activité : la fenêtre persistante remet son état et ses valeurs au support.
	 */
	public void liberer()
	{
		// Only a window built as persistent has a backend; otherwise closing saves nothing.
		if (persistance != null)
		{
			for (WDChamp champ : champs)
			{
				if (champ.isPersistant())
				{
					persistance.writeToControl(champ, champ.getString());
				}
			}
			// Position and size are written as "x,y" and "width,height", for example "10,20" and
			// "320,480".
			persistance.storeWindowState(persistance.buildNodeName(this), x + "," + y, largeur + "," + hauteur, "0", getChecksum());
			persistance.save();
			persistance.releaseWindow(this);
			// Cleared so that a second liberer writes nothing more.
			persistance = null;
		}
	}

	/**
	 * Ouvre la fenêtre depuis l'activité en cours, avec ses paramètres ; déjà ouverte, son activité passe au
	 * premier plan (la fenêtre n'est pas reconstruite et les paramètres ne sont pas gardés pour une construction
	 * suivante).
	 */
	public void ouvrir(android.app.Activity depuis, WDObjet[] parametres)
	{
		try
		{
			// The activity is the nested class WDActiviteFenetre; if it is missing, the unchecked
			// exception below is thrown.
			Intent intent = new Intent(depuis, Class.forName(getClass().getName() + "$WDActiviteFenetre"));
			// Parameters are kept only for a window that will be built again. An open window is
			// brought to the front and its parameters are dropped.
			if (isReleased())
			{
				this.parametres = parametres;
			}
			else
			{
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			}
			depuis.startActivity(intent);
		}
		catch (ClassNotFoundException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public void fermer()
	{
		if (activite != null)
		{
			activite.finish();
		}
	}

	public void ajouterSlidingMenu(WDSlidingMenu menu, int indice)
	{
		// The window's view must exist, so this is only valid after construire. An index already
		// used replaces its map entry.
		slidingMenus.put(indice, menu);
		((FrameLayout) vue).addView(menu.getVue(), menu.getPlacement());
	}

	public WDSlidingMenu getSlidingMenu(int indice)
	{
		return slidingMenus.get(indice);
	}

	@Override
	public boolean isFenetre() { return true; }
	@Override
	public boolean isChamp() { return false; }
	@Override
	public UiWindow getFenetreMere() { return this; }
	public String getNomFenetre() { return nom; }

	public boolean isReleased()
	{
		// Before the first construction, activite is null, so the window counts as released.
		return activite == null || activite.isDestroyed();
	}

	/**
	 * Mise à jour de l'interface demandée par un autre thread : la fenêtre n'a pas de code pour
	 * cela.
	 */
	public void updateUI_WL(WDObjet[] parametres)
	{
	}

	/**
	 * Titre de l'activité (la description est posée pendant la construction).
	 */
	public void setTitre(String titre)
	{
		// Needs the activity, so this is only valid during or after construire.
		activite.setTitle(titre);
	}

	public void setGFI(boolean gfi) { }
	public void setAnimationFenetre(int animation) { }
	public boolean isMaximisee() { return false; }
	public int getModeActionBar() { return 0; }
	public boolean isAvecAscenseurAuto() { return true; }
	public boolean isAvecBarreDeTitre() { return true; }
	public boolean isThemeDark() { return false; }
	public String getNomGabarit() { return ""; }
	public int getModeBarreSysteme() { return 0; }
}
