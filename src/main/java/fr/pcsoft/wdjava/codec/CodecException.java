package fr.pcsoft.wdjava.codec;

import fr.pcsoft.wdjava.core.exception.WDCheckedException;

/**
 * <p>Exception déclenchée par les méthodes de {@link FileCodec}.</p>
 */
public class CodecException extends WDCheckedException
{
  /**
   * <p>Constructeur.</p>
   * @param _sMessage Message d'erreur
   */
  public CodecException(String _sMessage)
  {
    super(_sMessage);
  }
  
  
  public CodecException(String _sMessage, String _sDetails)
  {
    super(_sMessage, _sDetails);
  }
}
