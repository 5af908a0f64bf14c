package com.galvador.de.retailer.dev;

// Generated resource-index class that maps resource names to their integer identifiers.
public final class R2 {
  /**
   * Each member is a static final int set to a literal, so Java treats it as a compile-time
   * constant. Other classes take in the number itself when they are built, and the name can appear
   * in switch labels and annotation values. If a number here changes, classes that use it keep the
   * old number until they are rebuilt.
   */
  public static final class style {
    /**
     * The style values run from 3696 to 3854 with no gaps and no repeats, one number per name. A
     * new name needs a number that is not already taken here or in styleable.
     */
    public static final int AlertDialog_AppCompat=3696;
    public static final int AlertDialog_AppCompat_Light=3697;
    public static final int AndroidThemeColorAccentYellow=3698;
    public static final int Animation_AppCompat_Dialog=3699;
    public static final int Animation_AppCompat_DropDownUp=3700;
    public static final int Animation_AppCompat_Tooltip=3701;
    public static final int Animation_Design_BottomSheetDialog=3702;
    public static final int Animation_MaterialComponents_BottomSheetDialog=3703;
    public static final int AppTheme=3704;
    public static final int AppTransparentTheme=3705;
    public static final int Base_AlertDialog_AppCompat=3706;
    public static final int Base_AlertDialog_AppCompat_Light=3707;
    public static final int Base_Animation_AppCompat_Dialog=3708;
    public static final int Base_Animation_AppCompat_DropDownUp=3709;
    public static final int Base_Animation_AppCompat_Tooltip=3710;
    public static final int Base_CardView=3711;
    /**
     * This entry holds 3713 and the next one holds 3712, so the order of the lines does not follow
     * the numbers. Reordering the lines by name or by value changes nothing, because each name is
     * tied only to its own literal.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat=3713;
    public static final int Base_DialogWindowTitle_AppCompat=3712;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon=3714;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel=3715;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text=3716;
    public static final int Base_TextAppearance_AppCompat=3717;
    public static final int Base_TextAppearance_AppCompat_Body1=3718;
    public static final int Base_TextAppearance_AppCompat_Body2=3719;
    public static final int Base_TextAppearance_AppCompat_Button=3720;
    public static final int Base_TextAppearance_AppCompat_Caption=3721;
    public static final int Base_TextAppearance_AppCompat_Display1=3722;
    public static final int Base_TextAppearance_AppCompat_Display2=3723;
    public static final int Base_TextAppearance_AppCompat_Display3=3724;
    public static final int Base_TextAppearance_AppCompat_Display4=3725;
    public static final int Base_TextAppearance_AppCompat_Headline=3726;
    public static final int Base_TextAppearance_AppCompat_Inverse=3727;
    public static final int Base_TextAppearance_AppCompat_Large=3728;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse=3729;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=3730;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=3731;
    public static final int Base_TextAppearance_AppCompat_Medium=3732;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse=3733;
    public static final int Base_TextAppearance_AppCompat_Menu=3734;
    public static final int Base_TextAppearance_AppCompat_SearchResult=3735;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle=3736;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title=3737;
    public static final int Base_TextAppearance_AppCompat_Small=3738;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse=3739;
    public static final int Base_TextAppearance_AppCompat_Subhead=3740;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse=3741;
    public static final int Base_TextAppearance_AppCompat_Title=3742;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse=3743;
    public static final int Base_TextAppearance_AppCompat_Tooltip=3744;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu=3745;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle=3746;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=3747;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title=3748;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=3749;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle=3750;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title=3751;
    public static final int Base_TextAppearance_AppCompat_Widget_Button=3752;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored=3753;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored=3754;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse=3755;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem=3756;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header=3757;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large=3758;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small=3759;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch=3760;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem=3761;
    public static final int Base_TextAppearance_MaterialComponents_Badge=3762;
    public static final int Base_TextAppearance_MaterialComponents_Button=3763;
    public static final int Base_TextAppearance_MaterialComponents_Headline6=3764;
    public static final int Base_TextAppearance_MaterialComponents_Subtitle2=3765;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item=3766;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle=3767;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title=3768;
    public static final int Base_Theme_AppCompat=3769;
    public static final int Base_Theme_AppCompat_CompactMenu=3770;
    public static final int Base_Theme_AppCompat_Dialog=3771;
    public static final int Base_Theme_AppCompat_Dialog_Alert=3772;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize=3773;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth=3774;
    public static final int Base_Theme_AppCompat_DialogWhenLarge=3775;
    public static final int Base_Theme_AppCompat_Light=3776;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar=3777;
    public static final int Base_Theme_AppCompat_Light_Dialog=3778;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert=3779;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize=3780;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth=3781;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge=3782;
    public static final int Base_Theme_MaterialComponents=3783;
    public static final int Base_Theme_MaterialComponents_Bridge=3784;
    public static final int Base_Theme_MaterialComponents_CompactMenu=3785;
    public static final int Base_Theme_MaterialComponents_Dialog=3786;
    public static final int Base_Theme_MaterialComponents_Dialog_Alert=3787;
    public static final int Base_Theme_MaterialComponents_Dialog_Bridge=3788;
    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize=3789;
    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth=3790;
    public static final int Base_Theme_MaterialComponents_DialogWhenLarge=3791;
    public static final int Base_Theme_MaterialComponents_Light=3792;
    public static final int Base_Theme_MaterialComponents_Light_Bridge=3793;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar=3794;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge=3795;
    public static final int Base_Theme_MaterialComponents_Light_Dialog=3796;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert=3797;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge=3798;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize=3799;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth=3800;
    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge=3801;
    public static final int Base_ThemeOverlay_AppCompat=3802;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar=3803;
    public static final int Base_ThemeOverlay_AppCompat_Dark=3804;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar=3805;
    public static final int Base_ThemeOverlay_AppCompat_Dialog=3806;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert=3807;
    public static final int Base_ThemeOverlay_AppCompat_Light=3808;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog=3809;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert=3810;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework=3811;
    public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework=3812;
    public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog=3813;
    public static final int Base_V14_Theme_MaterialComponents=3814;
    public static final int Base_V14_Theme_MaterialComponents_Bridge=3815;
    public static final int Base_V14_Theme_MaterialComponents_Dialog=3816;
    public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge=3817;
    public static final int Base_V14_Theme_MaterialComponents_Light=3818;
    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge=3819;
    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge=3820;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog=3821;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge=3822;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog=3823;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert=3824;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog=3825;
    public static final int Base_V21_Theme_AppCompat=3826;
    public static final int Base_V21_Theme_AppCompat_Dialog=3827;
    public static final int Base_V21_Theme_AppCompat_Light=3828;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog=3829;
    public static final int Base_V21_Theme_MaterialComponents=3830;
    public static final int Base_V21_Theme_MaterialComponents_Dialog=3831;
    public static final int Base_V21_Theme_MaterialComponents_Light=3832;
    public static final int Base_V21_Theme_MaterialComponents_Light_Dialog=3833;
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog=3834;
    public static final int Base_V22_Theme_AppCompat=3835;
    public static final int Base_V22_Theme_AppCompat_Light=3836;
    public static final int Base_V23_Theme_AppCompat=3837;
    public static final int Base_V23_Theme_AppCompat_Light=3838;
    public static final int Base_V26_Theme_AppCompat=3839;
    public static final int Base_V26_Theme_AppCompat_Light=3840;
    public static final int Base_V26_Widget_AppCompat_Toolbar=3841;
    public static final int Base_V28_Theme_AppCompat=3842;
    public static final int Base_V28_Theme_AppCompat_Light=3843;
    public static final int Base_V7_Theme_AppCompat=3844;
    public static final int Base_V7_Theme_AppCompat_Dialog=3845;
    public static final int Base_V7_Theme_AppCompat_Light=3846;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog=3847;
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog=3848;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView=3849;
    public static final int Base_V7_Widget_AppCompat_EditText=3850;
    public static final int Base_V7_Widget_AppCompat_Toolbar=3851;
    public static final int Base_Widget_AppCompat_ActionBar=3852;
    public static final int Base_Widget_AppCompat_ActionBar_Solid=3853;
    /**
     * 3854 is the highest style value and sits well below the lowest styleable value, 6021, so the
     * two nested classes share no numbers.
     */
    public static final int Base_Widget_AppCompat_ActionBar_TabBar=3854;
  }

