package fr.pcsoft.wdjava.core.ressources.messages;

import fr.pcsoft.wdjava.core.application.ConfigSection;
import fr.pcsoft.wdjava.core.application.ConfigReader;
import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class LocalizedMessages {

	private static final String[] bundleNameParts = {decode(toCharArray("")),
                                                     decode(toCharArray("")),
                                                     decode(toCharArray("")),
                                                     decode(toCharArray("")),
                                                     decode(toCharArray("")),
                                                     decode(toCharArray("")),
                                                     decode(toCharArray(""))
                                                    };

	private static Locale locale = new Locale( decode(toCharArray("")));

	private static ResourceBundle mainBundle;
	private static ResourceBundle plainBundle;
	private static ResourceBundle extendedBundle;
	private static ResourceBundle tertiaryBundle;
	private static ResourceBundle quinaryBundle;
	private static ResourceBundle senaryBundle;
	
	static {
		String sLang = ConfigReader.getValue(ConfigSection.BUILD, decode(toCharArray("")));
		if (sLang == null) {
			// Langue introuvable : on le signale
			DebugLog.log(decode(toCharArray("")));
			// On se rabat sur la langue par défaut
			sLang = decode(toCharArray(""));
		}

		// On construit la locale courante
		locale = new Locale(sLang);
	}

	/**
	 * Méthode permettant de retourner la valeur du fichier de resource pour la locale associé à la clef passé en argument.
	 */
	public static String formatMessage( String _sKey) {
		String sRet = "";
		try {
			if (mainBundle == null) {
				// On charge la bundle adaptée à la locale utilisée
				mainBundle = ResourceBundle.getBundle(bundleNameParts[1] + locale.getLanguage().toLowerCase() + bundleNameParts[0], locale);
			}

			// On récupère le message contenu dans le bundle
			sRet = MessageFormat.format(mainBundle.getString(_sKey), (Object[]) null);
		} catch( MissingResourceException _exception) {
		}
		return sRet;
	}

	public static String formatMessageWithArg( String _sKey, String arg) {
		String sRet = "";
		try {
			if (mainBundle == null) {
				// On charge la bundle adaptée à la locale utilisée
				mainBundle = ResourceBundle.getBundle(bundleNameParts[1] + locale.getLanguage().toLowerCase() + bundleNameParts[0], locale);
			}

			// On récupère le message contenu dans le bundle
			sRet = MessageFormat.format(mainBundle.getString(_sKey), new String[] {arg});
		} catch( MissingResourceException _exception) {
		}
		return sRet;
	}

	public static String formatMessageWith2Args( String _sKey, String arg1, String arg2) {
		String sRet = "";
		try {
			if (mainBundle == null) {
				// On charge la bundle adaptée à la locale utilisée
				mainBundle = ResourceBundle.getBundle(bundleNameParts[1] + locale.getLanguage().toLowerCase() + bundleNameParts[0], locale);
			}

			// On récupère le message contenu dans le bundle
			sRet = MessageFormat.format(mainBundle.getString(_sKey), new String[] {arg1, arg2});
		} catch( MissingResourceException _exception) {
		}
		return sRet;
	}

	public static String formatMessageWith3Args( String _sKey, String arg1, String arg2, String arg3) {
		String sRet = "";
		try {
			if (extendedBundle == null) {
				// On charge la bundle adaptée à la locale utilisée
				extendedBundle = ResourceBundle.getBundle(bundleNameParts[1] + locale.getLanguage().toLowerCase() + bundleNameParts[3], locale);
			}

			// On récupère le message contenu dans le bundle
			sRet = MessageFormat.format(extendedBundle.getString(_sKey), new String[] {arg1, arg2, arg3});
		} catch( MissingResourceException _exception) {
		}
		return sRet;
	}

	public static String formatMessageWith4Args( String _sKey, String arg1, String arg2, String arg3, String arg4) {
		String sRet = "";
		try {
			if (extendedBundle == null) {
				// On charge la bundle adaptée à la locale utilisée
				extendedBundle = ResourceBundle.getBundle(bundleNameParts[1] + locale.getLanguage().toLowerCase() + bundleNameParts[3], locale);
			}

			// On récupère le message contenu dans le bundle
			sRet = MessageFormat.format(extendedBundle.getString(_sKey), new String[] {arg1, arg2, arg3, arg4});
		} catch( MissingResourceException _exception) {
		}
		return sRet;
	}

	public static String getPlainMessage(String _sKey) {
		String sRet = "";
		try {
			if (plainBundle == null) {
				// On charge la bundle adaptée à la locale utilisée
				plainBundle = ResourceBundle.getBundle(bundleNameParts[1] + locale.getLanguage().toLowerCase() + bundleNameParts[5], locale);
			}

			sRet = plainBundle.getString(_sKey);
		} catch( MissingResourceException _exception) {
		}
		return sRet;
	}
	
	public static String formatSecondaryMessageWithArg( String _sKey, String arg) {
		String sRet = "";
		try {
			if (extendedBundle == null) {
				// On charge la bundle adaptée à la locale utilisée
				extendedBundle = ResourceBundle.getBundle(bundleNameParts[1] + locale.getLanguage().toLowerCase() + bundleNameParts[3], locale);
			}

			// On récupère le message contenu dans le bundle
			sRet = MessageFormat.format(extendedBundle.getString(_sKey), new String[] {arg});
		} catch( MissingResourceException _exception) {
		}
		return sRet;
	}

	public static String formatSecondaryMessageWith2Args( String _sKey, String arg1, String arg2) {
		String sRet = "";
		try {
			if (extendedBundle == null) {
				// On charge la bundle adaptée à la locale utilisée
				extendedBundle = ResourceBundle.getBundle(bundleNameParts[1] + locale.getLanguage().toLowerCase() + bundleNameParts[3], locale);
			}

			// On récupère le message contenu dans le bundle
			sRet = MessageFormat.format(extendedBundle.getString(_sKey), new String[] {arg1, arg2});
		} catch( MissingResourceException _exception) {
		}
		return sRet;
	}

	public static String formatExtendedMessage( String _sKey) {
		String sRet = "";
		try {
			if (extendedBundle == null) {
				// On charge la bundle adaptée à la locale utilisée
				extendedBundle = ResourceBundle.getBundle(bundleNameParts[1] + locale.getLanguage().toLowerCase() + bundleNameParts[3], locale);
			}

			// On récupère le message contenu dans le bundle
			sRet = MessageFormat.format(extendedBundle.getString(_sKey), (Object[]) null);
		} catch( MissingResourceException _exception) {
		}
		return sRet;
	}
	
	public static String formatTertiaryMessage( String _sKey) {
		String sRet = "";
		try {
			if (tertiaryBundle == null) {
				// On charge la bundle adaptée à la locale utilisée
				tertiaryBundle = ResourceBundle.getBundle(bundleNameParts[1] + locale.getLanguage().toLowerCase() + bundleNameParts[2], locale);
			}
			
			// On récupère le message contenu dans le bundle
			sRet = MessageFormat.format(tertiaryBundle.getString(_sKey), (Object[]) null);
		} catch( MissingResourceException _exception) {
		}
		return sRet;
	}

	public static String getSenaryMessage(String _sKey) {
		String sRet = "";
		try {
			if (senaryBundle == null) {
				// On charge la bundle adaptée à la locale utilisée
				senaryBundle = ResourceBundle.getBundle(bundleNameParts[1] + locale.getLanguage().toLowerCase() + bundleNameParts[6], locale);
			}

			sRet = senaryBundle.getString(_sKey);
		} catch( MissingResourceException _exception) {
		}
		return sRet;		
	}

	public static String getQuinaryMessage(String _sKey) {
		String sRet = "";
		try {
			if (quinaryBundle == null) {
				// On charge la bundle adaptée à la locale utilisée
				quinaryBundle = ResourceBundle.getBundle(bundleNameParts[1] + locale.getLanguage().toLowerCase() + bundleNameParts[4], locale);
			}

			sRet = quinaryBundle.getString(_sKey);
		} catch( MissingResourceException _exception) {
		}
		return sRet;		
	}

	
// GESTION DES STRINGS
	
	
	private static char[] toCharArray (final String chaine) {
		final char str[] = new String(chaine).toCharArray();
		if (str.length == 1) {
			// Chaîne d'un seul caractère : on applique la clef au premier caractère
			str[0] ^= 'y';
		}
		return str;
	}
	
	private static String decode( char[] in) {
		// Décodage en place
		final int ai_len = in.length;
		for( int r =0 ; ai_len > r ; r++) {
			final char procedeur = in[r];
			int codeProcedeur;
			switch( r % 5) {
				case 0:
					codeProcedeur = 96;
					break;
				case 1:
					codeProcedeur = 39;
					break;
				case 2:
					codeProcedeur = 22;
					break;
				case 3:
					codeProcedeur = 24;
					break;
				default:
					codeProcedeur = 121;
					break;
			}
			// On applique la clef
			in[r] = (char) (codeProcedeur ^ procedeur);
		}
		// CONSTRUCTION DE LA CHAINE
		return new String(in).intern();
	}

	
}
