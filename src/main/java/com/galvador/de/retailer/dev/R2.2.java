package com.galvador.de.retailer.dev;

/**
 * Excerpt: this file holds one section of a larger generated resource class. It declares
 * integer constants for the style attribute indices of the Carousel, Chip, ChipGroup,
 * CollapsingToolbarLayout, ColorStateListItem, CompoundButton, ConstraintLayout and
 * ConstraintOverride styleables. The rest of the class is in other files.
 */
public final class R2 {
  /**
   * Every constant here is a static final int set from a literal, so javac copies the number into
   * each class that reads it. A changed value only reaches callers after they are recompiled.
   * Values must stay distinct: two equal values used as case labels in one switch will not
   * compile.
   */
  public static final class styleable {
    /**
     * Carousel's only entry here is 4736, and Chip starts at 4737. Adding an entry between them
     * means renumbering everything that follows, or two names will share a number.
     */
    public static final int Carousel_carousel_touchUp_velocityThreshold = 4736;
  
    /**
     * The Chip block covers 4737 to 4777, which is 41 entries. The android-prefixed ones take the
     * lowest six numbers and are not in name order: textAppearance 4737, textColor 4738, ellipsize
     * 4739, maxWidth 4740, text 4741, checkable 4742. From checkedIcon at 4743 on, the rest rise
     * by one in name order.
     */
    public static final int Chip_android_checkable = 4742;
    public static final int Chip_android_ellipsize = 4739;
    public static final int Chip_android_maxWidth = 4740;
    public static final int Chip_android_text = 4741;
    public static final int Chip_android_textAppearance = 4737;
    public static final int Chip_android_textColor = 4738;
    public static final int Chip_checkedIcon = 4743;
    public static final int Chip_checkedIconEnabled = 4744;
    public static final int Chip_checkedIconTint = 4745;
    public static final int Chip_checkedIconVisible = 4746;
    public static final int Chip_chipBackgroundColor = 4747;
    public static final int Chip_chipCornerRadius = 4748;
    public static final int Chip_chipEndPadding = 4749;
    public static final int Chip_chipIcon = 4750;
    public static final int Chip_chipIconEnabled = 4751;
    public static final int Chip_chipIconSize = 4752;
    public static final int Chip_chipIconTint = 4753;
    public static final int Chip_chipIconVisible = 4754;
    public static final int Chip_chipMinHeight = 4755;
  
    public static final int Chip_chipMinTouchTargetSize = 4756;
    public static final int Chip_chipStartPadding = 4757;
    public static final int Chip_chipStrokeColor = 4758;
    public static final int Chip_chipStrokeWidth = 4759;
    public static final int Chip_chipSurfaceColor = 4760;
    public static final int Chip_closeIcon = 4761;
    public static final int Chip_closeIconEnabled = 4762;
    public static final int Chip_closeIconEndPadding = 4763;
    public static final int Chip_closeIconSize = 4764;
    public static final int Chip_closeIconStartPadding = 4765;
    public static final int Chip_closeIconTint = 4766;
    public static final int Chip_closeIconVisible = 4767;
    public static final int Chip_ensureMinTouchTargetSize = 4768;
    public static final int Chip_hideMotionSpec = 4769;
    public static final int Chip_iconEndPadding = 4770;
    public static final int Chip_iconStartPadding = 4771;
    public static final int Chip_rippleColor = 4772;
    public static final int Chip_shapeAppearance = 4773;
    public static final int Chip_shapeAppearanceOverlay = 4774;
    public static final int Chip_showMotionSpec = 4775;
    public static final int Chip_textEndPadding = 4776;
    public static final int Chip_textStartPadding = 4777;

