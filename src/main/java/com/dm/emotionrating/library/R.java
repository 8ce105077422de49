package com.dm.emotionrating.library;

public final class R {
  /**
   * Array resource IDs for the gradient colours of each grade, zero through five.
   */
  public static final class array {
    public static final int defaultFiveGradeGradientColors = 2130903046;

    public static final int defaultFourGradeGradientColors = 2130903047;

    public static final int defaultOneGradeGradientColors = 2130903048;

    public static final int defaultThreeGradeGradientColors = 2130903049;

    public static final int defaultTwoGradeGradientColors = 2130903050;

    public static final int defaultZeroGradeGradientColors = 2130903051;
  }

  /**
   * Drawable resource IDs. The mouth animations cover every ordered pair of distinct grades one to
   * five, plus zero to each of them.
   */
  public static final class drawable {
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

  /**
   * ID resource named mouth, the only view ID this library declares.
   */
  public static final class id {
    public static final int mouth = 2131362380;
  }

  /**
   * Integer resource for the animation duration, the library's only integer.
   */
  public static final class integer {
    public static final int animation_duration = 2131427330;
  }

  /**
   * Layout resource ID for the emotion view, the library's only layout.
   */
  public static final class layout {
    public static final int view_emotion = 2131558688;
  }

  /**
   * Style resource ID for the library's single theme, EmotionRatingTheme.
   */
  public static final class style {
    public static final int EmotionRatingTheme = 2131951864;
  }

  /**
   * Each index constant is a position in the array above it, so both must change together.
   */
  public static final class styleable {
    /**
     * Indexes 0 to 5 follow the alphabetical grade names, not grade order.
     */
    public static final int[] GradientBackgroundView = new int[] { 2130969054, 2130969090, 2130969755, 2130970130, 2130970192, 2130970240 };

    public static final int GradientBackgroundView_fiveGradeGradientColors = 0;

    public static final int GradientBackgroundView_fourGradeGradientColors = 1;

    public static final int GradientBackgroundView_oneGradeGradientColors = 2;

    public static final int GradientBackgroundView_threeGradeGradientColors = 3;

    public static final int GradientBackgroundView_twoGradeGradientColors = 4;

    public static final int GradientBackgroundView_zeroGradeGradientColors = 5;

    /**
     * Index 2, gap, comes after the two platform attributes.
     */
    public static final int[] RatingView = new int[] { 16842964, 16842997, 2130969098 };

    public static final int RatingView_android_background = 0;

    public static final int RatingView_android_layout_height = 1;

    public static final int RatingView_gap = 2;
  }
}
