package fr.pcsoft.wdjava.dial;

import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.ui.activite.ActivityProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * <p>Classe permettant de passer un appel téléphonique sur un numéro donné.</p>
 */
public class PhoneCaller
{
	private static final String[] C=	{
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars(""))
	};

	/**
	 * Permet de passer un appel téléphonique sur un numéro donné.
	 *  
	 * @param _sNum Le numéro à appeler
	 * @throws PhoneException Déclenché lorsque le numéro à appeler contient un caractère non composable
	 */
	public static void dial(String _sNum, boolean bAppelerImmediatement) throws PhoneException
	{
		Intent i=new Intent(bAppelerImmediatement?C[2]:C[6]);
		if( _sNum.equals(""))
		{
			if( bAppelerImmediatement )
			{
				throw new PhoneException(LocalizedMessages.formatExtendedMessage(C[1]));  
			}
		}
		else
		{
			int size=_sNum.length();
			for (int ii = 0; ii < size; ii++) {
				if (!PhoneNumberUtils.isDialable(_sNum.charAt(ii))) {
					throw new PhoneException(LocalizedMessages.formatSecondaryMessageWithArg(C[0], _sNum));
				}
			}
			try
			{
				_sNum=URLEncoder.encode(_sNum, C[4]);
			} catch (UnsupportedEncodingException _e) {
				DebugLog.logError(C[3], _e);
			}
			if (!_sNum.toLowerCase().startsWith(C[5]))
			{
				_sNum=C[5]+_sNum; 
			}
			i.setData(Uri.parse(_sNum));
		}
		ActivityProvider.getCurrentActivity().startActivity(i);
	}

	// Déchiffre une chaîne constante
	private static String decode(char[] chars)
	{
		int i=0;
		for (int length = chars.length; length>i;i++) {
			chars[i] = (char) (chars[i] ^ (char) (i%5==0?0x18:i%5==1?0x7E:i%5==2?0x2A:i%5==3?0x72:0x66));
		}
		return new String(chars).intern();
	}

	private static char[] toChars(String value) {
		char[] chars=value.toCharArray();
		if (chars.length==1) {
			chars[0]= (char) (chars[0]^0x66);
		}
		return chars;
	}

}
