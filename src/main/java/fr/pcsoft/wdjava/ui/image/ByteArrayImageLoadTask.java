package fr.pcsoft.wdjava.ui.image;

import android.graphics.drawable.Drawable;

/**
 * Chargement d'image par tableau de bytes
 */
public class ByteArrayImageLoadTask extends ImageLoadTask
{
	private byte[] bytes 	= null;
	
	/**
	 * Cree une instance de {@link ByteArrayImageLoadTask}  
	 * @param pTabImage Tableau representant l'image a afficher.
	 * @param pOptions Options pour le chargement de l'image.
	 */
	public ByteArrayImageLoadTask( byte[] pTabImage, ImageLoadOptions pOptions)
	{
		bytes = pTabImage;
		options = pOptions;
	}

	@Override
	public String getKey()
	{
		return null;
	}
	/**
	 * Methode appelee lors du chargement de l'image
	 */
	@Override
	public Drawable call() throws Exception
	{
		return ImageLoader.createDrawable(bytes,options);
	}
}