  /**
   * The styleable values shown run from 6021 to 6161 with no gaps and no repeats. Each leading
   * group, such as Toolbar or Transition, holds one unbroken run of numbers.
   */
  public static final class styleable {
    /**
     * The Tooltip group spans 6084 to 6090, but its numbers do not follow the order of the names.
     * textAppearance has the lowest number and padding the next. Code that works out an entry's
     * number from its position or from alphabetical order gets the wrong value.
     */
    public static final int Tooltip_android_layout_margin=6086;
    public static final int Tooltip_android_minHeight=6088;
    public static final int Tooltip_android_minWidth=6087;
    public static final int Tooltip_android_padding=6085;
    public static final int Tooltip_android_text=6089;
    public static final int Tooltip_android_textAppearance=6084;
    public static final int Tooltip_backgroundTint=6090;
    /**
     * The Transform group spans 6091 to 6102. elevation is declared first but holds 6101, one
     * above translationZ at 6100.
     */
    public static final int Transform_android_elevation=6101;
    public static final int Transform_android_rotation=6097;
    public static final int Transform_android_rotationX=6098;
    public static final int Transform_android_rotationY=6099;
    public static final int Transform_android_scaleX=6095;
    public static final int Transform_android_scaleY=6096;
    public static final int Transform_android_transformPivotX=6091;
    public static final int Transform_android_transformPivotY=6092;
    public static final int Transform_android_translationX=6093;
    public static final int Transform_android_translationY=6094;
    public static final int Transform_android_translationZ=6100;
    public static final int Transform_transformPivotTarget=6102;
    public static final int Transition_android_id=6103;
    public static final int Transition_autoTransition=6104;
    public static final int Transition_constraintSetEnd=6105;
    public static final int Transition_constraintSetStart=6106;
    public static final int Transition_duration=6107;
    public static final int Transition_layoutDuringTransition=6108;
    public static final int Transition_motionInterpolator=6109;
    public static final int Transition_pathMotionArc=6110;
    public static final int Transition_staggered=6111;
    public static final int Transition_transitionDisable=6112;
    public static final int Transition_transitionFlags=6113;
    public static final int Variant_constraints=6114;
    public static final int Variant_region_heightLessThan=6115;
    public static final int Variant_region_heightMoreThan=6116;
    public static final int Variant_region_widthLessThan=6117;
    public static final int Variant_region_widthMoreThan=6118;
    /**
     * View holds 6119 to 6123, and theme at 6119 is declared after focusable at 6120.
     */
    public static final int View_android_focusable=6120;
    public static final int View_android_theme=6119;
    public static final int View_paddingEnd=6121;
    public static final int View_paddingStart=6122;
    public static final int View_theme=6123;
    public static final int ViewBackgroundHelper_android_background=6124;
    public static final int ViewBackgroundHelper_backgroundTint=6125;
    public static final int ViewBackgroundHelper_backgroundTintMode=6126;
    /**
     * ViewPager2 has a single entry, 6127, between the ViewBackgroundHelper group and the
     * ViewStubCompat group.
     */
    public static final int ViewPager2_android_orientation=6127;
    public static final int ViewStubCompat_android_id=6128;
    /**
     * inflatedId holds 6130 and is declared before layout at 6129, so this pair's values are
     * swapped relative to their lines.
     */
    public static final int ViewStubCompat_android_inflatedId=6130;
    public static final int ViewStubCompat_android_layout=6129;
    /**
     * The ViewTransition group runs from 6131 to 6145. It starts at android_id, which is declared
     * third.
     */
    public static final int ViewTransition_SharedValue=6132;
    public static final int ViewTransition_SharedValueId=6133;
    public static final int ViewTransition_android_id=6131;
    public static final int ViewTransition_clearsTag=6134;
    public static final int ViewTransition_duration=6135;
    public static final int ViewTransition_ifTagNotSet=6136;
    public static final int ViewTransition_ifTagSet=6137;
    public static final int ViewTransition_motionInterpolator=6138;
    public static final int ViewTransition_motionTarget=6139;
    public static final int ViewTransition_onStateTransition=6140;
    public static final int ViewTransition_pathMotionArc=6141;
    public static final int ViewTransition_setsTag=6142;
    public static final int ViewTransition_transitionDisable=6143;
    public static final int ViewTransition_upDuration=6144;
    public static final int ViewTransition_viewTransitionMode=6145;
    /**
     * The lowercase groups use the same scheme. expandableLayout covers 6146 to 6151, include
     * holds 6152 alone, and the three zxing groups follow up to 6161.
     */
    public static final int expandableLayout_ael_defaultChildIndex=6146;
    public static final int expandableLayout_ael_defaultPosition=6147;
    public static final int expandableLayout_ael_duration=6148;
    public static final int expandableLayout_ael_expanded=6149;
    public static final int expandableLayout_ael_interpolator=6150;
    public static final int expandableLayout_ael_orientation=6151;
    public static final int include_constraintSet=6152;
    public static final int zxing_camera_preview_zxing_framing_rect_height=6153;
    public static final int zxing_camera_preview_zxing_framing_rect_width=6154;
    public static final int zxing_camera_preview_zxing_preview_scaling_strategy=6155;
    public static final int zxing_camera_preview_zxing_use_texture_view=6156;
    public static final int zxing_finder_zxing_possible_result_points=6157;
    public static final int zxing_finder_zxing_result_view=6158;
    public static final int zxing_finder_zxing_viewfinder_laser=6159;
    public static final int zxing_finder_zxing_viewfinder_mask=6160;
    public static final int zxing_view_zxing_scanner_layout=6161;
    /**
     * TextInputLayout is declared after the zxing entries yet holds the lowest styleable values,
     * 6021 to 6050. The file order of the groups says nothing about their numbers.
     */
    public static final int TextInputLayout_errorTextColor=6021;
    public static final int TextInputLayout_helperText=6022;
    public static final int TextInputLayout_helperTextEnabled=6023;
    public static final int TextInputLayout_helperTextTextAppearance=6024;
    public static final int TextInputLayout_helperTextTextColor=6025;
    public static final int TextInputLayout_hintAnimationEnabled=6026;
    public static final int TextInputLayout_hintEnabled=6027;
    public static final int TextInputLayout_hintTextAppearance=6028;
    public static final int TextInputLayout_hintTextColor=6029;
    public static final int TextInputLayout_passwordToggleContentDescription=6030;
    public static final int TextInputLayout_passwordToggleDrawable=6031;
    public static final int TextInputLayout_passwordToggleEnabled=6032;
    public static final int TextInputLayout_passwordToggleTint=6033;
    public static final int TextInputLayout_passwordToggleTintMode=6034;
    /**
     * placeholderText is declared after these two entries but holds 6035, one below
     * placeholderTextAppearance.
     */
    public static final int TextInputLayout_placeholderTextAppearance=6036;
    public static final int TextInputLayout_placeholderTextColor=6037;
    public static final int TextInputLayout_placeholderText=6035;
    public static final int TextInputLayout_prefixText=6038;
    public static final int TextInputLayout_prefixTextAppearance=6039;
    public static final int TextInputLayout_prefixTextColor=6040;
    public static final int TextInputLayout_shapeAppearance=6041;
    public static final int TextInputLayout_shapeAppearanceOverlay=6042;
    /**
     * These two tint entries, 6046 and 6047, are declared before the three start-icon entries
     * numbered 6043 to 6045.
     */
    public static final int TextInputLayout_startIconTint=6046;
    public static final int TextInputLayout_startIconTintMode=6047;
    public static final int TextInputLayout_startIconCheckable=6043;
    public static final int TextInputLayout_startIconContentDescription=6044;
    public static final int TextInputLayout_startIconDrawable=6045;
    public static final int TextInputLayout_suffixText=6048;
    public static final int TextInputLayout_suffixTextAppearance=6049;
    public static final int TextInputLayout_suffixTextColor=6050;
    /**
     * ThemeEnforcement fills 6051 to 6053, closing the gap between TextInputLayout and Toolbar.
     */
    public static final int ThemeEnforcement_android_textAppearance=6051;
    public static final int ThemeEnforcement_enforceMaterialTheme=6052;
    public static final int ThemeEnforcement_enforceTextAppearance=6053;
    /**
     * Toolbar runs in declaration order from 6054 to 6083, ending one below the start of the
     * Tooltip run.
     */
    public static final int Toolbar_android_gravity=6054;
    public static final int Toolbar_android_minHeight=6055;
    public static final int Toolbar_buttonGravity=6056;
    public static final int Toolbar_collapseContentDescription=6057;
    public static final int Toolbar_collapseIcon=6058;
    public static final int Toolbar_contentInsetEnd=6059;
    public static final int Toolbar_contentInsetEndWithActions=6060;
    public static final int Toolbar_contentInsetLeft=6061;
    public static final int Toolbar_contentInsetRight=6062;
    public static final int Toolbar_contentInsetStart=6063;
    public static final int Toolbar_contentInsetStartWithNavigation=6064;
    public static final int Toolbar_logo=6065;
    public static final int Toolbar_logoDescription=6066;
    public static final int Toolbar_maxButtonHeight=6067;
    public static final int Toolbar_menu=6068;
    public static final int Toolbar_navigationContentDescription=6069;
    public static final int Toolbar_navigationIcon=6070;
    public static final int Toolbar_popupTheme=6071;
    public static final int Toolbar_subtitle=6072;
    public static final int Toolbar_subtitleTextAppearance=6073;
    public static final int Toolbar_subtitleTextColor=6074;
    public static final int Toolbar_title=6075;
    public static final int Toolbar_titleMargin=6076;
    public static final int Toolbar_titleMarginBottom=6077;
    public static final int Toolbar_titleMarginEnd=6078;
    public static final int Toolbar_titleMarginStart=6079;
    public static final int Toolbar_titleMarginTop=6080;
    public static final int Toolbar_titleMargins=6081;
    public static final int Toolbar_titleTextAppearance=6082;
    public static final int Toolbar_titleTextColor=6083;
  }
}
