/*
 * Declares a checked exception that carries only a message string.
 */
package fr.pcsoft.wdjava.exception2;

import fr.pcsoft.wdjava.core.exception.WDCheckedException;

public class WdException extends WDCheckedException
{
  public WdException(String erreur)
  {
    super(erreur);
  }

}
