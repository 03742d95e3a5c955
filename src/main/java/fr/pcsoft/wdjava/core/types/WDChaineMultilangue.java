/*
 * Picks one string from a list of per-language values, using the current language index read from
 * LanguageSettings. The overloads take a default value followed by 0 to 19 language values and
 * switch on that index, so a call site passes as many values as it wants to cover. An index with
 * no matching case leaves the default in place: 0, 1, a negative number, or a number beyond the
 * last supplied value's position. A value that is selected is returned as is, even when it is null
 * or empty. No state is kept, and every overload with at least one language value reads the index
 * again on each call.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.application.LanguageSettings;

// L'indice de langue courante N (à partir de 2) sélectionne le (N-1)-ième paramètre après la valeur par défaut
public class WDChaineMultilangue {

	/**
	 * With no per-language value there is nothing to choose from, so the default is returned
	 * without reading the current language index, and a null default comes back as null.
	 */
	public static String getString(String valeurDefaut) {
		return valeurDefaut;
	}
	
	/**
	 * Only index 2 has a case. With index 2, getString("a", "b") returns "b". Index 3 or any
	 * larger index returns "a", because no value was supplied for it.
	 */
	public static String getString(String valeurDefaut, String valeurFrançais) {
		String sValeurRetour = valeurDefaut;
		// The index is fetched on every call rather than stored, so a change of current language
		// is seen by the next lookup. An unmatched index falls through the switch without an
		// assignment, and the default set just above is returned.
		switch (LanguageSettings.getIndiceLangueCourante()) {
			case 2 :
				// If valeurFrançais is null, null is returned here even though a default exists.
				// The fallback applies only to unmatched indices, not to null or empty entries.
				sValeurRetour = valeurFrançais;
				break;
		}
		return sValeurRetour;
	}

	/**
	 * Cases 2 and 3 map to the second and third parameters. For example, index 3 with ("d", "f",
	 * "e") yields "e", while index 4 yields "d" because this overload stops at case 3.
	 */
	public static String getString(String valeurDefaut, String valeurFrançais, String valeurEnglais) {
		String sValeurRetour = valeurDefaut;
		switch (LanguageSettings.getIndiceLangueCourante()) {
			case 2 :
				sValeurRetour = valeurFrançais;
				break;
			case 3 :
				sValeurRetour = valeurEnglais;
				break;
		}
		return sValeurRetour;
	}

	/**
	 * Adds case 4 for the fourth argument. The case labels run from 2 with no gaps, so indices 2
	 * to 4 pick a supplied value and every other index returns the default.
	 */
	public static String getString(String valeurDefaut, String valeurFrançais, String valeurEnglais,
		String valeurEspagnol) {
		String sValeurRetour = valeurDefaut;
		switch (LanguageSettings.getIndiceLangueCourante()) {
			case 2 :
				sValeurRetour = valeurFrançais;
				break;
			case 3 :
				sValeurRetour = valeurEnglais;
				break;
			case 4 :
				sValeurRetour = valeurEspagnol;
				break;
		}
		return sValeurRetour;
	}

	/**
	 * For index N, the argument at position N is returned, counting the default as position 1. So
	 * index 5 returns valeurAllemand, the fifth argument.
	 */
	public static String getString(String valeurDefaut, String valeurFrançais, String valeurEnglais,
		String valeurEspagnol, String valeurAllemand) {
		String sValeurRetour = valeurDefaut;
		switch (LanguageSettings.getIndiceLangueCourante()) {
			case 2 :
				sValeurRetour = valeurFrançais;
				break;
			case 3 :
				sValeurRetour = valeurEnglais;
				break;
			case 4 :
				sValeurRetour = valeurEspagnol;
				break;
			case 5 :
				sValeurRetour = valeurAllemand;
				break;
		}
		return sValeurRetour;
	}	
	
	/**
	 * Extends the same switch to case 6. A call that passes six arguments while the index is 7
	 * gets the default, so the argument count must reach the current index for a per-language
	 * value to be returned.
	 */
	public static String getString(String valeurDefaut, String valeurFrançais, String valeurEnglais,
		String valeurEspagnol, String valeurAllemand, String valeurItalien) {
		String sValeurRetour = valeurDefaut;
		switch (LanguageSettings.getIndiceLangueCourante()) {
			case 2 :
				sValeurRetour = valeurFrançais;
				break;
			case 3 :
				sValeurRetour = valeurEnglais;
				break;
			case 4 :
				sValeurRetour = valeurEspagnol;
				break;
			case 5 :
				sValeurRetour = valeurAllemand;
				break;
			case 6 :
				sValeurRetour = valeurItalien;			
				break;
		}
		return sValeurRetour;
	}

	/**
	 * Case 7 returns the seventh argument, valeurRoumain. The earlier cases are repeated word for
	 * word from the shorter overloads, so a change to one mapping has to be made in every overload
	 * that contains that case.
	 */
	public static String getString(String valeurDefaut, String valeurFrançais, String valeurEnglais,
		String valeurEspagnol, String valeurAllemand, String valeurItalien, String valeurRoumain) {
		String sValeurRetour = valeurDefaut;
		switch (LanguageSettings.getIndiceLangueCourante()) {
			case 2 :
				sValeurRetour = valeurFrançais;
				break;
			case 3 :
				sValeurRetour = valeurEnglais;
				break;
			case 4 :
				sValeurRetour = valeurEspagnol;
				break;
			case 5 :
				sValeurRetour = valeurAllemand;
				break;
			case 6 :
				sValeurRetour = valeurItalien;			
				break;
			case 7 :
				sValeurRetour = valeurRoumain;
				break;
		}
		return sValeurRetour;
	}

	/**
	 * Eight arguments cover cases 2 to 8. Index 8 returns valeurRusse, and index 9 or above
	 * returns the default.
	 */
	public static String getString(String valeurDefaut, String valeurFrançais, String valeurEnglais,
		String valeurEspagnol, String valeurAllemand, String valeurItalien, String valeurRoumain, 
		String valeurRusse) {
		String sValeurRetour = valeurDefaut;
		switch (LanguageSettings.getIndiceLangueCourante()) {
			case 2 :
				sValeurRetour = valeurFrançais;
				break;
			case 3 :
				sValeurRetour = valeurEnglais;
				break;
			case 4 :
				sValeurRetour = valeurEspagnol;
				break;
			case 5 :
				sValeurRetour = valeurAllemand;
				break;
			case 6 :
				sValeurRetour = valeurItalien;			
				break;
			case 7 :
				sValeurRetour = valeurRoumain;
				break;
			case 8 :
				sValeurRetour = valeurRusse;
				break;
		}
		return sValeurRetour;
	}

	/**
	 * Case 9 selects valeurFinnois. Java overload resolution picks this version only when exactly
	 * nine String arguments are given, so the argument count at a call site decides which cases
	 * exist.
	 */
	public static String getString(String valeurDefaut, String valeurFrançais, String valeurEnglais,
		String valeurEspagnol, String valeurAllemand, String valeurItalien, String valeurRoumain, 
		String valeurRusse, String valeurFinnois) {
		String sValeurRetour = valeurDefaut;
		switch (LanguageSettings.getIndiceLangueCourante()) {
			case 2 :
				sValeurRetour = valeurFrançais;
				break;
			case 3 :
				sValeurRetour = valeurEnglais;
				break;
			case 4 :
				sValeurRetour = valeurEspagnol;
				break;
			case 5 :
				sValeurRetour = valeurAllemand;
				break;
			case 6 :
				sValeurRetour = valeurItalien;			
				break;
			case 7 :
				sValeurRetour = valeurRoumain;
				break;
			case 8 :
				sValeurRetour = valeurRusse;
				break;
			case 9 :
				sValeurRetour = valeurFinnois;
				break;
		}
		return sValeurRetour;
	}
	
	/**
	 * Ten arguments cover indices 2 to 10, and index 10 returns valeurBulgare, the last parameter.
	 */
	public static String getString(String valeurDefaut, String valeurFrançais, String valeurEnglais,
		String valeurEspagnol, String valeurAllemand, String valeurItalien, String valeurRoumain, 
		String valeurRusse, String valeurFinnois, String valeurBulgare) {
		String sValeurRetour = valeurDefaut;
		switch (LanguageSettings.getIndiceLangueCourante()) {
			case 2 :
				sValeurRetour = valeurFrançais;
				break;
			case 3 :
				sValeurRetour = valeurEnglais;
				break;
			case 4 :
				sValeurRetour = valeurEspagnol;
				break;
			case 5 :
				sValeurRetour = valeurAllemand;
				break;
			case 6 :
				sValeurRetour = valeurItalien;			
				break;
			case 7 :
				sValeurRetour = valeurRoumain;
				break;
			case 8 :
				sValeurRetour = valeurRusse;
				break;
			case 9 :
				sValeurRetour = valeurFinnois;
				break;
			case 10 :
				sValeurRetour = valeurBulgare;
				break;
		}
		return sValeurRetour;
	}
	
	/**
	 * Adds case 11 for valeurArabe. The returned reference is the argument itself, with no
	 * trimming or conversion, so an empty string supplied for the current language comes back
	 * empty.
	 */
	public static String getString(String valeurDefaut, String valeurFrançais, String valeurEnglais,
		String valeurEspagnol, String valeurAllemand, String valeurItalien, String valeurRoumain, 
		String valeurRusse, String valeurFinnois, String valeurBulgare, String valeurArabe) {
		String sValeurRetour = valeurDefaut;
		switch (LanguageSettings.getIndiceLangueCourante()) {
			case 2 :
				sValeurRetour = valeurFrançais;
				break;
			case 3 :
				sValeurRetour = valeurEnglais;
				break;
			case 4 :
				sValeurRetour = valeurEspagnol;
				break;
			case 5 :
				sValeurRetour = valeurAllemand;
				break;
			case 6 :
				sValeurRetour = valeurItalien;			
				break;
			case 7 :
				sValeurRetour = valeurRoumain;
				break;
			case 8 :
				sValeurRetour = valeurRusse;
				break;
			case 9 :
				sValeurRetour = valeurFinnois;
				break;
			case 10 :
				sValeurRetour = valeurBulgare;
				break;
			case 11 :
				sValeurRetour = valeurArabe;
				break;
		}
		return sValeurRetour;
	}
	
	/**
	 * Twelve arguments, and index 12 returns valeurNéerlandais. An index of 0 or below matches no
	 * case and still returns valeurDefaut.
	 */
	public static String getString(String valeurDefaut, String valeurFrançais, String valeurEnglais,
		String valeurEspagnol, String valeurAllemand, String valeurItalien, String valeurRoumain, 
		String valeurRusse, String valeurFinnois, String valeurBulgare, String valeurArabe,
		String valeurNéerlandais) {
		String sValeurRetour = valeurDefaut;
		switch (LanguageSettings.getIndiceLangueCourante()) {
			case 2 :
				sValeurRetour = valeurFrançais;
				break;
			case 3 :
				sValeurRetour = valeurEnglais;
				break;
			case 4 :
				sValeurRetour = valeurEspagnol;
				break;
			case 5 :
				sValeurRetour = valeurAllemand;
				break;
			case 6 :
				sValeurRetour = valeurItalien;			
				break;
			case 7 :
				sValeurRetour = valeurRoumain;
				break;
			case 8 :
				sValeurRetour = valeurRusse;
				break;
			case 9 :
				sValeurRetour = valeurFinnois;
				break;
			case 10 :
				sValeurRetour = valeurBulgare;
				break;
			case 11 :
				sValeurRetour = valeurArabe;
				break;
			case 12 :
				sValeurRetour = valeurNéerlandais;
				break;
		}
		return sValeurRetour;
	}

	/**
	 * Cases 2 to 13, so index 13 returns valeurPolonais, the thirteenth argument.
	 */
	public static String getString(String valeurDefaut, String valeurFrançais, String valeurEnglais,
		String valeurEspagnol, String valeurAllemand, String valeurItalien, String valeurRoumain, 
		String valeurRusse, String valeurFinnois, String valeurBulgare, String valeurArabe,
		String valeurNéerlandais, String valeurPolonais) {
		String sValeurRetour = valeurDefaut;
		switch (LanguageSettings.getIndiceLangueCourante()) {
			case 2 :
				sValeurRetour = valeurFrançais;
				break;
			case 3 :
				sValeurRetour = valeurEnglais;
				break;
			case 4 :
				sValeurRetour = valeurEspagnol;
				break;
			case 5 :
				sValeurRetour = valeurAllemand;
				break;
			case 6 :
				sValeurRetour = valeurItalien;			
				break;
			case 7 :
				sValeurRetour = valeurRoumain;
				break;
			case 8 :
				sValeurRetour = valeurRusse;
				break;
			case 9 :
				sValeurRetour = valeurFinnois;
				break;
			case 10 :
				sValeurRetour = valeurBulgare;
				break;
			case 11 :
				sValeurRetour = valeurArabe;
				break;
			case 12 :
				sValeurRetour = valeurNéerlandais;
				break;
			case 13 :
				sValeurRetour = valeurPolonais;
				break;
		}
		return sValeurRetour;
	}

	/**
	 * Fourteen arguments map indices 2 to 14. For example, index 14 returns valeurTchèque and
	 * index 15 returns valeurDefaut.
	 */
	public static String getString(String valeurDefaut, String valeurFrançais, String valeurEnglais,
		String valeurEspagnol, String valeurAllemand, String valeurItalien, String valeurRoumain, 
		String valeurRusse, String valeurFinnois, String valeurBulgare, String valeurArabe,
		String valeurNéerlandais, String valeurPolonais, String valeurTchèque) {
		String sValeurRetour = valeurDefaut;
		switch (LanguageSettings.getIndiceLangueCourante()) {
			case 2 :
				sValeurRetour = valeurFrançais;
				break;
			case 3 :
				sValeurRetour = valeurEnglais;
				break;
			case 4 :
				sValeurRetour = valeurEspagnol;
				break;
			case 5 :
				sValeurRetour = valeurAllemand;
				break;
			case 6 :
				sValeurRetour = valeurItalien;			
				break;
			case 7 :
				sValeurRetour = valeurRoumain;
				break;
			case 8 :
				sValeurRetour = valeurRusse;
				break;
			case 9 :
				sValeurRetour = valeurFinnois;
				break;
			case 10 :
				sValeurRetour = valeurBulgare;
				break;
			case 11 :
				sValeurRetour = valeurArabe;
				break;
			case 12 :
				sValeurRetour = valeurNéerlandais;
				break;
			case 13 :
				sValeurRetour = valeurPolonais;
				break;
			case 14 :
				sValeurRetour = valeurTchèque;
				break;
		}
		return sValeurRetour;
	}
	
	/**
	 * Adds case 15 for valeurEstonien. The default is assigned before the switch so that every
	 * path through it has a value to return.
	 */
	public static String getString(String valeurDefaut, String valeurFrançais, String valeurEnglais,
		String valeurEspagnol, String valeurAllemand, String valeurItalien, String valeurRoumain, 
		String valeurRusse, String valeurFinnois, String valeurBulgare, String valeurArabe,
		String valeurNéerlandais, String valeurPolonais, String valeurTchèque, String valeurEstonien) {
		String sValeurRetour = valeurDefaut;
		switch (LanguageSettings.getIndiceLangueCourante()) {
			case 2 :
				sValeurRetour = valeurFrançais;
				break;
			case 3 :
				sValeurRetour = valeurEnglais;
				break;
			case 4 :
				sValeurRetour = valeurEspagnol;
				break;
			case 5 :
				sValeurRetour = valeurAllemand;
				break;
			case 6 :
				sValeurRetour = valeurItalien;			
				break;
			case 7 :
				sValeurRetour = valeurRoumain;
				break;
			case 8 :
				sValeurRetour = valeurRusse;
				break;
			case 9 :
				sValeurRetour = valeurFinnois;
				break;
			case 10 :
				sValeurRetour = valeurBulgare;
				break;
			case 11 :
				sValeurRetour = valeurArabe;
				break;
			case 12 :
				sValeurRetour = valeurNéerlandais;
				break;
			case 13 :
				sValeurRetour = valeurPolonais;
				break;
			case 14 :
				sValeurRetour = valeurTchèque;
				break;
			case 15 :
				sValeurRetour = valeurEstonien;
				break;
		}
		return sValeurRetour;
	}


	/**
	 * Sixteen arguments cover indices 2 to 16, and index 16 selects valeurSlovaque.
	 */
	public static String getString(String valeurDefaut, String valeurFrançais, String valeurEnglais,
		String valeurEspagnol, String valeurAllemand, String valeurItalien, String valeurRoumain, 
		String valeurRusse, String valeurFinnois, String valeurBulgare, String valeurArabe,
		String valeurNéerlandais, String valeurPolonais, String valeurTchèque, String valeurEstonien,
		String valeurSlovaque) {
		String sValeurRetour = valeurDefaut;
		switch (LanguageSettings.getIndiceLangueCourante()) {
			case 2 :
				sValeurRetour = valeurFrançais;
				break;
			case 3 :
				sValeurRetour = valeurEnglais;
				break;
			case 4 :
				sValeurRetour = valeurEspagnol;
				break;
			case 5 :
				sValeurRetour = valeurAllemand;
				break;
			case 6 :
				sValeurRetour = valeurItalien;			
				break;
			case 7 :
				sValeurRetour = valeurRoumain;
				break;
			case 8 :
				sValeurRetour = valeurRusse;
				break;
			case 9 :
				sValeurRetour = valeurFinnois;
				break;
			case 10 :
				sValeurRetour = valeurBulgare;
				break;
			case 11 :
				sValeurRetour = valeurArabe;
				break;
			case 12 :
				sValeurRetour = valeurNéerlandais;
				break;
			case 13 :
				sValeurRetour = valeurPolonais;
				break;
			case 14 :
				sValeurRetour = valeurTchèque;
				break;
			case 15 :
				sValeurRetour = valeurEstonien;
				break;
			case 16 :
				sValeurRetour = valeurSlovaque;
				break;
		}
		return sValeurRetour;
	}

	/**
	 * Case 17 returns valeurMagyar. With seventeen arguments, each index from 2 to 17 maps to its
	 * own parameter.
	 */
	public static String getString(String valeurDefaut, String valeurFrançais, String valeurEnglais,
		String valeurEspagnol, String valeurAllemand, String valeurItalien, String valeurRoumain, 
		String valeurRusse, String valeurFinnois, String valeurBulgare, String valeurArabe,
		String valeurNéerlandais, String valeurPolonais, String valeurTchèque, String valeurEstonien,
		String valeurSlovaque, String valeurMagyar) {
		String sValeurRetour = valeurDefaut;
		switch (LanguageSettings.getIndiceLangueCourante()) {
			case 2 :
				sValeurRetour = valeurFrançais;
				break;
			case 3 :
				sValeurRetour = valeurEnglais;
				break;
			case 4 :
				sValeurRetour = valeurEspagnol;
				break;
			case 5 :
				sValeurRetour = valeurAllemand;
				break;
			case 6 :
				sValeurRetour = valeurItalien;			
				break;
			case 7 :
				sValeurRetour = valeurRoumain;
				break;
			case 8 :
				sValeurRetour = valeurRusse;
				break;
			case 9 :
				sValeurRetour = valeurFinnois;
				break;
			case 10 :
				sValeurRetour = valeurBulgare;
				break;
			case 11 :
				sValeurRetour = valeurArabe;
				break;
			case 12 :
				sValeurRetour = valeurNéerlandais;
				break;
			case 13 :
				sValeurRetour = valeurPolonais;
				break;
			case 14 :
				sValeurRetour = valeurTchèque;
				break;
			case 15 :
				sValeurRetour = valeurEstonien;
				break;
			case 16 :
				sValeurRetour = valeurSlovaque;
				break;
			case 17 :
				sValeurRetour = valeurMagyar;
				break;
		}
		return sValeurRetour;
	}

	/**
	 * Eighteen arguments, with cases 2 to 18 ending at valeurSloven. Here an index of 19 falls
	 * back to the default, while the nineteen-argument overload below returns its last value for
	 * it.
	 */
	public static String getString(String valeurDefaut, String valeurFrançais, String valeurEnglais,
		String valeurEspagnol, String valeurAllemand, String valeurItalien, String valeurRoumain, 
		String valeurRusse, String valeurFinnois, String valeurBulgare, String valeurArabe,
		String valeurNéerlandais, String valeurPolonais, String valeurTchèque, String valeurEstonien,
		String valeurSlovaque, String valeurMagyar, String valeurSloven) {
		String sValeurRetour = valeurDefaut;
		switch (LanguageSettings.getIndiceLangueCourante()) {
			case 2 :
				sValeurRetour = valeurFrançais;
				break;
			case 3 :
				sValeurRetour = valeurEnglais;
				break;
			case 4 :
				sValeurRetour = valeurEspagnol;
				break;
			case 5 :
				sValeurRetour = valeurAllemand;
				break;
			case 6 :
				sValeurRetour = valeurItalien;			
				break;
			case 7 :
				sValeurRetour = valeurRoumain;
				break;
			case 8 :
				sValeurRetour = valeurRusse;
				break;
			case 9 :
				sValeurRetour = valeurFinnois;
				break;
			case 10 :
				sValeurRetour = valeurBulgare;
				break;
			case 11 :
				sValeurRetour = valeurArabe;
				break;
			case 12 :
				sValeurRetour = valeurNéerlandais;
				break;
			case 13 :
				sValeurRetour = valeurPolonais;
				break;
			case 14 :
				sValeurRetour = valeurTchèque;
				break;
			case 15 :
				sValeurRetour = valeurEstonien;
				break;
			case 16 :
				sValeurRetour = valeurSlovaque;
				break;
			case 17 :
				sValeurRetour = valeurMagyar;
				break;
			case 18 :
				sValeurRetour = valeurSloven;
				break;
		}
		return sValeurRetour;
	}
	
	/**
	 * Nineteen arguments cover cases 2 to 19, and index 19 returns valeurSuedois, the last
	 * parameter.
	 */
	public static String getString(String valeurDefaut, String valeurFrançais, String valeurEnglais,
		String valeurEspagnol, String valeurAllemand, String valeurItalien, String valeurRoumain, 
		String valeurRusse, String valeurFinnois, String valeurBulgare, String valeurArabe,
		String valeurNéerlandais, String valeurPolonais, String valeurTchèque, String valeurEstonien,
		String valeurSlovaque, String valeurMagyar, String valeurSloven,String valeurSuedois) {
		String sValeurRetour = valeurDefaut;
		switch (LanguageSettings.getIndiceLangueCourante()) {
			case 2 :
				sValeurRetour = valeurFrançais;
				break;
			case 3 :
				sValeurRetour = valeurEnglais;
				break;
			case 4 :
				sValeurRetour = valeurEspagnol;
				break;
			case 5 :
				sValeurRetour = valeurAllemand;
				break;
			case 6 :
				sValeurRetour = valeurItalien;			
				break;
			case 7 :
				sValeurRetour = valeurRoumain;
				break;
			case 8 :
				sValeurRetour = valeurRusse;
				break;
			case 9 :
				sValeurRetour = valeurFinnois;
				break;
			case 10 :
				sValeurRetour = valeurBulgare;
				break;
			case 11 :
				sValeurRetour = valeurArabe;
				break;
			case 12 :
				sValeurRetour = valeurNéerlandais;
				break;
			case 13 :
				sValeurRetour = valeurPolonais;
				break;
			case 14 :
				sValeurRetour = valeurTchèque;
				break;
			case 15 :
				sValeurRetour = valeurEstonien;
				break;
			case 16 :
				sValeurRetour = valeurSlovaque;
				break;
			case 17 :
				sValeurRetour = valeurMagyar;
				break;
			case 18 :
				sValeurRetour = valeurSloven;
				break;
			case 19 :
				sValeurRetour = valeurSuedois;
				break;
		}
		return sValeurRetour;
	}

	/**
	 * The largest overload in this class, with twenty arguments and cases 2 to 20. Index 20
	 * returns valeurLangue20. No switch in this class has a case above 20, so index 21 or more
	 * always yields the default.
	 */
	public static String getString(String valeurDefaut, String valeurFrançais, String valeurEnglais,
		String valeurEspagnol, String valeurAllemand, String valeurItalien, String valeurRoumain, 
		String valeurRusse, String valeurFinnois, String valeurBulgare, String valeurArabe,
		String valeurNéerlandais, String valeurPolonais, String valeurTchèque, String valeurEstonien,
		String valeurSlovaque, String valeurMagyar, String valeurSloven,String valeurSuedois,
		String valeurLangue20) {
		String sValeurRetour = valeurDefaut;
		switch (LanguageSettings.getIndiceLangueCourante()) {
			case 2 :
				sValeurRetour = valeurFrançais;
				break;
			case 3 :
				sValeurRetour = valeurEnglais;
				break;
			case 4 :
				sValeurRetour = valeurEspagnol;
				break;
			case 5 :
				sValeurRetour = valeurAllemand;
				break;
			case 6 :
				sValeurRetour = valeurItalien;			
				break;
			case 7 :
				sValeurRetour = valeurRoumain;
				break;
			case 8 :
				sValeurRetour = valeurRusse;
				break;
			case 9 :
				sValeurRetour = valeurFinnois;
				break;
			case 10 :
				sValeurRetour = valeurBulgare;
				break;
			case 11 :
				sValeurRetour = valeurArabe;
				break;
			case 12 :
				sValeurRetour = valeurNéerlandais;
				break;
			case 13 :
				sValeurRetour = valeurPolonais;
				break;
			case 14 :
				sValeurRetour = valeurTchèque;
				break;
			case 15 :
				sValeurRetour = valeurEstonien;
				break;
			case 16 :
				sValeurRetour = valeurSlovaque;
				break;
			case 17 :
				sValeurRetour = valeurMagyar;
				break;
			case 18 :
				sValeurRetour = valeurSloven;
				break;
			case 19 :
				sValeurRetour = valeurSuedois;
				break;
			case 20 :
				sValeurRetour = valeurLangue20;
				break;
		}
		return sValeurRetour;
	}

}
