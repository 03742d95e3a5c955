package fr.pcsoft.wdjava.exception2;

import fr.pcsoft.wdjava.core.exception.WDException2;

public class WdException extends WDException2
{
  public WdException(String erreur)
  {
    super(erreur);
  }

}
