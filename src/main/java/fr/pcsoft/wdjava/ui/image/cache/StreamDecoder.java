/*
 * Parses an SVG stream with AndroidSVG. It then wraps the result in an ImageNode whose root
 * element gets the document's pixel width, height and view box as attributes.
 */
package fr.pcsoft.wdjava.ui.image.cache;

import android.graphics.RectF;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.InputStream;

/**
 * Lecture d'un document SVG : l'analyse est confiée à AndroidSVG, puis la racine du document
 * (taille et boîte de vue) est construite.
 */
final class StreamDecoder {

  ImageNode decode( final InputStream in, final int flags )
        throws SvgException {
    final SVG svg;
    try {
      // A parse failure becomes an SvgException that carries only the parser's message.
      svg = SVG.getFromInputStream( in );
    } catch( SVGParseException e ) {
      throw new SvgException( e.getMessage() );
    }
    final ImageNode document = new ImageNode();
    document.svg = svg;
    final SvgRootElement root = new SvgRootElement();
    document.attach( document, root );
    // A negative width or height from the parser leaves that attribute unset. Known sizes are
    // stored in pixels.
    if( svg.getDocumentWidth() >= 0 ) root.setAttribute( AttributeName.width, new Length( svg.getDocumentWidth(), LengthUnit.px ) );
    if( svg.getDocumentHeight() >= 0 ) root.setAttribute( AttributeName.height, new Length( svg.getDocumentHeight(), LengthUnit.px ) );
    final RectF viewBox = svg.getDocumentViewBox();
    if( viewBox != null ) root.setAttribute( AttributeName.viewBox, viewBox );
    // Only the width is checked. A document with viewBox 0 0 24 24 and no usable width gets 24×24
    // root bounds from the view box.
    if( viewBox != null && svg.getDocumentWidth() < 0 ) root.setBounds( viewBox );
    return document;
  }

  /**
   * Holds no resources, so there is nothing to release.
   */
  void release() {
  }
}
