package fr.pcsoft.wdjava.ui.image;

import fr.pcsoft.wdjava.core.application.ProjectListener;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.cache.Cache;

/**
 * Implantation du cache d'image
 */
public abstract class ImageCache<T> implements ProjectListener
{
	/**
	 * Cache des elements charges
	 */
	private Cache<String, T> cache = null;

	/**
	 * Cree les objets relatifs a la gestion du cache d'image.
	 */
	public ImageCache()
	{
		// Ajout de cette classe en tant qu'ecouteur d'evenement projet
		WDProjet.getInstance().ajouterEcouteurProjet( this );
	}

	/**
	 * Cree une cle pour le cache d'image a partir des informations de l'image a identifier.
	 * @param pKey Chemin de l'image dans le cache.
	 * @param piWidth Largeur du Bitmap souhaite.
	 * @param piHeight Hauteur du Bitmap souhaite.
	 * @return Cle du Bitmap dans le cache.
	 */
	private String makeKey( String pKey, int piWidth, int piHeight )
	{
		return new StringBuilder( 4 + pKey.length() ).append( pKey.toLowerCase() ).append( '|' ).append( piWidth ).append( '|' ).append( piHeight ).toString();
	}
	
	/**
	 * Creation du cache apppliquee en surcharge.
	 * @return Cache responsable de la gestion d'un type d'objet.
	 */
	protected abstract Cache<String,T> createCache();

	/**
	 * Methode appelee uniquement lorsqu'une erreur de chargement a eu lieu
	 * @param pImagePath Chemin du fichier image a ignorer dans le cache.
	 * @param piWidth Largeur du Drawable souhaite.
	 * @param piHeight Hauteur du Drawable souhaite.
	 */
	public void remove( String pImagePath, int piWidth, int piHeight )
	{
		// si le cache existe
		if (cache!=null)
		{
			// on supprime l'image du cache
			cache.remove(makeKey(pImagePath, piWidth, piHeight));
		}
	}

	/**
	 * Mise en place dans le cache en fonction des tailles cibles 
	 * @param pImagePath Chemin du fichier a traiter par le cache.
	 * @param pImage Image correspondant au chemin specifie.
	 * @param piWidth Largeur du Bitmap.
	 * @param piHeight Hauteur du Bitmap.
	 */
	public void put( String pImagePath, T pImage, int piWidth, int piHeight )
	{
		// s'il y a un drawable à mettre en cache
		if (pImage!=null)
		{
			// on recupere la cle de l'image
			String s = makeKey(pImagePath, piWidth, piHeight);
			// si le cache n'est pas cree
			if (cache==null)
			{
				// on le cree
				cache = createCache();
			}
			// et on met le Bitmap charge dans le cache
			cache.put(s, pImage);
		}
	}

	/**
	 * Recuperation d'une image dans le cache en fonction du chemin et des tailles, si aucun element n'est
	 * trouve dans le cache, on retourne une valeur null.
	 * @param pImagePath Chemin du Bitmap dans le cache
	 * @param piWidth Largeur du Bitmap recherche.
	 * @param piHeight Hauteur du Bitmap recherche.
	 * @return Le Bitmap trouve dans le cache ou null.
	 */
	public T get( String pImagePath, int piWidth, int piHeight )
	{
		String s = pImagePath.toLowerCase();
		T oRet = null;  
		if (cache==null)
		{
			// Il n'y a pas de cache
			cache = createCache();
		}
		else
		{
			// on recupere la cle
			s = makeKey(s, piWidth, piHeight);
			// si le drawable à charger est dans la cache, on le renvoie
			oRet = cache.get(s);
		}
		return oRet;
	}
	
	@Override
	public void onChangementTitre( String titre ) 
	{
	}

	@Override
	public void onFermetureProjet() 
	{
	}

	@Override
	public void onLowMemory() 
	{
		// s'il y a une cache
		if (cache!=null)
		{
			// on la vide
			cache.clear();
		}
	}

}
