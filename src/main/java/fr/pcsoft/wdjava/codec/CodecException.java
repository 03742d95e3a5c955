package fr.pcsoft.wdjava.codec;

import fr.pcsoft.wdjava.core.exception.WDException2;

/**
 * <p>Exception déclenchée par les méthodes de {@link FileCodec}.</p>
 */
public class CodecException extends WDException2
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
