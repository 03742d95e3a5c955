/*
 * Builds three lookup tables that turn the ordinal of a LineJoin, LineCap or LengthUnit constant
 * into a small code starting at 1, so a caller can index by ordinal() and branch on a plain int.
 * Each array is as long as its enum's values(), so every ordinal of that enum is a valid index,
 * and a slot that no assignment reaches keeps the default 0, which matches no code.
 */
package fr.pcsoft.wdjava.ui.image.cache;

import fr.pcsoft.wdjava.ui.dessin.style.LineCap;
import fr.pcsoft.wdjava.ui.dessin.style.LineJoin;

/**
 * Tables de correspondance des constantes.<br>
 */
class StrokeEnumMap {

  /**
   * Correspondances pour les jointures de ligne.
   */
  static final int[] lineJoin = new int[LineJoin.values().length];
  /**
   * Correspondances pour les terminaisons de ligne.
   */
  static final int[] lineCap;
  /**
   * Correspondances pour les unités de longueur.
   */
  static final int[] lengthUnit;

  static {
    // Each write sits in its own try so that a constant absent from the enum at run time throws
    // NoSuchFieldError for that entry only; the slot stays 0 and the remaining entries are still
    // filled.
    try {
      lineJoin[LineJoin.MITER.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      lineJoin[LineJoin.ROUND.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      lineJoin[LineJoin.BEVEL.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }

    // lineCap and lengthUnit are final and assigned here rather than at declaration, so each must
    // be allocated before its first write below.
    lineCap = new int[LineCap.values().length];
    try {
      lineCap[LineCap.BUTT.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      lineCap[LineCap.ROUNDED.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      lineCap[LineCap.SQUARE.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }

    lengthUnit = new int[LengthUnit.values().length];
    try {
      lengthUnit[LengthUnit.px.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      lengthUnit[LengthUnit.em.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      lengthUnit[LengthUnit.ex.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      lengthUnit[LengthUnit.in.ordinal()] = 4;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      lengthUnit[LengthUnit.cm.ordinal()] = 5;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      lengthUnit[LengthUnit.mm.ordinal()] = 6;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      lengthUnit[LengthUnit.pt.ordinal()] = 7;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      lengthUnit[LengthUnit.pc.ordinal()] = 8;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      lengthUnit[LengthUnit.percent.ordinal()] = 9;
    } catch (NoSuchFieldError ignored) {
    }
  }

}
