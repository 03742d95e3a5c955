/*
 * Builds two lookup tables that map the ordinal of an ElementName or AttributeName constant to a
 * fixed code, 1 to 18 for elements and 1 to 54 for attributes, in the order the assignments
 * appear. A caller can read a code with table[constant.ordinal()] and branch on an int, and the
 * codes do not depend on the declaration order inside the enums. Each array has one slot per enum
 * constant, and any slot not assigned keeps 0, so 0 means a constant with no code here.
 */
package fr.pcsoft.wdjava.ui.image.cache;

/**
 * Tables de correspondance pour une lecture SVG.
 */
class SvgSwitchMaps {

  /**
   * Correspondance des noms d'éléments SVG
   */
  static final int[] elementNames = new int[ElementName.values().length];
  /**
   * Correspondance des noms d'attributs SVG
   */
  static final int[] attributeNames;

  static {
    // Each assignment has its own try, so if a constant is missing from ElementName at run time,
    // the NoSuchFieldError skips just that slot, leaving it 0, and the class still initializes.
    try {
      // For example, if svg were declared third in ElementName, its ordinal 2 would give
      // elementNames[2] = 1.
      elementNames[ElementName.svg.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      elementNames[ElementName.g.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      elementNames[ElementName.a.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      elementNames[ElementName.defs.ordinal()] = 4;
    } catch (NoSuchFieldError ignored) {
    }
    // path and the basic shapes rect, circle, ellipse, line, polyline and polygon take the
    // consecutive codes 5 to 11.
    try {
      elementNames[ElementName.path.ordinal()] = 5;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      elementNames[ElementName.rect.ordinal()] = 6;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      elementNames[ElementName.circle.ordinal()] = 7;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      elementNames[ElementName.ellipse.ordinal()] = 8;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      elementNames[ElementName.line.ordinal()] = 9;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      elementNames[ElementName.polyline.ordinal()] = 10;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      elementNames[ElementName.polygon.ordinal()] = 11;
    } catch (NoSuchFieldError ignored) {
    }
    // text and tspan take 12 and 13, then linearGradient, radialGradient and stop take 14 to 16,
    // and image takes 17.
    try {
      elementNames[ElementName.text.ordinal()] = 12;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      elementNames[ElementName.tspan.ordinal()] = 13;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      elementNames[ElementName.linearGradient.ordinal()] = 14;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      elementNames[ElementName.radialGradient.ordinal()] = 15;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      elementNames[ElementName.stop.ordinal()] = 16;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      elementNames[ElementName.image.ordinal()] = 17;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      // UNSUPPORTED gets the last element code, 18, so it stays distinct from an unmapped slot,
      // which reads 0.
      elementNames[ElementName.UNSUPPORTED.ordinal()] = 18;
    } catch (NoSuchFieldError ignored) {
    }

    // attributeNames is final and left unassigned at its declaration, so it must be allocated
    // here, after the element writes and before the first attribute write; its length follows
    // AttributeName.values(), so it grows with the enum.
    attributeNames = new int[AttributeName.values().length];
    try {
      // Same pattern as for elements: one try per constant, and 0 remains in the slot of any
      // constant missing at run time.
      attributeNames[AttributeName.id.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      // Paint attributes are grouped: fill and fill_opacity take 2 and 3, and the stroke
      // attributes run from stroke at 4 to stroke_dashoffset at 11.
      attributeNames[AttributeName.fill.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.fill_opacity.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.stroke.ordinal()] = 4;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.stroke_opacity.ordinal()] = 5;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.stroke_width.ordinal()] = 6;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.stroke_linecap.ordinal()] = 7;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.stroke_linejoin.ordinal()] = 8;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.stroke_miterlimit.ordinal()] = 9;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.stroke_dasharray.ordinal()] = 10;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.stroke_dashoffset.ordinal()] = 11;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.opacity.ordinal()] = 12;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.color.ordinal()] = 13;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      // The font attributes take 14 to 18, font itself followed by family, size, style and weight.
      attributeNames[AttributeName.font.ordinal()] = 14;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.font_family.ordinal()] = 15;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.font_size.ordinal()] = 16;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.font_style.ordinal()] = 17;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.font_weight.ordinal()] = 18;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.text_anchor.ordinal()] = 19;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.display.ordinal()] = 20;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.visibility.ordinal()] = 21;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      // stop_color and stop_opacity take 22 and 23; style and transform follow at 24 and 25.
      attributeNames[AttributeName.stop_color.ordinal()] = 22;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.stop_opacity.ordinal()] = 23;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.style.ordinal()] = 24;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.transform.ordinal()] = 25;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.gradientTransform.ordinal()] = 26;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.points.ordinal()] = 27;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.href.ordinal()] = 28;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.offset.ordinal()] = 29;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.pathLength.ordinal()] = 30;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.gradientUnits.ordinal()] = 31;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.spreadMethod.ordinal()] = 32;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      // Position attributes x and y take 33 and 34; SvgRootElement accepts both as Length values,
      // along with width and height, which take 48 and 49 below.
      attributeNames[AttributeName.x.ordinal()] = 33;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.y.ordinal()] = 34;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.dx.ordinal()] = 35;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.dy.ordinal()] = 36;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      // Coordinates from x1 through the radius r take the consecutive codes 37 to 47.
      attributeNames[AttributeName.x1.ordinal()] = 37;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.y1.ordinal()] = 38;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.x2.ordinal()] = 39;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.y2.ordinal()] = 40;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.fx.ordinal()] = 41;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.fy.ordinal()] = 42;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.rx.ordinal()] = 43;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.ry.ordinal()] = 44;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.cx.ordinal()] = 45;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.cy.ordinal()] = 46;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.r.ordinal()] = 47;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.width.ordinal()] = 48;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.height.ordinal()] = 49;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      // viewBox takes 50; SvgRootElement stores it through its RectF setter.
      attributeNames[AttributeName.viewBox.ordinal()] = 50;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.d.ordinal()] = 51;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      // version takes 52; SvgRootElement forwards it to the document's ImageNode through its
      // String setter.
      attributeNames[AttributeName.version.ordinal()] = 52;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      attributeNames[AttributeName.claxx.ordinal()] = 53;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      // After claxx at 53, UNSUPPORTED takes the last attribute code, 54, keeping it apart from
      // the 0 of an unassigned slot.
      attributeNames[AttributeName.UNSUPPORTED.ordinal()] = 54;
    } catch (NoSuchFieldError ignored) {
    }
  }

}
