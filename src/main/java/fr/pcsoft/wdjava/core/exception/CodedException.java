package fr.pcsoft.wdjava.core.exception;

/**
 * Type d'exception associé à un code d'erreur
 */
public class CodedException extends WDCheckedException 
{
	private int		code=0;

	/**
	 * Constructeur
	 */
	public CodedException()
	{
		super("");
	}
	/**
	 * Constructeur
	 * @param message
	 */
	public CodedException(String message) 
	{
		super(message);
	}

	/**
	 * Constructeur
	 * @param message
	 * @param code
	 */
	public CodedException(String message,int code) 
	{
		super(message);
		this.code=code;
	}

	/**
	 * Constructeur
	 * @param message
	 * @param detail
	 */
	public CodedException(String message,String detail) 
	{
		super(message,detail);
	}
	
	/**
	 * Accès au code de l'exception
	 * @return
	 */
	public final int getCode()
	{
		return this.code;
	}
}
