package fr.pcsoft.wdjava.ui.image.cache;

/**
 * Renderer pour peindre un texte segment par segment avec gestion du remplissage et du contour.
 */
class TextRunPainter implements TextSink {
  /**
   * Renderer associé
   */
  final TextRenderer renderer;
  /**
   * Abscisse courant
   */
  private float x;
  /**
   * Ordonnée courante
   */
  private float y;

  /**
   * Constructeur
   *
   * @param renderer Renderer de texte
   * @param x Position horizontale de départ
   * @param y Position verticale de départ
   */
  public TextRunPainter(final TextRenderer renderer,
                        final float x,
                        final float y) {
    this.renderer = renderer;
    this.x = x;
    this.y = y;
  }

  /**
   * Obtient la position horizontale courante.
   *
   * @return Position X actuelle
   */
  public final float getPosX() {
    return x;
  }

  /**
   * Définit la position de dessin.
   *
   * @param x Nouvelle position horizontale
   * @param y Nouvelle position verticale
   */
  public final void setPosition(final float x,
                                final float y) {
    this.x = x;
    this.y = y;
  }

  /**
   * Obtient la position verticale courante.
   *
   * @return Position Y actuelle
   */
  public final float getPosY() {
    return this.y;
  }

  /**
   * Dessine un segment de texte à la position courante, puis avance x de sa largeur.
   *
   * @param segment Texte à dessiner
   */
  @Override
  public void drawSegment(final String segment) {

    if (renderer.state.style.visible) {
      if (renderer.state.hasFill) {
        renderer.canvas.drawText(segment, x, y, renderer.state.fillPaint);
      }
      if (renderer.state.hasStroke) {
        renderer.canvas.drawText(segment, x, y, renderer.state.strokePaint);
      }
    }
    x += renderer.state.fillPaint.measureText(segment);
  }
}
