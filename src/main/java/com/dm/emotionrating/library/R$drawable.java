package com.dm.emotionrating.library;

/**
 * Drawable resource IDs. The mouth animations cover every ordered pair of distinct grades one to
 * five, plus zero to each of them.
 */
public final class R$drawable {
  public static final int animation_grade_collapse_to_expand = 2131230836;

  public static final int animation_grade_expand_to_collapse = 2131230837;

  /**
   * No drawable exists for a same-grade transition or for any transition into zero.
   */
  public static final int animation_mouth_five_to_four = 2131230838;

  public static final int animation_mouth_five_to_one = 2131230839;

  public static final int animation_mouth_five_to_three = 2131230840;

  public static final int animation_mouth_five_to_two = 2131230841;

  public static final int animation_mouth_four_to_five = 2131230842;

  public static final int animation_mouth_four_to_one = 2131230843;

  public static final int animation_mouth_four_to_three = 2131230844;

  public static final int animation_mouth_four_to_two = 2131230845;

  public static final int animation_mouth_one_to_five = 2131230846;

  public static final int animation_mouth_one_to_four = 2131230847;

  public static final int animation_mouth_one_to_three = 2131230848;

  public static final int animation_mouth_one_to_two = 2131230849;

  public static final int animation_mouth_three_to_five = 2131230850;

  public static final int animation_mouth_three_to_four = 2131230851;

  public static final int animation_mouth_three_to_one = 2131230852;

  public static final int animation_mouth_three_to_two = 2131230853;

  public static final int animation_mouth_two_to_five = 2131230854;

  public static final int animation_mouth_two_to_four = 2131230855;

  public static final int animation_mouth_two_to_one = 2131230856;

  public static final int animation_mouth_two_to_three = 2131230857;

  public static final int animation_mouth_zero_to_five = 2131230858;

  public static final int animation_mouth_zero_to_four = 2131230859;

  public static final int animation_mouth_zero_to_one = 2131230860;

  public static final int animation_mouth_zero_to_three = 2131230861;

  public static final int animation_mouth_zero_to_two = 2131230862;

  public static final int background_rating_view = 2131230865;
}