    /**
     * ChipGroup picks up at 4778, right after Chip_textStartPadding at 4777, and runs to 4784:
     * seven entries in name order.
     */
    public static final int ChipGroup_checkedChip = 4778;
    public static final int ChipGroup_chipSpacing = 4779;
    public static final int ChipGroup_chipSpacingHorizontal = 4780;
    public static final int ChipGroup_chipSpacingVertical = 4781;
    public static final int ChipGroup_selectionRequired = 4782;
    public static final int ChipGroup_singleLine = 4783;
    public static final int ChipGroup_singleSelection = 4784;
    /**
     * These two lines sort first by name because uppercase L comes before lowercase letters. Their
     * values, 4802 and 4803, come after the block's own entries, which run from 4785 to 4801.
     * Where a line sits in this file says nothing about its number.
     */
    public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 4802;
    public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 4803;
    /**
     * CollapsingToolbarLayout's own entries run from collapsedTitleGravity at 4785 to toolbarId at
     * 4801, one step each in name order.
     */
    public static final int CollapsingToolbarLayout_collapsedTitleGravity = 4785;
    public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 4786;
    public static final int CollapsingToolbarLayout_contentScrim = 4787;
    public static final int CollapsingToolbarLayout_expandedTitleGravity = 4788;
    public static final int CollapsingToolbarLayout_expandedTitleMargin = 4789;
    public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 4790;
    public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 4791;
    public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 4792;
    public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 4793;
    public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 4794;
    public static final int CollapsingToolbarLayout_maxLines = 4795;
    public static final int CollapsingToolbarLayout_scrimAnimationDuration = 4796;
    public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 4797;
    public static final int CollapsingToolbarLayout_statusBarScrim = 4798;
    public static final int CollapsingToolbarLayout_title = 4799;
    public static final int CollapsingToolbarLayout_titleEnabled = 4800;
    public static final int CollapsingToolbarLayout_toolbarId = 4801;
  
    /**
     * This block has two separate alpha entries. android_color is 4804, android_alpha is 4805 and
     * alpha is 4806. Using one in place of the other reads the other attribute's slot.
     */
    public static final int ColorStateListItem_alpha = 4806;
    public static final int ColorStateListItem_android_alpha = 4805;
    public static final int ColorStateListItem_android_color = 4804;

    /**
     * CompoundButton runs from 4807 to 4810. As in the blocks above, the android-prefixed entry
     * comes first.
     */
    public static final int CompoundButton_android_button = 4807;
    public static final int CompoundButton_buttonCompat = 4808;
    public static final int CompoundButton_buttonTint = 4809;
    public static final int CompoundButton_buttonTintMode = 4810;

    /**
     * The android-prefixed ConstraintLayout_Layout entries hold 4935 to 4959, which is 25 values,
     * and are not numbered in name order. elevation is listed first but is 4957. orientation, at
     * 4935, is the lowest.
     */
    public static final int ConstraintLayout_Layout_android_elevation = 4957;
    public static final int ConstraintLayout_Layout_android_layout_height = 4943;
    public static final int ConstraintLayout_Layout_android_layout_margin = 4944;

