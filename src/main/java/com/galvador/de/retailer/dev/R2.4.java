package com.galvador.de.retailer.dev;

/**
 * Holds only int constants, in one nested class, with no instances and no methods. Every field is
 * public static final int with a literal value, so javac copies the number into each class that
 * reads it instead of loading it from here at run time. Changing a value here has no effect on
 * already-compiled callers until they are rebuilt too. Because the fields are constant
 * expressions, they can also serve as case labels in a switch, which a non-final field could not.
 */
public final class R2 {
  /**
   * The values run without gaps from 5666 to 6020, 355 fields in all, and no two fields share a
   * number. A new field that reuses a number would give two names the same value, and a switch
   * that lists both would fail to compile with duplicate case labels. Fields are declared in ASCII
   * order of their full names, but numbers are handed out group by group in a different order, so
   * a field's position in the file says nothing about its value.
   */
  public static final class styleable {
    /**
     * MaterialTextView's three fields open the range at 5666, with textAppearance at 5666 ahead of
     * lineHeight at 5667.
     */
    public static final int MaterialTextView_android_lineHeight = 5667;

    public static final int MaterialTextView_android_textAppearance = 5666;

    public static final int MaterialTextView_lineHeight = 5668;

    /**
     * Within a group, android_ fields take the lowest numbers, and among them the order is not
     * alphabetical: here enabled is 5669 and checkableBehavior 5674. Look a value up by name,
     * never by counting positions.
     */
    public static final int MenuGroup_android_checkableBehavior = 5674;

    public static final int MenuGroup_android_enabled = 5669;

    public static final int MenuGroup_android_id = 5670;

    public static final int MenuGroup_android_menuCategory = 5672;

    public static final int MenuGroup_android_orderInCategory = 5673;

    public static final int MenuGroup_android_visible = 5671;

    /**
     * First non-android_ field of MenuItem. The android_ fields above it hold 5675 to 5687, and
     * the rest continue from 5688 to 5697, giving 23 values for the group.
     */
    public static final int MenuItem_actionLayout = 5688;

    public static final int MenuItem_actionProviderClass = 5689;

    public static final int MenuItem_actionViewClass = 5690;

    public static final int MenuItem_alphabeticModifiers = 5691;

    public static final int MenuItem_android_alphabeticShortcut = 5684;

    public static final int MenuItem_android_checkable = 5686;

    public static final int MenuItem_android_checked = 5678;

    public static final int MenuItem_android_enabled = 5676;

    public static final int MenuItem_android_icon = 5675;

    public static final int MenuItem_android_id = 5677;

    public static final int MenuItem_android_menuCategory = 5680;

    public static final int MenuItem_android_numericShortcut = 5685;

    public static final int MenuItem_android_onClick = 5687;

    public static final int MenuItem_android_orderInCategory = 5681;

    public static final int MenuItem_android_title = 5682;

    public static final int MenuItem_android_titleCondensed = 5683;

    public static final int MenuItem_android_visible = 5679;

    public static final int MenuItem_contentDescription = 5692;

    public static final int MenuItem_iconTint = 5693;

    public static final int MenuItem_iconTintMode = 5694;

    public static final int MenuItem_numericModifiers = 5695;

    public static final int MenuItem_showAsAction = 5696;

    public static final int MenuItem_tooltipText = 5697;

    public static final int MenuView_android_headerBackground = 5702;

    public static final int MenuView_android_horizontalDivider = 5700;

    public static final int MenuView_android_itemBackground = 5703;

    public static final int MenuView_android_itemIconDisabledAlpha = 5704;

    public static final int MenuView_android_itemTextAppearance = 5699;

    public static final int MenuView_android_verticalDivider = 5701;

    public static final int MenuView_android_windowAnimationStyle = 5698;

    public static final int MenuView_preserveIconSpacing = 5705;

    public static final int MenuView_subMenuArrow = 5706;

    public static final int MockView_mock_diagonalsColor = 5707;

    public static final int MockView_mock_label = 5708;

    public static final int MockView_mock_labelBackgroundColor = 5709;

    public static final int MockView_mock_labelColor = 5710;

