package fr.pcsoft.wdjava.core.annotation;

import java.lang.annotation.Annotation;

/**
 * Interface for annotations<br>
 */
public interface WDAnnotation extends Annotation
{
	/**
	 * Returns the category of the annotation.
	 * 
	 * @see AndroidVersion
	 * @return the category.
	 */
	public AndroidVersion getCategory();
}
