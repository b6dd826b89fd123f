/*
 * Edit modes of IMGView: what a touch on the picture does.
 */
package com.elbevik.app.library.image.widget.imageeditor.core;

public enum IMGMode {
    /** Touches pass to the view's click handling. */
    NONE,
    /** Free-hand lines in the pen colour. */
    DOODLE,
    /** Strokes that pixelate the picture beneath them. */
    MOSAIC,
    /** Text stickers can be dragged. */
    TEXT,
    /** A crop frame whose corners are dragged, with 90-degree turns. */
    CLIP
}