    public static final int MockView_mock_showDiagonals = 5711;

    public static final int MockView_mock_showLabel = 5712;

    public static final int MotionEffect_motionEffect_alpha = 5723;

    public static final int MotionEffect_motionEffect_end = 5724;

    public static final int MotionEffect_motionEffect_move = 5725;

    public static final int MotionEffect_motionEffect_start = 5726;

    public static final int MotionEffect_motionEffect_strict = 5727;

    public static final int MotionEffect_motionEffect_translationX = 5728;

    public static final int MotionEffect_motionEffect_translationY = 5729;

    public static final int MotionEffect_motionEffect_viewTransition = 5730;

    public static final int MotionHelper_onHide = 5731;

    public static final int MotionHelper_onShow = 5732;

    public static final int MotionLabel_android_autoSizeTextType = 5741;

    public static final int MotionLabel_android_fontFamily = 5740;

    public static final int MotionLabel_android_gravity = 5737;

    public static final int MotionLabel_android_shadowRadius = 5739;

    public static final int MotionLabel_android_text = 5738;

    public static final int MotionLabel_android_textColor = 5736;

    public static final int MotionLabel_android_textSize = 5733;

    public static final int MotionLabel_android_textStyle = 5735;

    public static final int MotionLabel_android_typeface = 5734;

    public static final int MotionLabel_borderRound = 5742;

    public static final int MotionLabel_borderRoundPercent = 5743;

    public static final int MotionLabel_scaleFromTextSize = 5744;

    public static final int MotionLabel_textBackground = 5745;

    public static final int MotionLabel_textBackgroundPanX = 5746;

    public static final int MotionLabel_textBackgroundPanY = 5747;

    public static final int MotionLabel_textBackgroundRotate = 5748;

    public static final int MotionLabel_textBackgroundZoom = 5749;

    public static final int MotionLabel_textOutlineColor = 5750;

    public static final int MotionLabel_textOutlineThickness = 5751;

    public static final int MotionLabel_textPanX = 5752;

    public static final int MotionLabel_textPanY = 5753;

    public static final int MotionLabel_textureBlurFactor = 5754;

    public static final int MotionLabel_textureEffect = 5755;

    public static final int MotionLabel_textureHeight = 5756;

    public static final int MotionLabel_textureWidth = 5757;

    public static final int MotionLayout_applyMotionScene = 5758;

    public static final int MotionLayout_currentState = 5759;

    public static final int MotionLayout_layoutDescription = 5760;

    public static final int MotionLayout_motionDebug = 5761;

    public static final int MotionLayout_motionProgress = 5762;

    public static final int MotionLayout_showPaths = 5763;

    public static final int MotionScene_defaultDuration = 5764;

    public static final int MotionScene_layoutDuringTransition = 5765;

    public static final int MotionTelltales_telltales_tailColor = 5766;

    public static final int MotionTelltales_telltales_tailScale = 5767;

    public static final int MotionTelltales_telltales_velocityMode = 5768;

    /**
     * The Motion_ group holds 5713 to 5722, below MotionEffect's 5723. It is still declared after
     * MotionTelltales because '_' sorts after every capital letter.
     */
    public static final int Motion_animateCircleAngleTo = 5713;

    public static final int Motion_animateRelativeTo = 5714;

    public static final int Motion_drawPath = 5715;

    public static final int Motion_motionPathRotate = 5716;

    public static final int Motion_motionStagger = 5717;

    public static final int Motion_pathMotionArc = 5718;

    public static final int Motion_quantizeMotionInterpolator = 5719;

    public static final int Motion_quantizeMotionPhase = 5720;

    public static final int Motion_quantizeMotionSteps = 5721;

    public static final int Motion_transitionEasing = 5722;

    /**
     * NavigationView follows the same split, with android_ fields at 5769 to 5771 and the rest
     * from 5772 to 5789.
     */
    public static final int NavigationView_android_background = 5769;

    public static final int NavigationView_android_fitsSystemWindows = 5770;

    public static final int NavigationView_android_maxWidth = 5771;

    public static final int NavigationView_elevation = 5772;

