package fr.pcsoft.wdjava.core.annotation;

import java.lang.annotation.Annotation;

/**
 * Interface for annotations<br>
 */
public interface WDAnnotation extends Annotation
{
	/**
	 * Returns the Android version of the annotation.
	 * 
	 * @see AndroidVersion
	 * @return the version.
	 */
	public AndroidVersion getVersion();
}
