/*
 * Encrypts and decrypts files and byte arrays according to a mode constant: a plain copy, a
 * password-keyed transform, or a password-based cipher transform. Each method that takes a mode
 * first validates the password and mode in checkParams. It then gets a FileTransform from
 * createTransform and hands it the work, wrapping any failure in a CodecException with a message
 * taken from table C. encryptBytes and decryptBytes skip validation and use a PbeTransform built
 * from the class's internal key, logging failures and returning an empty array instead of
 * throwing.
 */
package fr.pcsoft.wdjava.codec;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.core.util.FileCopier;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileHelper;

import java.io.File;
import java.io.IOException;

public class FileCodec
{
	/**
	 * Internal key used by both encryptBytes and decryptBytes; it is built once when the class
	 * loads.
	 */
	private static final String					sCleDecryptage=decode(toChars(""));

	
	/**
	 * checkParams rejects any mode below MODE_NONE or above MODE_CIPHER, so the accepted range is
	 * 0 to 2 inclusive.
	 */
	public final static int						MODE_NONE		= 0x00000000;
	public final static int						MODE_KEYED		= 0x00000001;
	public final static int						MODE_CIPHER		= 0x00000002;

	/**
	 * Message keys for LocalizedMessages and DebugLog; each failure picks its own index, for
	 * example 9 for an empty password and 8 for a bad mode.
	 */
	private final static String[] C = {
		decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),
		decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),
		decode(toChars("")),decode(toChars(""))
	};

	/**
	 * @param _nModeCodec
	 * @param _sPassword
	 * @return la transformation du mode demandé, ou null si le mot de passe est vide
	 */
	private static FileTransform createTransform(int _nModeCodec, String _sPassword)
	{
		// ft stays null when a keyed or cipher mode gets an empty password, or when the mode
		// matches no case (for example 3), so callers must handle a null result.
		FileTransform ft	= null;
		switch( _nModeCodec )
		{
			case MODE_NONE:
				ft	= new PassThroughTransform();
				break;
			case MODE_KEYED:
				if( !_sPassword.equals(""))
				{
					ft	= new SecretKeyTransform(_sPassword);
				}
				break;
			case MODE_CIPHER:
				if( !_sPassword.equals(""))
				{
					ft	= new PbeTransform(_sPassword);
				}
				break;
		}
		return ft;
	}
	
	/**
	 * @param _sMotDePasse
	 * @param _nModeCodec
	 * @throws CodecException
	 */
	private static void checkParams(String _sMotDePasse, int _nModeCodec) throws CodecException
	{
		// The order of the two tests matters: ("", 5) fails the first test with message 9, while
		// ("x", 5) passes it and fails the range test with message 8.
		if( _sMotDePasse.equals("") && _nModeCodec != MODE_NONE )
		{
			throw new CodecException(LocalizedMessages.formatExtendedMessage(C[9]));
		}
		else if( _nModeCodec < MODE_NONE || _nModeCodec > MODE_CIPHER)
		{
			throw new CodecException(LocalizedMessages.formatExtendedMessage(C[8]));
		}
	}

	/**
	 * @param _sNomFichierInput
	 * @throws FileException 
	 * @throws CodecException 
	 */
	public static void encryptFile(String _sNomFichierInput, String _sNomFichierOutput, String _sMotDePasse, int _nModeCodec) throws CodecException, FileException
	{
		// Validation runs before the file system is touched, so a bad mode or password is reported
		// even when the input file is missing.
		checkParams(_sMotDePasse, _nModeCodec);
		
		File fIn=FileHelper.getFile(_sNomFichierInput);
		if( !fIn.exists() )
		{
			throw new FileException(LocalizedMessages.formatSecondaryMessageWithArg(C[1], _sNomFichierInput), LocalizedMessages.formatExtendedMessage(C[3]));
		}

		// MODE_NONE needs no transform, so the input is simply copied to the output through
		// FileCopier.
		if( _nModeCodec == MODE_NONE )
		{
			FileCopier.copy(_sNomFichierInput, _sNomFichierOutput, 0, true, false);
		}
		else
		{
			File fOut = FileHelper.getFile(_sNomFichierOutput);
			try
			{
				FileTransform ft=createTransform(_nModeCodec, _sMotDePasse);
				
				if( ft != null )
				{
					ft.encryptFile(fIn, fOut);
				}
			}
			catch(Exception _e)
			{
				// Any failure while building or running the transform becomes a CodecException;
				// the details text is filled only when the cause is an IOException and is empty
				// otherwise.
				throw new CodecException(LocalizedMessages.formatExtendedMessage(C[5]),
										_e instanceof IOException?LocalizedMessages.formatExtendedMessage(C[4]):"");
			}
		}
		
	}

	/**
	 * @param pbyteDecrypt
	 * @return
	 */
	public static byte[] decryptBytes(byte[] pbyteDecrypt)
	{
		byte resultat[] = pbyteDecrypt;
		// An empty input is returned as the same array instance, without building a transform.
		if( pbyteDecrypt.length != 0 )
		{
			// Déchiffrement avec la clé interne de l'application
			FileTransform ft=new PbeTransform(sCleDecryptage);
			try {
				resultat = ft.decrypt(pbyteDecrypt);
			} catch (Exception e) {
				// Errors are logged, not thrown, so an empty result can mean either an empty input
				// or a failed decryption.
				DebugLog.logError(C[6], e);
				resultat=new byte[0];
			}
		}
		return resultat;
	}

	/**
	 * @param pbyteDecrypt
	 * @param psMotDePasse
	 * @return
	 * @throws CodecException 
	 */
	public static byte[] decryptWithMode(byte[] pbyteDecrypt, String psMotDePasse, int _nModeCodec) throws CodecException
	{
		// Unlike decryptBytes, this validates its arguments, derives the transform from the
		// caller's password and mode, and throws on failure.
		checkParams(psMotDePasse, _nModeCodec);
		byte[] resultat = pbyteDecrypt;
		if( pbyteDecrypt.length != 0 )
		{
			FileTransform ft=createTransform(_nModeCodec, psMotDePasse);
			
			// A null transform gives an empty array rather than the unchanged input.
			if( ft == null )
			{
				resultat = new byte[0];
			}
			else
			{
				try
				{
					resultat = ft.decrypt(pbyteDecrypt);
				}
				catch(Exception _e)
				{
					// The cause is dropped; only the localized message at index 0 reaches the
					// caller.
					throw new CodecException(LocalizedMessages.formatExtendedMessage(C[0]));
				}
			}
		}
		return resultat;
	}


	/**
	 * @param _sNomFichierInput
	 * @param _sNomFichierOutput
	 * @param _sMotDePasse
	 * @throws FileException 
	 * @throws CodecException 
	 */
	public static void decryptFile(String _sNomFichierInput, String _sNomFichierOutput, String _sMotDePasse, int _nModeCodec) throws CodecException, FileException
	{
		checkParams(_sMotDePasse, _nModeCodec);
		
		File fIn=FileHelper.getFile(_sNomFichierInput);
		if( !fIn.exists() )
		{
			throw new FileException(LocalizedMessages.formatSecondaryMessageWithArg(C[1], _sNomFichierInput), LocalizedMessages.formatExtendedMessage(C[3]));
		}

		if( _nModeCodec == MODE_NONE )
		{
			FileCopier.copy(_sNomFichierInput, _sNomFichierOutput, 0, true, false);
		}
		else
		{
			File fOut = FileHelper.getFile(_sNomFichierOutput);
			try
			{
				FileTransform ft=createTransform(_nModeCodec, _sMotDePasse);
				
				if( ft != null )
				{
					ft.decryptFile(fIn, fOut);
				}
			}
			catch(Exception _e)
			{
				// Same flow as encryptFile, but a failure reports message index 2 instead of 5.
				throw new CodecException(LocalizedMessages.formatExtendedMessage(C[2]),
										_e instanceof IOException?LocalizedMessages.formatExtendedMessage(C[4]):"");
			}
		}
	}

	/**
	 * @param pbyteCrypte
	 * @return
	 */
	public static byte[] encryptBytes(byte[] pbyteCrypte)
	{
		byte resultat[] = pbyteCrypte;
		if( pbyteCrypte.length != 0 )
		{
			// Chiffrement avec la clé interne de l'application
			FileTransform ft=new PbeTransform(sCleDecryptage);
			try {
				resultat = ft.encrypt(pbyteCrypte);
			} catch (Exception e) {
				// Mirrors decryptBytes: the error is logged under index 7 and an empty array is
				// returned.
				DebugLog.logError(C[7], e);
				resultat=new byte[0];
			}
		}
		return resultat;
	}
	
	/**
	 * @param pbyteCrypte
	 * @param psMotDePasse
	 * @param _nModeCodec
	 * @return
	 * @throws CodecException 
	 */
	public static byte[] encryptWithMode(byte[] pbyteCrypte, String psMotDePasse, int _nModeCodec) throws CodecException
	{
		checkParams(psMotDePasse, _nModeCodec);
		byte resultat[] = pbyteCrypte;
		if( pbyteCrypte.length != 0 )
		{
			FileTransform ft=createTransform(_nModeCodec, psMotDePasse);
			
			if( ft == null )
			{
				resultat = new byte[0];
			}
			else
			{
				try
				{
					resultat = ft.encrypt(pbyteCrypte);
				}
				catch(Exception _e)
				{
					// Here the cause's own message is passed on, whereas decryptWithMode reports a
					// fixed localized message.
					throw new CodecException(_e.getMessage());
				}
			}
		}
		return resultat;
	}
	
	// Déchiffre une chaîne constante
	private static String decode(char[] chars)
	{
		// Each char is XORed with one of five fixed values chosen by its index modulo 5, and the
		// result is interned so equal constants share one String.
		int i=0;
		for (int length = chars.length; length>i;i++) {
			chars[i] = (char) (chars[i] ^ (char) (i%5==0?0x37:i%5==1?0x70:i%5==2?0x32:i%5==3?0x77:0x47));
		}
		return new String(chars).intern();
	}

	private static char[] toChars(String value) {
		char[] chars=value.toCharArray();
		// A one-char input gets an extra XOR here with the value that decode uses at positions 4,
		// 9 and so on.
		if (chars.length==1) {
			chars[0]= (char) (chars[0]^0x47);
		}
		return chars;
	}

}