    public static final int NavigationView_headerLayout = 5773;

    public static final int NavigationView_itemBackground = 5774;

    public static final int NavigationView_itemHorizontalPadding = 5775;

    public static final int NavigationView_itemIconPadding = 5776;

    public static final int NavigationView_itemIconSize = 5777;

    public static final int NavigationView_itemIconTint = 5778;

    public static final int NavigationView_itemMaxLines = 5779;

    public static final int NavigationView_itemShapeAppearance = 5780;

    public static final int NavigationView_itemShapeAppearanceOverlay = 5781;

    public static final int NavigationView_itemShapeFillColor = 5782;

    public static final int NavigationView_itemShapeInsetBottom = 5783;

    public static final int NavigationView_itemShapeInsetEnd = 5784;

    public static final int NavigationView_itemShapeInsetStart = 5785;

    public static final int NavigationView_itemShapeInsetTop = 5786;

    public static final int NavigationView_itemTextAppearance = 5787;

    public static final int NavigationView_itemTextColor = 5788;

    public static final int NavigationView_menu = 5789;

    public static final int OnClick_clickAction = 5790;

    public static final int OnClick_targetId = 5791;

    public static final int OnSwipe_autoCompleteMode = 5792;

    public static final int OnSwipe_dragDirection = 5793;

    public static final int OnSwipe_dragScale = 5794;

    public static final int OnSwipe_dragThreshold = 5795;

    public static final int OnSwipe_limitBoundsTo = 5796;

    public static final int OnSwipe_maxAcceleration = 5797;

    public static final int OnSwipe_maxVelocity = 5798;

    public static final int OnSwipe_moveWhenScrollAtTop = 5799;

    public static final int OnSwipe_nestedScrollFlags = 5800;

    public static final int OnSwipe_onTouchUp = 5801;

    public static final int OnSwipe_rotationCenterId = 5802;

    public static final int OnSwipe_springBoundary = 5803;

    public static final int OnSwipe_springDamping = 5804;

    public static final int OnSwipe_springMass = 5805;

    public static final int OnSwipe_springStiffness = 5806;

    public static final int OnSwipe_springStopThreshold = 5807;

    public static final int OnSwipe_touchAnchorId = 5808;

    public static final int OnSwipe_touchAnchorSide = 5809;

    public static final int OnSwipe_touchRegionId = 5810;

    /**
     * PopupWindowBackgroundState sorts before PopupWindow_ by name because 'B' precedes '_' in
     * ASCII. Yet its value 5814 follows the PopupWindow group's 5811 to 5813. In every such pair
     * in this file, the shorter group name is numbered first.
     */
    public static final int PopupWindowBackgroundState_state_above_anchor = 5814;

    public static final int PopupWindow_android_popupAnimationStyle = 5812;

    public static final int PopupWindow_android_popupBackground = 5811;

    public static final int PopupWindow_overlapAnchor = 5813;

    public static final int PropertySet_android_alpha = 5816;

    public static final int PropertySet_android_visibility = 5815;

    public static final int PropertySet_layout_constraintTag = 5817;

    public static final int PropertySet_motionProgress = 5818;

    public static final int PropertySet_visibilityMode = 5819;

    /**
     * A group with a single field, such as RangeSlider, still takes its own number, here 5820,
     * between RangeSlider's neighbours PropertySet (up to 5819) and RecycleListView (from 5821).
     */
    public static final int RangeSlider_values = 5820;

    public static final int RecycleListView_paddingBottomNoButtons = 5821;

    public static final int RecycleListView_paddingTopNoTitle = 5822;

    public static final int RecyclerView_android_clipToPadding = 5824;

    public static final int RecyclerView_android_descendantFocusability = 5825;

    public static final int RecyclerView_android_orientation = 5823;

    public static final int RecyclerView_fastScrollEnabled = 5826;

    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 5827;

    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5828;

    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5829;

    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 5830;

    public static final int RecyclerView_layoutManager = 5831;

    public static final int RecyclerView_reverseLayout = 5832;

    public static final int RecyclerView_spanCount = 5833;

    public static final int RecyclerView_stackFromEnd = 5834;

