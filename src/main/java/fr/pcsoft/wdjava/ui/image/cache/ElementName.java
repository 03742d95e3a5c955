/*
 * Package-private list of SVG element names, ending with UNSUPPORTED.
 */
package fr.pcsoft.wdjava.ui.image.cache;

/**
 * Noms des éléments SVG
 */
enum ElementName {
  svg, g, a, defs, path, rect, circle, ellipse, line, polyline, polygon, text, tspan,
  linearGradient, radialGradient, stop, image, UNSUPPORTED
}
