package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;

import java.util.Random;
import java.util.UUID;

/**
 * Classe d'utilitaire, qui regroupe les méthodes de génération de nombre
 * aléatoire.
 * <p>
 */
public class RandomUtils {

	public static final int VALUE_ZERO = 0;

	public static final int VALUE_ONE = 1;

	private static final String MESSAGES[];

	static {
		MESSAGES = new String[] { decode(prepare("")),
				decode(prepare("")) };
	}

	/**
	 * <b>Objet</b> : générateur d'aléa partagé
	 */
	public static Random random = new Random();

	/**
	 * Retourne un nombre aléatoire entre zéro et 1
	 * 
	 * @return double
	 */
	public static final synchronized double nextRandomDouble() {
		return random.nextDouble();
	}

	/**
	 * <b>Objet</b> : Initie un nombre aléatoire dans un intervalle de valeur.
	 * Une erreur est déclenchée si la borne minimale est supérieure à la
	 * borne maximale.
	 * 
	 * @param min
	 *            int
	 * @param max
	 *            int
	 * @return int
	 */
	public static final synchronized int nextRandomInt(int min, int max) {
		if (max == Integer.MAX_VALUE) {
			max--;
		}
		if (min > max) {
			WDErreurManager
					.raiseError(LocalizedMessages.formatSecondaryMessageWithArg(
							MESSAGES[1], LocalizedMessages.getQuinaryMessage(MESSAGES[0])));
		}
		final int intervalle = Math.abs(max - min) + 1;
		int result = random.nextInt(intervalle);
		result += min;
		return result;
	}

	/**
	 * Initialise le générateur d'aléa.
	 * 
	 * @param uniqueIdentifier
	 *            la graine, ou -1 pour utiliser l'heure courante
	 */
	public static final synchronized void seed(int uniqueIdentifier) {
		if (uniqueIdentifier == -1) {
			random.setSeed(System.currentTimeMillis());
		} else {
			random.setSeed(uniqueIdentifier);
		}
	}

	/**
	 * Génère un identifiant UUID aléatoire.
	 * 
	 * @return
	 */
	public static final String randomUuid(int forCpp) {
		final String id = UUID.randomUUID().toString();
		return forCpp == 0 ? StringUtils.replace(id, "-",
				"") :

		new StringBuilder(id.length() + 2).append('{').append(id).append('}')

		.toString();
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
                encoded = 'y';
                break;
            case 1:
                encoded = 'r';
                break;
            case 2:
                encoded = 'f';
                break;
            case 3:
                encoded = 'k';
                break;
            default:
                encoded = 'z';
            }
            data[i] = (char) (encoded ^ c);
        }
        return new String(data).intern();
    }
    
    private static final char[] prepare(String data) {
        char[] dataChar = data.toCharArray();
        if (dataChar.length == 1) {
            dataChar[0] = (char) (dataChar[0] ^ 'z');
        }
        return dataChar;
    }	
}