    public static final int ScrimInsetsFrameLayout_insetForeground = 5835;

    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 5836;

    public static final int SearchView_android_focusable = 5837;

    public static final int SearchView_android_imeOptions = 5840;

    public static final int SearchView_android_inputType = 5839;

    public static final int SearchView_android_maxWidth = 5838;

    public static final int SearchView_closeIcon = 5841;

    public static final int SearchView_commitIcon = 5842;

    public static final int SearchView_defaultQueryHint = 5843;

    public static final int SearchView_goIcon = 5844;

    public static final int SearchView_iconifiedByDefault = 5845;

    public static final int SearchView_layout = 5846;

    public static final int SearchView_queryBackground = 5847;

    public static final int SearchView_queryHint = 5848;

    public static final int SearchView_searchHintIcon = 5849;

    public static final int SearchView_searchIcon = 5850;

    public static final int SearchView_submitBackground = 5851;

    public static final int SearchView_suggestionRowLayout = 5852;

    public static final int SearchView_voiceIcon = 5853;

    public static final int ShapeAppearance_cornerFamily = 5854;

    public static final int ShapeAppearance_cornerFamilyBottomLeft = 5855;

    public static final int ShapeAppearance_cornerFamilyBottomRight = 5856;

    public static final int ShapeAppearance_cornerFamilyTopLeft = 5857;

    public static final int ShapeAppearance_cornerFamilyTopRight = 5858;

    public static final int ShapeAppearance_cornerSize = 5859;

    public static final int ShapeAppearance_cornerSizeBottomLeft = 5860;

    public static final int ShapeAppearance_cornerSizeBottomRight = 5861;

    public static final int ShapeAppearance_cornerSizeTopLeft = 5862;

    public static final int ShapeAppearance_cornerSizeTopRight = 5863;

    public static final int ShapeableImageView_shapeAppearance = 5864;

    public static final int ShapeableImageView_shapeAppearanceOverlay = 5865;

    public static final int ShapeableImageView_strokeColor = 5866;

    public static final int ShapeableImageView_strokeWidth = 5867;

    public static final int SignInButton_buttonSize = 5868;

    public static final int SignInButton_colorScheme = 5869;

    public static final int SignInButton_scopeUris = 5870;

    /**
     * Slider's android_ fields hold 5871 to 5874, with value at 5871 rather than stepSize, which
     * is declared first.
     */
    public static final int Slider_android_stepSize = 5872;

    public static final int Slider_android_value = 5871;

    public static final int Slider_android_valueFrom = 5873;

    public static final int Slider_android_valueTo = 5874;

    public static final int Slider_haloColor = 5875;

    public static final int Slider_haloRadius = 5876;

    public static final int Slider_labelBehavior = 5877;

    public static final int Slider_labelStyle = 5878;

    public static final int Slider_thumbColor = 5879;

    public static final int Slider_thumbElevation = 5880;

    public static final int Slider_thumbRadius = 5881;

    public static final int Slider_tickColor = 5882;

    public static final int Slider_tickColorActive = 5883;

    public static final int Slider_tickColorInactive = 5884;

    public static final int Slider_trackColor = 5885;

    public static final int Slider_trackColorActive = 5886;

    public static final int Slider_trackColorInactive = 5887;

    public static final int Slider_trackHeight = 5888;

    public static final int Snackbar_snackbarButtonStyle = 5889;

    public static final int Snackbar_snackbarStyle = 5890;

    public static final int Snackbar_snackbarTextViewStyle = 5891;

    /**
     * SnackbarLayout is numbered after Snackbar, 5892 to 5899 against 5889 to 5891, and its one
     * android_ field, maxWidth, takes the group's lowest value.
     */
    public static final int SnackbarLayout_actionTextColorAlpha = 5893;

    public static final int SnackbarLayout_android_maxWidth = 5892;

    public static final int SnackbarLayout_animationMode = 5894;

    public static final int SnackbarLayout_backgroundOverlayColorAlpha = 5895;

    public static final int SnackbarLayout_backgroundTint = 5896;

    public static final int SnackbarLayout_backgroundTintMode = 5897;

