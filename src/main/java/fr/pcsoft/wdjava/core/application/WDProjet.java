package fr.pcsoft.wdjava.core.application;

import android.os.Build;

import java.util.ArrayList;

/**
 * Le projet en cours d'execution. La classe de projet generee (GWDP + nom du projet) en herite et devient
 * l'instance courante a sa creation ; sans elle, un projet par defaut (francais) est cree.
 */
public class WDProjet
{
	/**
	 * Set by the constructor, so the last WDProjet created becomes the current one.
	 */
	private static WDProjet instance = null;

	/**
	 * Ecouteurs des evenements du projet (gardes si le projet par defaut est remplace par le projet genere).
	 */
	private static final ArrayList<ProjectListener> ecouteurs = new ArrayList<ProjectListener>();

	/**
	 * The next title belongs to the instance and is lost when the project is replaced.
	 */
	private String titreSuivant = null;

	protected WDProjet()
	{
		// getInstance therefore creates the default project only once. A generated project created
		// later replaces it.
		instance = this;
	}

	public static WDProjet getInstance()
	{
		// The default project registers itself through its constructor, so later calls return the
		// same object.
		return instance != null ? instance : new WDProjet();
	}

	public void ajouterEcouteurProjet(ProjectListener ecouteur)
	{
		ecouteurs.add(ecouteur);
	}

	/**
	 * Nom du projet : celui de la classe de projet generee, sans son prefixe.
	 */
	public String getNom()
	{
		// The pattern is anchored, so only a leading "GWDP" is removed: "GWDPAbc" gives "Abc". The
		// default project keeps "WDProjet".
		return getClass().getSimpleName().replaceFirst("^GWDP", "");
	}

	/**
	 * Nom de l'APK (celui du projet) : nom des preferences de l'application.
	 */
	public String getNomAPK()
	{
		return getNom();
	}

	/**
	 * Nom de l'application tel que le systeme l'affiche.
	 */
	public String getNomApplication()
	{
		return WDAppManager.getApplicationInfo().loadLabel(WDAppManager.getContext().getPackageManager()).toString();
	}

	/**
	 * Package racine du projet (celui de ses ressources).
	 */
	public String getPackageRacine()
	{
		return WDAppManager.getContext().getPackageName();
	}

	/**
	 * Langues du projet (la premiere est la langue par defaut) : 5 = francais.
	 */
	public int[] getLangues()
	{
		return new int[] {5};
	}

	public int getLangueCourante()
	{
		// The current language is always the first, which is the default one.
		return getLangues()[0];
	}

	public String getSeparateurDecimale()
	{
		return ",";
	}

	public String getSeparateurMillier()
	{
		return " ";
	}

	public String getSeparateurDecimaleMonetaire()
	{
		return getSeparateurDecimale();
	}

	public String getSeparateurMillierMonetaire()
	{
		return getSeparateurMillier();
	}

	public String getSymboleMonetaire()
	{
		return "\u20ac";
	}

	public String getFormatMasqueDate()
	{
		return "JJ/MM/AAAA";
	}

	public String getFormatMasqueHeure()
	{
		return "HH:MM";
	}

	/**
	 * Libelle du projet pour une duree relative ; null : libelle par defaut des messages.
	 */
	public String getFormatMasqueDureeRelative(int _nLibelle)
	{
		return null;
	}

	/**
	 * Noms des jours, du lundi au dimanche.
	 */
	public String getJourSemaine()
	{
		return "Lundi\tMardi\tMercredi\tJeudi\tVendredi\tSamedi\tDimanche";
	}

	/**
	 * Noms des mois, de janvier a decembre.
	 */
	public String getMoisAnnee()
	{
		return "Janvier\tF\u00e9vrier\tMars\tAvril\tMai\tJuin\tJuillet\tAo\u00fbt\tSeptembre\tOctobre\tNovembre\tD\u00e9cembre";
	}

	/**
	 * Vrai si le systeme est au moins de la version Android donnee.
	 */
	public boolean isVersionCompatible(int _nVersionSdk)
	{
		return Build.VERSION.SDK_INT >= _nVersionSdk;
	}

	/**
	 * Titre de la prochaine fenetre ouverte (TitreSuivant) ; il ne sert qu'une fois.
	 */
	public void setTitreSuivant(String _sTitre)
	{
		titreSuivant = _sTitre;
		// A listener must not add listeners while it is being notified, or the for-each loop
		// throws ConcurrentModificationException.
		for (ProjectListener e : ecouteurs)
		{
			e.onChangementTitre(_sTitre);
		}
	}

	public String getTitreSuivant()
	{
		String sTitre = titreSuivant;
		// The title is read once. A second call returns null until setTitreSuivant is called
		// again.
		titreSuivant = null;
		return sTitre;
	}

	public void notifSaturationMemoire()
	{
		for (ProjectListener e : ecouteurs)
		{
			e.onLowMemory();
		}
	}

	/**
	 * Fin du programme : previent les ecouteurs.
	 */
	public void fermerProjet()
	{
		for (ProjectListener e : ecouteurs)
		{
			e.onFermetureProjet();
		}
	}
}
