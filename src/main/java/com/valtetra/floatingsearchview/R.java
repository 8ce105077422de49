package com.valtetra.floatingsearchview;

public final class R {
  /**
   * Attribute ID through which a theme can supply the floating search view's style.
   */
  public static final class attr {
    public static final int floatingSearchViewStyle = 2130969056;
  }

  /**
   * Icon drawable resource IDs; renaming a field means renaming its drawable.
   */
  public static final class drawable {
    public static final int ic_bookmark_outline_grey600_24dp = 2131231024;

    public static final int ic_google = 2131231046;

    public static final int ic_history = 2131231051;
  }

  /**
   * View IDs; the fsv_ ones carry the search view prefix, while icon_start, icon_end, text and url
   * have none.
   */
  public static final class id {
    public static final int fsv_search_action_menu = 2131362196;

    public static final int fsv_search_action_navigation = 2131362197;

    public static final int fsv_search_container = 2131362198;

    public static final int fsv_search_text = 2131362199;

    public static final int fsv_suggestions_container = 2131362200;

    public static final int fsv_suggestions_divider = 2131362201;

    public static final int fsv_suggestions_list = 2131362202;

    public static final int icon_end = 2131362236;

    public static final int icon_start = 2131362237;

    public static final int progress_view = 2131362506;

    public static final int progress_view_holder = 2131362507;

    public static final int text = 2131362682;

    public static final int text_container = 2131362683;

    public static final int url = 2131362740;
  }

  /**
   * Layout IDs for the progress bar, the search layout and one suggestion row.
   */
  public static final class layout {
    public static final int animated_progress_bar = 2131558443;

    public static final int fsv_floating_search_layout = 2131558516;

    public static final int item_suggestion = 2131558538;
  }

  /**
   * Raw resource for the default bookmarks, opened as an unprocessed stream.
   */
  public static final class raw {
    public static final int default_bookmarks = 2131820544;
  }

  /**
   * String resource IDs; their values resolve at runtime by locale.
   */
  public static final class string {
    public static final int message_import = 2131886400;

    public static final int untitled = 2131886730;
  }

  /**
   * Each index constant is its attribute's position in the array declared above it, so arrays and
   * indexes must stay in step.
   */
  public static final class styleable {
    /**
     * Three entries, indexed 0 to 2 below.
     */
    public static final int[] AnimatedProgressBar = { 2130968660, 2130968690, 2130969836 };

    // aapt resource value: 0

    public static final int AnimatedProgressBar_backgroundColor = 0;

    // aapt resource value: 1

    public static final int AnimatedProgressBar_bidirectionalAnimate = 1;

    // aapt resource value: 2

    public static final int AnimatedProgressBar_progressColor = 2;

    /**
     * Twelve attributes: three platform ones with the android_ prefix, then nine others, indexed 0
     * to 11.
     */
    public static final int[] FloatingSearchView = { 16843049, 16843050, 16843088, 2130968840, 2130968844, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969500, 2130969811 };

    // aapt resource value: 0

    public static final int FloatingSearchView_android_divider = 0;

    // aapt resource value: 1

    public static final int FloatingSearchView_android_dividerHeight = 1;

    // aapt resource value: 2

    public static final int FloatingSearchView_android_hint = 2;

    // aapt resource value: 3

    public static final int FloatingSearchView_contentInsetEnd = 3;

    // aapt resource value: 4

    public static final int FloatingSearchView_contentInsetStart = 4;

    // aapt resource value: 5

    public static final int FloatingSearchView_fsv_contentBackgroundColor = 5;

    // aapt resource value: 6

    public static final int FloatingSearchView_fsv_cornerRadius = 6;

    // aapt resource value: 7

    public static final int FloatingSearchView_fsv_icon = 7;

    // aapt resource value: 8

    public static final int FloatingSearchView_fsv_menu = 8;

    // aapt resource value: 9

    public static final int FloatingSearchView_fsv_searchBarWidth = 9;

    // aapt resource value: 10

    public static final int FloatingSearchView_logo = 10;

    // aapt resource value: 11

    public static final int FloatingSearchView_popupTheme = 11;

    /**
     * Twenty-three attributes, but only two indexes are declared: android_id at 2 and showAsAction
     * at 21.
     */
    public static final int[] MenuItem = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968597, 2130968617, 2130968619, 2130968636, 2130968839, 2130969151, 2130969152, 2130969747, 2130969920, 2130970168 };

    // aapt resource value: 2

    public static final int MenuItem_android_id = 2;

    // aapt resource value: 21

    public static final int MenuItem_showAsAction = 21;
  }
}