    public static final int SnackbarLayout_elevation = 5898;

    public static final int SnackbarLayout_maxActionInlineWidth = 5899;

    public static final int Spinner_android_dropDownWidth = 5903;

    public static final int Spinner_android_entries = 5900;

    public static final int Spinner_android_popupBackground = 5901;

    public static final int Spinner_android_prompt = 5902;

    public static final int Spinner_popupTheme = 5904;

    public static final int State_android_id = 5905;

    public static final int State_constraints = 5906;

    /**
     * Same pattern as PopupWindowBackgroundState: StateListDrawableItem is declared first but
     * takes 5913, after StateListDrawable's 5907 to 5912.
     */
    public static final int StateListDrawableItem_android_drawable = 5913;

    public static final int StateListDrawable_android_constantSize = 5910;

    public static final int StateListDrawable_android_dither = 5907;

    public static final int StateListDrawable_android_enterFadeDuration = 5911;

    public static final int StateListDrawable_android_exitFadeDuration = 5912;

    public static final int StateListDrawable_android_variablePadding = 5909;

    public static final int StateListDrawable_android_visible = 5908;

    public static final int StateSet_defaultState = 5914;

    public static final int SwitchCompat_android_textOff = 5916;

    public static final int SwitchCompat_android_textOn = 5915;

    public static final int SwitchCompat_android_thumb = 5917;

    public static final int SwitchCompat_showText = 5918;

    public static final int SwitchCompat_splitTrack = 5919;

    public static final int SwitchCompat_switchMinWidth = 5920;

    public static final int SwitchCompat_switchPadding = 5921;

    public static final int SwitchCompat_switchTextAppearance = 5922;

    public static final int SwitchCompat_thumbTextPadding = 5923;

    public static final int SwitchCompat_thumbTint = 5924;

    public static final int SwitchCompat_thumbTintMode = 5925;

    public static final int SwitchCompat_track = 5926;

    public static final int SwitchCompat_trackTint = 5927;

    public static final int SwitchCompat_trackTintMode = 5928;

    public static final int SwitchMaterial_useMaterialThemeColors = 5929;

    public static final int TabItem_android_icon = 5930;

    public static final int TabItem_android_layout = 5931;

    public static final int TabItem_android_text = 5932;

    public static final int TabLayout_tabBackground = 5933;

    public static final int TabLayout_tabContentStart = 5934;

    public static final int TabLayout_tabGravity = 5935;

    public static final int TabLayout_tabIconTint = 5936;

    public static final int TabLayout_tabIconTintMode = 5937;

    public static final int TabLayout_tabIndicator = 5938;

    public static final int TabLayout_tabIndicatorAnimationDuration = 5939;

    public static final int TabLayout_tabIndicatorColor = 5940;

    public static final int TabLayout_tabIndicatorFullWidth = 5941;

    public static final int TabLayout_tabIndicatorGravity = 5942;

    public static final int TabLayout_tabIndicatorHeight = 5943;

    public static final int TabLayout_tabInlineLabel = 5944;

    public static final int TabLayout_tabMaxWidth = 5945;

    public static final int TabLayout_tabMinWidth = 5946;

    public static final int TabLayout_tabMode = 5947;

    public static final int TabLayout_tabPadding = 5948;

    public static final int TabLayout_tabPaddingBottom = 5949;

    public static final int TabLayout_tabPaddingEnd = 5950;

    public static final int TabLayout_tabPaddingStart = 5951;

    public static final int TabLayout_tabPaddingTop = 5952;

    public static final int TabLayout_tabRippleColor = 5953;

    public static final int TabLayout_tabSelectedTextColor = 5954;

    public static final int TabLayout_tabTextAppearance = 5955;

    public static final int TabLayout_tabTextColor = 5956;

    public static final int TabLayout_tabUnboundedRipple = 5957;

    public static final int TextAppearance_android_fontFamily = 5968;

    public static final int TextAppearance_android_shadowColor = 5964;

    public static final int TextAppearance_android_shadowDx = 5965;

    public static final int TextAppearance_android_shadowDy = 5966;

