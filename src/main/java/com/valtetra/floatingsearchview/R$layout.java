package com.valtetra.floatingsearchview;

/**
 * Layout IDs for the progress bar, the search layout and one suggestion row.
 */
public final class R$layout {
  public static final int animated_progress_bar = 2131558443;

  public static final int fsv_floating_search_layout = 2131558516;

  public static final int item_suggestion = 2131558538;
}
