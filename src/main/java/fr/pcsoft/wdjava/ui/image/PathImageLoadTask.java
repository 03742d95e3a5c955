package fr.pcsoft.wdjava.ui.image;

import android.graphics.drawable.Drawable;

/**
 * Tache de chargement d'image a partir d'une source
 */
public class PathImageLoadTask extends ImageLoadTask
{
	/**
	 * Chemin d'image ou de resource
	 */
	private String path 	= null;

	/**
	 * @param psPath Chemin du fichier a charger en tant qu'image.
	 * @param pOptions Options pour le Chargement du fichier image.
	 */
	public PathImageLoadTask( String psPath, ImageLoadOptions pOptions )
	{
		path = psPath;
		options = pOptions;
	}

	
	@Override
	public String getKey()
	{
		return path;
	}

	@Override
	public Drawable call() throws Exception
	{
		return ImageLoader.loadDrawableWithOptions( path, options);
	}
}
