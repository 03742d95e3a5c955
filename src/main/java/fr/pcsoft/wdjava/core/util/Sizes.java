package fr.pcsoft.wdjava.core.util;

/**
 * Classe regroupant un ensemble de consantes relatives à la taille des objets.
 *
 */
public class Sizes {

	
	public final static int SIZE_4 = 4;	
	public final static int SIZE_8 = 8;	
	public final static int SIZE_12 = 12;	
	public final static int SIZE_16_D = 16;
	public final static int SIZE_16_I = 16;
	public final static int SIZE_16_J = 16;
	public final static int SIZE_16_L = 16;	
	public final static int SIZE_16_M = 16;	
	public final static int SIZE_16_N = 16;

	/** 24 **/
	public final static int SIZE_24_E = 24;	
	public final static int SIZE_24_F = 24;	
	public final static int SIZE_24_G = 24;	


	public final static int SIZE_56 = 56;	
	
	public final static int SIZE_72 = 72;	
	
	/**
	 * Retourne la taille mémoire d'un type de la bogue
	 * @param type Le type d'un élément
	 * @return La taille en octet utilisé dans la bogue
	 */
	public static int  typeSize( int type) {
		int typeSize = 0;
		switch (type) {
		case 17:
		case 81:
			typeSize = 1;
			break;
		case 10:
		case 25:
			typeSize = 10;
			break;
		case 24:
			typeSize = 9;
			break;
		case 5:
		case 9:
		case 12:
		case 14:
		case 26:
		case 27:
			typeSize = 8;
			break;
		case 1:
		case 4:
		case 8:
		case 16:
		case 19:
		case 28:
		case 30:
		case 36:
		case 37:
		case 111:
			typeSize = 4;
			break;
		}
		return typeSize;	
	}
	
	public static long sizeOf(final String source){
		return source == null ? 0 : source.length()*2 + 38;
	}

	public static long sizeOf(final byte[] source){
		return source.length + 14;
	}
}
