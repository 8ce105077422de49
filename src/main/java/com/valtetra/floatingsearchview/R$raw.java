package com.valtetra.floatingsearchview;

/**
 * Raw resource for the default bookmarks, opened as an unprocessed stream.
 */
public final class R$raw {
  public static final int default_bookmarks = 2131820544;
}