    public static final int ConstraintLayout_Layout_android_layout_marginBottom = 4948;
    public static final int ConstraintLayout_Layout_android_layout_marginEnd = 4956;
    public static final int ConstraintLayout_Layout_android_layout_marginHorizontal = 4958;
    public static final int ConstraintLayout_Layout_android_layout_marginLeft = 4945;
    public static final int ConstraintLayout_Layout_android_layout_marginRight = 4947;
    public static final int ConstraintLayout_Layout_android_layout_marginStart = 4955;
    public static final int ConstraintLayout_Layout_android_layout_marginTop = 4946;
    public static final int ConstraintLayout_Layout_android_layout_marginVertical = 4959;
    public static final int ConstraintLayout_Layout_android_layout_width = 4942;
    public static final int ConstraintLayout_Layout_android_maxHeight = 4950;
    public static final int ConstraintLayout_Layout_android_maxWidth = 4949;
    public static final int ConstraintLayout_Layout_android_minHeight = 4952;
    public static final int ConstraintLayout_Layout_android_minWidth = 4951;
    public static final int ConstraintLayout_Layout_android_orientation = 4935;
    public static final int ConstraintLayout_Layout_android_padding = 4936;
    public static final int ConstraintLayout_Layout_android_paddingBottom = 4940;
    public static final int ConstraintLayout_Layout_android_paddingEnd = 4954;
    public static final int ConstraintLayout_Layout_android_paddingLeft = 4937;
    public static final int ConstraintLayout_Layout_android_paddingRight = 4939;
    public static final int ConstraintLayout_Layout_android_paddingStart = 4953;
    public static final int ConstraintLayout_Layout_android_paddingTop = 4938;
    public static final int ConstraintLayout_Layout_android_visibility = 4941;
    /**
     * The remaining ConstraintLayout_Layout entries run in name order from 4960 here to
     * wrapBehaviorInParent at 5049, which is 90 values, each one above the last.
     */
    public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 4960;
    public static final int ConstraintLayout_Layout_barrierDirection = 4961;
    public static final int ConstraintLayout_Layout_barrierMargin = 4962;
    public static final int ConstraintLayout_Layout_chainUseRtl = 4963;
    public static final int ConstraintLayout_Layout_circularflow_angles = 4964;
    public static final int ConstraintLayout_Layout_circularflow_defaultAngle = 4965;
    public static final int ConstraintLayout_Layout_circularflow_defaultRadius = 4966;
    public static final int ConstraintLayout_Layout_circularflow_radiusInDP = 4967;
    public static final int ConstraintLayout_Layout_circularflow_viewCenter = 4968;
    public static final int ConstraintLayout_Layout_constraintSet = 4969;
    public static final int ConstraintLayout_Layout_constraint_referenced_ids = 4970;
    public static final int ConstraintLayout_Layout_constraint_referenced_tags = 4971;
    public static final int ConstraintLayout_Layout_flow_firstHorizontalBias = 4972;
    public static final int ConstraintLayout_Layout_flow_firstHorizontalStyle = 4973;
    public static final int ConstraintLayout_Layout_flow_firstVerticalBias = 4974;
    public static final int ConstraintLayout_Layout_flow_firstVerticalStyle = 4975;
    public static final int ConstraintLayout_Layout_flow_horizontalAlign = 4976;
    public static final int ConstraintLayout_Layout_flow_horizontalBias = 4977;
    public static final int ConstraintLayout_Layout_flow_horizontalGap = 4978;
    public static final int ConstraintLayout_Layout_flow_horizontalStyle = 4979;
    public static final int ConstraintLayout_Layout_flow_lastHorizontalBias = 4980;
    public static final int ConstraintLayout_Layout_flow_lastHorizontalStyle = 4981;
    public static final int ConstraintLayout_Layout_flow_lastVerticalBias = 4982;
    public static final int ConstraintLayout_Layout_flow_lastVerticalStyle = 4983;
    public static final int ConstraintLayout_Layout_flow_maxElementsWrap = 4984;
    public static final int ConstraintLayout_Layout_flow_verticalAlign = 4985;
    public static final int ConstraintLayout_Layout_flow_verticalBias = 4986;
    public static final int ConstraintLayout_Layout_flow_verticalGap = 4987;
    public static final int ConstraintLayout_Layout_flow_verticalStyle = 4988;
    public static final int ConstraintLayout_Layout_flow_wrapMode = 4989;
    public static final int ConstraintLayout_Layout_guidelineUseRtl = 4990;
    public static final int ConstraintLayout_Layout_layoutDescription = 4991;
    public static final int ConstraintLayout_Layout_layout_constrainedHeight = 4992;
    public static final int ConstraintLayout_Layout_layout_constrainedWidth = 4993;
    /**
     * Each edge has a creator entry and one or more target entries, each with its own number.
     * Baseline, for example, has creator 4994, then toBaselineOf 4995, toBottomOf 4996 and toTopOf
     * 4997.
     */
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 4994;
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 4995;
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBottomOf = 4996;
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_toTopOf = 4997;
    public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 4998;
    public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 4999;
    public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 5000;
    public static final int ConstraintLayout_Layout_layout_constraintCircle = 5001;
    public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 5002;
    public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 5003;
    public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 5004;
    public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 5005;
    public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 5006;
    public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 5007;
    public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 5008;
    public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 5009;
    public static final int ConstraintLayout_Layout_layout_constraintHeight = 5010;
    public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 5011;
    public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 5012;
    public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 5013;
    public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 5014;
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 5015;
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 5016;
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 5017;
    public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 5018;
    public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 5019;
    public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 5020;
    public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 5021;
    public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 5022;
    public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 5023;
    public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 5024;
    public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 5025;
    public static final int ConstraintLayout_Layout_layout_constraintTag = 5026;
    public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 5027;
    public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 5028;
    public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 5029;
    public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 5030;
    public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 5031;
    public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 5032;
    public static final int ConstraintLayout_Layout_layout_constraintWidth = 5033;
    public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 5034;
    public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 5035;
    public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 5036;
    public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 5037;
    public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 5038;
    public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 5039;
    public static final int ConstraintLayout_Layout_layout_goneMarginBaseline = 5040;
    public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 5041;
    public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 5042;
    public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 5043;
    public static final int ConstraintLayout_Layout_layout_goneMarginRight = 5044;
    public static final int ConstraintLayout_Layout_layout_goneMarginStart = 5045;
    public static final int ConstraintLayout_Layout_layout_goneMarginTop = 5046;
    public static final int ConstraintLayout_Layout_layout_marginBaseline = 5047;
    public static final int ConstraintLayout_Layout_layout_optimizationLevel = 5048;
    public static final int ConstraintLayout_Layout_layout_wrapBehaviorInParent = 5049;
    /**
     * ReactiveGuide (5050 to 5053) and placeholder (5054 to 5055) are separate styleables that
     * share the ConstraintLayout_ prefix. Their numbering continues straight on from
     * ConstraintLayout_Layout.
     */
    public static final int ConstraintLayout_ReactiveGuide_reactiveGuide_animateChange = 5050;
    public static final int ConstraintLayout_ReactiveGuide_reactiveGuide_applyToAllConstraintSets = 5051;
    public static final int ConstraintLayout_ReactiveGuide_reactiveGuide_applyToConstraintSet = 5052;
    public static final int ConstraintLayout_ReactiveGuide_reactiveGuide_valueId = 5053;
    public static final int ConstraintLayout_placeholder_content = 5054;
    public static final int ConstraintLayout_placeholder_placeholder_emptyVisibility = 5055;
    /**
     * The android-prefixed ConstraintOverride entries hold 5056 to 5082, which is 27 values, and
     * are not in name order. orientation is 5056, id is 5057 and elevation is 5082. The next
     * entry, animateCircleAngleTo at 5083, begins the name-ordered run.
     */
    public static final int ConstraintOverride_android_alpha = 5069;
    public static final int ConstraintOverride_android_elevation = 5082;
    public static final int ConstraintOverride_android_id = 5057;
    public static final int ConstraintOverride_android_layout_height = 5060;
    public static final int ConstraintOverride_android_layout_marginBottom = 5064;
    public static final int ConstraintOverride_android_layout_marginEnd = 5080;
    public static final int ConstraintOverride_android_layout_marginLeft = 5061;
    public static final int ConstraintOverride_android_layout_marginRight = 5063;
    public static final int ConstraintOverride_android_layout_marginStart = 5079;
    public static final int ConstraintOverride_android_layout_marginTop = 5062;
    public static final int ConstraintOverride_android_layout_width = 5059;
    public static final int ConstraintOverride_android_maxHeight = 5066;
    public static final int ConstraintOverride_android_maxWidth = 5065;
    public static final int ConstraintOverride_android_minHeight = 5068;
    public static final int ConstraintOverride_android_minWidth = 5067;
    public static final int ConstraintOverride_android_orientation = 5056;
    public static final int ConstraintOverride_android_rotation = 5076;
    public static final int ConstraintOverride_android_rotationX = 5077;
    public static final int ConstraintOverride_android_rotationY = 5078;
    public static final int ConstraintOverride_android_scaleX = 5074;
    public static final int ConstraintOverride_android_scaleY = 5075;
    public static final int ConstraintOverride_android_transformPivotX = 5070;
    public static final int ConstraintOverride_android_transformPivotY = 5071;
    public static final int ConstraintOverride_android_translationX = 5072;
    public static final int ConstraintOverride_android_translationY = 5073;
    public static final int ConstraintOverride_android_translationZ = 5081;
    public static final int ConstraintOverride_android_visibility = 5058;
    public static final int ConstraintOverride_animateCircleAngleTo = 5083;
    public static final int ConstraintOverride_animateRelativeTo = 5084;
    /**
     * Names that match ConstraintLayout_Layout entries do not share their values.
     * ConstraintLayout_Layout_barrierMargin is 4962, while ConstraintOverride_barrierMargin is
     * 5087. Index with the constant belonging to the styleable that was actually read.
     */
    public static final int ConstraintOverride_barrierAllowsGoneWidgets = 5085;
    public static final int ConstraintOverride_barrierDirection = 5086;
    public static final int ConstraintOverride_barrierMargin = 5087;
    public static final int ConstraintOverride_chainUseRtl = 5088;
    /**
     * referenced_ids at 5089 is followed directly by drawPath at 5090. Unlike
     * ConstraintLayout_Layout, this block has no constraint_referenced_tags entry.
     */
    public static final int ConstraintOverride_constraint_referenced_ids = 5089;
    public static final int ConstraintOverride_drawPath = 5090;
    public static final int ConstraintOverride_flow_firstHorizontalBias = 5091;
    public static final int ConstraintOverride_flow_firstHorizontalStyle = 5092;
    public static final int ConstraintOverride_flow_firstVerticalBias = 5093;
    public static final int ConstraintOverride_flow_firstVerticalStyle = 5094;
    public static final int ConstraintOverride_flow_horizontalAlign = 5095;
    public static final int ConstraintOverride_flow_horizontalBias = 5096;
    public static final int ConstraintOverride_flow_horizontalGap = 5097;
    public static final int ConstraintOverride_flow_horizontalStyle = 5098;
    public static final int ConstraintOverride_flow_lastHorizontalBias = 5099;
    public static final int ConstraintOverride_flow_lastHorizontalStyle = 5100;
    public static final int ConstraintOverride_flow_lastVerticalBias = 5101;
    public static final int ConstraintOverride_flow_lastVerticalStyle = 5102;
    public static final int ConstraintOverride_flow_maxElementsWrap = 5103;
    public static final int ConstraintOverride_flow_verticalAlign = 5104;
    public static final int ConstraintOverride_flow_verticalBias = 5105;
    public static final int ConstraintOverride_flow_verticalGap = 5106;
    public static final int ConstraintOverride_flow_verticalStyle = 5107;
    public static final int ConstraintOverride_flow_wrapMode = 5108;
    public static final int ConstraintOverride_guidelineUseRtl = 5109;
    public static final int ConstraintOverride_layout_constrainedHeight = 5110;
    public static final int ConstraintOverride_layout_constrainedWidth = 5111;
    /**
     * Here the baseline and bottom edges have only creator entries (5112, 5113), with no toXOf
     * target entries between them. The left, right and top creators at 5128, 5129 and 5131 are the
     * same.
     */
    public static final int ConstraintOverride_layout_constraintBaseline_creator = 5112;
    public static final int ConstraintOverride_layout_constraintBottom_creator = 5113;
    public static final int ConstraintOverride_layout_constraintCircleAngle = 5114;
    public static final int ConstraintOverride_layout_constraintCircleRadius = 5115;
    public static final int ConstraintOverride_layout_constraintDimensionRatio = 5116;
    public static final int ConstraintOverride_layout_constraintGuide_begin = 5117;
    public static final int ConstraintOverride_layout_constraintGuide_end = 5118;
    public static final int ConstraintOverride_layout_constraintGuide_percent = 5119;
    public static final int ConstraintOverride_layout_constraintHeight = 5120;
    public static final int ConstraintOverride_layout_constraintHeight_default = 5121;
    public static final int ConstraintOverride_layout_constraintHeight_max = 5122;
    public static final int ConstraintOverride_layout_constraintHeight_min = 5123;
    public static final int ConstraintOverride_layout_constraintHeight_percent = 5124;
    public static final int ConstraintOverride_layout_constraintHorizontal_bias = 5125;
    public static final int ConstraintOverride_layout_constraintHorizontal_chainStyle = 5126;
    public static final int ConstraintOverride_layout_constraintHorizontal_weight = 5127;
    public static final int ConstraintOverride_layout_constraintLeft_creator = 5128;
    public static final int ConstraintOverride_layout_constraintRight_creator = 5129;
    public static final int ConstraintOverride_layout_constraintTag = 5130;
    public static final int ConstraintOverride_layout_constraintTop_creator = 5131;
    public static final int ConstraintOverride_layout_constraintVertical_bias = 5132;
    public static final int ConstraintOverride_layout_constraintVertical_chainStyle = 5133;
    public static final int ConstraintOverride_layout_constraintVertical_weight = 5134;
    public static final int ConstraintOverride_layout_constraintWidth = 5135;
    public static final int ConstraintOverride_layout_constraintWidth_default = 5136;
    public static final int ConstraintOverride_layout_constraintWidth_max = 5137;
    public static final int ConstraintOverride_layout_constraintWidth_min = 5138;
    public static final int ConstraintOverride_layout_constraintWidth_percent = 5139;
    /**
     * The absoluteX and absoluteY entries exist in both blocks under the same suffix. Here they
     * are 5140 and 5141; in ConstraintLayout_Layout they are 5038 and 5039.
     */
    public static final int ConstraintOverride_layout_editor_absoluteX = 5140;
    public static final int ConstraintOverride_layout_editor_absoluteY = 5141;
    public static final int ConstraintOverride_layout_goneMarginBaseline = 5142;
    public static final int ConstraintOverride_layout_goneMarginBottom = 5143;
  }
}
