/*
 * Produces random text of a requested length, either by drawing characters from a caller-supplied
 * set or, when none is given, by mixing random letters, decoration symbols, short digit runs and
 * filled-in templates. The letter, symbol and template tables are static arrays built once at
 * class load by passing literals through prepare and then decode.
 */
package fr.pcsoft.wdjava.core.util;

import java.util.Random;

/**
 * Classe de génération de texte aléatoire
 */
public class RandomText {

	private static final String LETTERS[] = prepareLetters();
	
	private static final String TEMPLATES[] = prepareTemplates();
	
	private static final String[] prepareLetters() {
		return new String[]{
			decode(prepare("")),
			decode(prepare("")),
		};
	}
	
	/**
	 * Renvoi <code>l</code> lettres aléatoires
	 * 
	 * @param l int
	 * @param caracteres
	 * @return String
	 */
	public static final String randomString( int l , String caracteres ) {
		// Zero or negative lengths return an empty string before any Random is created.
		if( l<=0 ) {
			return "";
		}
		String result;
		Random random = new Random();
		int i;
		if( StringUtils.isEmpty(caracteres) ) {
			if( l==1 ) { 
				// A single requested character is a letter or a symbol, chosen by the parity of a
				// random int.
				result = (Math.abs( random.nextInt() )%2==0) ? String.valueOf(randomLetter(random)) : String.valueOf(randomSymbol(random));
			}else {
				StringBuilder sb = new StringBuilder(l);
				int posInser = Math.abs( random.nextInt() )%l;
				// maxInse lies in 0..min(l/2-1, 4); for l=10, l/2 is 5, so it ranges from 0 to 4.
				int maxInse = (Math.abs( random.nextInt() )%(l/2))%5;
				String s;
				for(i=0; i<l; ) {
					// Digits '2' to '9' fill indices strictly after posInser and before
					// posInser+maxInse; with posInser=3 and maxInse=4, indices 4, 5 and 6 qualify
					// if the loop lands on them.
					if( i>posInser && i<posInser+maxInse ) {
						s = String.valueOf((char)(48+2+Math.abs( random.nextInt() )%8)); 
					}else {
						// Sinon permet de choisir si la lettre est accompagné d'un caractère de décoration
						if( !( (l-i)==3 || (l-i)>=5 ) || ( Math.abs( random.nextInt() )%2!=0 ) ) {
							s = String.valueOf(randomLetter(random))+((l-i)>1 ? String.valueOf(randomSymbol(random)) : ""); 
						}else {
							// Applique un modèle
							s = StringUtils.format( TEMPLATES[Math.abs( random.nextInt() )%TEMPLATES.length] , new String[]{String.valueOf(randomSymbol(random))} );
						}
					}
					sb.append(s);
					// i advances by the chunk length, so a letter-symbol pair consumes two
					// positions.
					i+=s.length();
				}
				result = sb.toString();
			}
		}else {
			int len = caracteres.length();
			// A one-character set yields an empty result rather than repeating that character.
			if( len==1 ) {
				// Un seul caractère disponible : texte vide
				result = "";
			}else {
				StringBuilder sb = new StringBuilder(l);
				// Each character is drawn independently, so repeats are allowed.
				for(i=0; i<l; i++ ) {
					sb.append( caracteres.charAt(Math.abs( random.nextInt() )%len) );
				}
				result = sb.toString();
			}
		}
		return result;
	}

	/**
	 * 
	 * @return caractère aléatoire dans la table des symbole
	 */
	private static final char randomSymbol(Random random) {
		return LETTERS[1].charAt(Math.abs( random.nextInt() )%11);
	}

	/**
	 * 
	 * @return une lettre aléatoire dans la table des lettres
	 */
	private static final char randomLetter(Random random) {
		return LETTERS[0].charAt(Math.abs( random.nextInt() )%39);
	}
		
    // Décode une chaîne masquée
    private static String decode(char[] data) {
        int s = data.length;
        char c = 0;
        int i = 0;
        // Each char is XORed with a five-character key cycling on i % 5, overwriting the array in
        // place, and the result is interned.
        for(i= 0; s > i; i++) {
            c = data[i];
            char encoded = 'o';
            switch (i % 5) {
            case 0:
                encoded = '\\';
                break;
            case 1:
                encoded = ':';
                break;
            case 2:
                encoded = '}';
                break;
            case 3:
                encoded = ']';
                break;
            default:
                encoded = 'o';
            }
            data[i] = (char) (encoded ^ c);
        }
        return new String(data).intern();
    }
    
    private static final char[] prepare(String data) {
        char[] dataChar = data.toCharArray();
        // A one-character input is first XORed with the index-4 key character, before decode
        // applies the index-0 key.
        if (dataChar.length == 1) {
            dataChar[0] = (char) (dataChar[0] ^ 'o');
        }
        return dataChar;
    }

	private static String[] prepareTemplates() {
		return new String[]{
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
		};
	}
	
}