    public static final int TextAppearance_android_shadowRadius = 5967;

    public static final int TextAppearance_android_textColor = 5961;

    public static final int TextAppearance_android_textColorHint = 5962;

    public static final int TextAppearance_android_textColorLink = 5963;

    public static final int TextAppearance_android_textFontWeight = 5969;

    /**
     * textSize has the lowest TextAppearance value, 5958, though it is declared after several
     * other android_ fields, because declaration is alphabetical and numbering is not.
     */
    public static final int TextAppearance_android_textSize = 5958;

    public static final int TextAppearance_android_textStyle = 5960;

    public static final int TextAppearance_android_typeface = 5959;

    public static final int TextAppearance_fontFamily = 5970;

    public static final int TextAppearance_fontVariationSettings = 5971;

    public static final int TextAppearance_textAllCaps = 5972;

    public static final int TextAppearance_textLocale = 5973;

    public static final int TextEffects_android_fontFamily = 5982;

    public static final int TextEffects_android_shadowColor = 5978;

    public static final int TextEffects_android_shadowDx = 5979;

    public static final int TextEffects_android_shadowDy = 5980;

    public static final int TextEffects_android_shadowRadius = 5981;

    public static final int TextEffects_android_text = 5977;

    public static final int TextEffects_android_textSize = 5974;

    public static final int TextEffects_android_textStyle = 5976;

    public static final int TextEffects_android_typeface = 5975;

    public static final int TextEffects_borderRound = 5983;

    public static final int TextEffects_borderRoundPercent = 5984;

    public static final int TextEffects_textFillColor = 5985;

    public static final int TextEffects_textOutlineColor = 5986;

    public static final int TextEffects_textOutlineThickness = 5987;

    public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 5988;

    /**
     * TextInputLayout's three android_ fields take 5989 to 5991. The group's other fields start at
     * 5992 and end at 6020, the highest value in the file.
     */
    public static final int TextInputLayout_android_enabled = 5989;

    public static final int TextInputLayout_android_hint = 5991;

    public static final int TextInputLayout_android_textColorHint = 5990;

    public static final int TextInputLayout_boxBackgroundColor = 5992;

    public static final int TextInputLayout_boxBackgroundMode = 5993;

    public static final int TextInputLayout_boxCollapsedPaddingTop = 5994;

    public static final int TextInputLayout_boxCornerRadiusBottomEnd = 5995;

    public static final int TextInputLayout_boxCornerRadiusBottomStart = 5996;

    public static final int TextInputLayout_boxCornerRadiusTopEnd = 5997;

    public static final int TextInputLayout_boxCornerRadiusTopStart = 5998;

    public static final int TextInputLayout_boxStrokeColor = 5999;

    public static final int TextInputLayout_boxStrokeErrorColor = 6000;

    public static final int TextInputLayout_boxStrokeWidth = 6001;

    public static final int TextInputLayout_boxStrokeWidthFocused = 6002;

    public static final int TextInputLayout_counterEnabled = 6003;

    public static final int TextInputLayout_counterMaxLength = 6004;

    public static final int TextInputLayout_counterOverflowTextAppearance = 6005;

    public static final int TextInputLayout_counterOverflowTextColor = 6006;

    public static final int TextInputLayout_counterTextAppearance = 6007;

    public static final int TextInputLayout_counterTextColor = 6008;

    public static final int TextInputLayout_endIconCheckable = 6009;

    public static final int TextInputLayout_endIconContentDescription = 6010;

    public static final int TextInputLayout_endIconDrawable = 6011;

    public static final int TextInputLayout_endIconMode = 6012;

    public static final int TextInputLayout_endIconTint = 6013;

    public static final int TextInputLayout_endIconTintMode = 6014;

    public static final int TextInputLayout_errorContentDescription = 6015;

    public static final int TextInputLayout_errorEnabled = 6016;

    public static final int TextInputLayout_errorIconDrawable = 6017;

    public static final int TextInputLayout_errorIconTint = 6018;

    public static final int TextInputLayout_errorIconTintMode = 6019;

    public static final int TextInputLayout_errorTextAppearance = 6020;
  }

}
