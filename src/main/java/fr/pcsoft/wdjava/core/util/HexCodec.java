package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.core.types.WDEntier8;

import java.io.ByteArrayOutputStream;

/**
 * Codec utilisé pour transpose une chaine hexadécimal en un tableau de byte et
 * inversement pour représenter sous cette forme textuelle un tableau de byte.
 */
public class HexCodec {
	
	private static final String[] FORMATS = prepareFormats();

	public static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
		'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	private static final String[] prepareFormats() {
		return new String[]{
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
		};
	}

	/**
	 * @see java.lang.Long#parseLong(String, int)
	 */
	public static final long parseHex(String hex) {
		long valeurNumerique = 0;
		
		try {
			// La chaine fourni est déjà correcte
			valeurNumerique = Long.parseUnsignedLong(hex, 16);
		}catch(NumberFormatException innerException) {
			// La chaine fournie n'est pas conforme, on procède à une analyse approfondie
			final int taille = hex.length();
			char caractere;
			for( int i=0; i<taille; i++ ) {
				caractere = hex.charAt(i);
				
				switch( caractere ) {
					case '0':case '1':case '2':case '3':case '4':case '5':case '6':case '7':case '8':case '9':
					case 'a':case 'b':case 'c':case 'd':case 'e':case 'f':
					case 'A':case 'B':case 'C':case 'D':case 'E':case 'F':
						// Ce sont des caractères valides
						break;
					default:
						WDErreurManager.raiseError(new String[] { LocalizedMessages
								.formatSecondaryMessageWithArg(HexCodec.FORMATS[0],
										String.valueOf(caractere))  });
				}
			}
		}
		return valeurNumerique;
	}
	
	/**
	 * Retourne la valeur hexadecimal (string) de l'octet <code>l</code>
	 * @param l
	 * @return
	 */
	public static final String byteToHex(byte l) {
		return String.format(FORMATS[5], 0xff&l);
	}

    /**
     * Renvoi l'hecadécimal (string) de <code>l</code>
     * 
     * @param l
     *            long
     * @return String
     */
    public static final String formatHex(WDObjet l, int nbDigitPerGroup) {
        StringBuilder sb = new StringBuilder();
        boolean is8 = l.getValeur().checkType(WDEntier8.class) != null;
        int target;
        sb.append(is8 ? Long.toHexString(l.getLong()).toUpperCase()
        		: Integer.toHexString(l.getInt()).toUpperCase());
        target = is8?16:8;
        while (sb.length() < target) {
            sb.insert(0, '0');
        }
        // On insert les espaces
        nbDigitPerGroup = Math.max(0, nbDigitPerGroup);
        if ((nbDigitPerGroup > 0) && (nbDigitPerGroup < target)) {
            int i = target % nbDigitPerGroup;
            if (i > 0) {
                sb.insert(i++, ' ');
            }
            while ((i + nbDigitPerGroup) < sb.length()) {
                i += nbDigitPerGroup;
                sb.insert(i++, ' ');
            }
        }
        return sb.toString();
    }

	/**
	 * Transpose le tableau d'octet {@code data} en chaine hexadecimal, par
	 * mots de {@code wordSize} octets.
	 * 
	 * @param data
	 *            le tableau d'octet à serialiser en hexadecimal.
	 * @param wordSize
	 *            la taille des mots en octets (1, 2 ou 4).
	 * @param group
	 *            le nombre d'octets par ligne ; le bit 0x200 fait lire les
	 *            mots en big-endian.
	 * @return
	 */
	public static final String dumpHex(byte data[], int wordSize, int group) {
		final int lenData = data.length;
		switch(wordSize) {
		case 1:
		case 2:
		case 4:
			// Format correct
			break;
		default:
			// Format non pris en charge
			WDErreurManager
					.raiseError(new String[] { LocalizedMessages.formatExtendedMessage(FORMATS[4]) });
			return "";
		}
		boolean reverse = false;
		if( (group&0x200)>0 ) {
			group &= ~0x200;
			reverse = true;
		}
		// Si pas de groupement définie,on groupe par défaut par 16
		group = Math.max(group==0 ? 16 : group,wordSize);
		final StringBuilder hexValue = new StringBuilder(lenData * 2);

		int dataIndex = 0;
		int word, nbOctetPuisSpace = 0;
		
		// Convertis tous les octets en chaine hexadecimal
		while (lenData > dataIndex) {
			if( wordSize==2 && (dataIndex+1>=lenData) ) {
				wordSize = 1;
			}
			if( wordSize==4 && (dataIndex+3>=lenData) ) {
				wordSize = 1;
			}
			
			if( wordSize==1 ) {
				word = data[dataIndex++];
				nbOctetPuisSpace++;
				hexValue.append(byteToHex((byte) word));
			}else if( wordSize==2 ) {
				if( reverse ) {
					word = ((0xFF&data[dataIndex]) << 8) + (0xFF&data[dataIndex+1]);
				}else {
					word = ((0xFF&data[dataIndex+1]) << 8) + (0xFF&data[dataIndex]);
				}
				dataIndex += 2;
				nbOctetPuisSpace += 2;
				hexValue.append(String.format(FORMATS[3],word));
			}else if( wordSize==4 ) {
				if( reverse ) {
					word = ((0xFF&data[dataIndex]) << 8*3) + ((0xFF&data[dataIndex+1]) << 8*2 ) + ((0xFF&data[dataIndex+2]) << 8) + (0xFF&data[dataIndex+3]);
				}else {
					word = ((0xFF&data[dataIndex+3]) << 8*3) + ((0xFF&data[dataIndex+2]) << 8*2 ) + ((0xFF&data[dataIndex+1]) << 8) + (0xFF&data[dataIndex]);
				}
				dataIndex += 4;
				nbOctetPuisSpace += 4;
				hexValue.append(String.format(FORMATS[2],word));
			}

			if( nbOctetPuisSpace<group ) {
				hexValue.append( dataIndex<lenData ? ' ' : "" );
			} else if( dataIndex<lenData ) {
				nbOctetPuisSpace = 0;
				hexValue.append( FORMATS[1] );
			} else {
				hexValue.append( dataIndex<lenData ? ' ' : "" );
			}
		}
		return hexValue.toString();
	}
	
	/**
	 * Déserialse une chaine hexadecimal en son format binaire, par mots de
	 * {@code nbOctet} octets dont l'ordre est inversé.
	 * 
	 * @param chaineHexa
	 *            la chaine hexadécimal à convertir en tableau d'octet.
	 * @param nbOctet
	 *            la taille des mots en octets (1, 2 ou 4).
	 * 
	 * @return le tableau binaire décodé à partir de la chaine hexadecimal.
	 */
	public static final byte[] hexToBytes( String chaineHexa , int nbOctet ) {
		switch(nbOctet) {
		case 1:
		case 2:
		case 4:
			// Format correct
			break;
		default:
			// Format non pris en charge
			WDErreurManager
					.raiseError(new String[] { LocalizedMessages.formatExtendedMessage(FORMATS[4]) });
			return new byte[0];
		}
		final int len = chaineHexa.length();
		final ByteArrayOutputStream flux = new ByteArrayOutputStream();

		final byte[] parseResult = new byte[ nbOctet ];

		char caractere,caractere2;
		byte highDigit,lowDigit;
		int newNbOctet = 0;
		byte valeur;
		int i;
		for( i=0; i<len; ) {
			caractere = chaineHexa.charAt(i);
			switch( caractere ) {
				case ' ': case '\r': case '\n':
					// On ignore et on passe au caractère suivant passe
					i++;
					continue;
				default:
					if( !((caractere>='0' && caractere<='9')||(caractere>='a' && caractere<='f')||(caractere>='A' && caractere<='F')) ) {
						WDErreurManager.raiseError(new String[] { LocalizedMessages
								.formatExtendedMessage(HexCodec.FORMATS[6]) });
						break;
					}

			}	
			if( i+1>=len || Character.digit(chaineHexa.charAt(i+1), 16)<0 ) {
				WDErreurManager.raiseError(new String[] { LocalizedMessages
						.formatExtendedMessage(HexCodec.FORMATS[6]) });
			}
			caractere2 = chaineHexa.charAt(i+1);			
			// Groupe de 2 caractères = 1 octet
			highDigit = (byte)Character.digit(caractere, 16);
			lowDigit = (byte)Character.digit(caractere2, 16);

			valeur = (byte)((highDigit << 4) + lowDigit);
			if( newNbOctet<nbOctet ) {
				parseResult[newNbOctet++] = valeur;
			}
			i += 2;
			if( newNbOctet==nbOctet || i>=len ) {
				// On écrit le mot en ordre inverse et on recommence...
				while((--newNbOctet)>=0) {
					flux.write(parseResult[newNbOctet]);
				}
				newNbOctet = 0;
			}
		}
		// Mot incomplet suivi de séparateurs en fin de chaine
		while((--newNbOctet)>=0) {
			flux.write(parseResult[newNbOctet]);
		}
		
		return flux.toByteArray();
	}
	
	// Décode une chaîne masquée
	private static String decode(char[] data) {
        int s = data.length;
        char c = 0;
        int i = 0;
        for(i= 0; s > i; i++) {
            c = data[i];
            char encoded = 'o';
            switch (i % 5) {
            case 0:
                encoded = '=';
                break;
            case 1:
                encoded = 'E';
                break;
            case 2:
                encoded = '\n';
                break;
            case 3:
                encoded = 'z';
                break;
            default:
                encoded = '\u001E';
            }
            data[i] = (char) (encoded ^ c);
        }
        return new String(data).intern();
	}
	
	private static char[] prepare(String data) {
        char[] dataChar = data.toCharArray();
        if (dataChar.length == 1) {
            dataChar[0] = (char) (dataChar[0] ^ '\u001E');
        }
        return dataChar;
	}
}
