package fr.pcsoft.wdjava.dial;

import fr.pcsoft.wdjava.core.exception.WDCheckedException;

/**
 * <p>Classe correspondant à une exception déclenchée par les méthodes de {@link PhoneCaller}.</p>
 */
public class PhoneException extends WDCheckedException
{
	/**
	 * <p>Constructeur.</p>
	 * @param _sMessage Message d'erreur
	 */
	public PhoneException(String _sMessage)
	{
		super(_sMessage);
	}
}
