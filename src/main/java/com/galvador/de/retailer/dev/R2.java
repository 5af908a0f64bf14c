/*
 * Holds int constants for resources, grouped by kind in the nested classes styleable, style,
 * layout, integer, id, attr, bool and color. There are no methods, no mutable state and no
 * required call order. Each field is a static final int set from a literal, so it is a constant
 * expression: the compiler copies its value into every class that reads it, and it can appear
 * where Java demands a constant, such as a switch case label or an annotation element. Editing a
 * value here changes nothing in already-compiled callers until they are rebuilt. The ranges of the
 * shown classes do not overlap: attr 46–250, bool 1039–1042, color 1462–1694, id 2395–2640,
 * integer 3114–3135, layout 3136–3320, style 3696–4390 and styleable 4425–6161.
 */
package com.galvador.de.retailer.dev;

/**
 * The class is final and declares no constructor, so the compiler adds a public no-argument one.
 * An instance carries no state, because every member is a static nested class, and readers reach
 * the constants through the class name alone, for example R2.styleable.ActionBar_background.
 */
public final class R2 {

	/**
	 * Static nested holder for the attribute constants, which run from 4425 to 6161. Source order
	 * often differs from numeric order, and some groups are split across the class, as
	 * TextInputLayout is at 5989–6020 and 6021–6050. Each field is its own literal and none refers
	 * to another, so moving a declaration never changes a value; a new field has to be numbered by
	 * checking the values in use, not its neighbour in the source.
	 */
	public static final class styleable {
		
		/**
		 * The ActionBar group takes 29 consecutive values, and here source order and numeric order
		 * agree: ActionBar_background is 4425 and each following field is one higher, ending at
		 * ActionBar_titleTextStyle 4425 + 28 = 4453.
		 */
		public static final int ActionBar_background = 4425;
		public static final int ActionBar_backgroundSplit = 4426;
		public static final int ActionBar_backgroundStacked = 4427;
		public static final int ActionBar_contentInsetEnd = 4428;
		public static final int ActionBar_contentInsetEndWithActions = 4429;
		public static final int ActionBar_contentInsetLeft = 4430;
		public static final int ActionBar_contentInsetRight = 4431;
		public static final int ActionBar_contentInsetStart = 4432;
		public static final int ActionBar_contentInsetStartWithNavigation = 4433;
		public static final int ActionBar_customNavigationLayout = 4434;
		/**
		 * ActionBar_displayOptions at 4435 is ten steps past ActionBar_background at 4425,
		 * matching its tenth-after position in the list; that one-per-line pattern holds for the
		 * whole ActionBar run.
		 */
		public static final int ActionBar_displayOptions = 4435;
		public static final int ActionBar_divider = 4436;
		public static final int ActionBar_elevation = 4437;
		public static final int ActionBar_height = 4438;
		public static final int ActionBar_hideOnContentScroll = 4439;
		public static final int ActionBar_homeAsUpIndicator = 4440;
		public static final int ActionBar_homeLayout = 4441;
		public static final int ActionBar_icon = 4442;
		public static final int ActionBar_indeterminateProgressStyle = 4443;
		public static final int ActionBar_itemPadding = 4444;
		public static final int ActionBar_logo = 4445;
		public static final int ActionBar_navigationMode = 4446;
		public static final int ActionBar_popupTheme = 4447;
		public static final int ActionBar_progressBarPadding = 4448;
		public static final int ActionBar_progressBarStyle = 4449;
		public static final int ActionBar_subtitle = 4450;
		public static final int ActionBar_subtitleTextStyle = 4451;
		public static final int ActionBar_title = 4452;
		public static final int ActionBar_titleTextStyle = 4453;

		/**
		 * A single-field group whose value 4454 follows the last ActionBar entry, 4453, directly.
		 * Its name starts with ActionBar but continues with Layout, so it is a separate prefix,
		 * not part of the run above.
		 */
		public static final int ActionBarLayout_android_layout_gravity = 4454;

		/**
		 * Single-field group at 4455, one past the ActionBarLayout value.
		 */
		public static final int ActionMenuItemView_android_minWidth = 4455;

		/**
		 * Six ActionMode fields use 4456 to 4461 in source order. ActionMode_background here
		 * (4456) is a different constant from ActionBar_background (4425), even though the
		 * attribute part of the name is the same.
		 */
		public static final int ActionMode_background = 4456;
		public static final int ActionMode_backgroundSplit = 4457;
		public static final int ActionMode_closeItemLayout = 4458;
		public static final int ActionMode_height = 4459;
		public static final int ActionMode_subtitleTextStyle = 4460;
		public static final int ActionMode_titleTextStyle = 4461;

		/**
		 * Two fields, 4462 and 4463, in source order.
		 */
		public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 4462;
		public static final int ActivityChooserView_initialActivityCount = 4463;

		/**
		 * Eight AlertDialog fields span 4464–4471, with AlertDialog_android_layout first at 4464
		 * and AlertDialog_singleChoiceItemLayout last at 4471.
		 */
		public static final int AlertDialog_android_layout = 4464;
		public static final int AlertDialog_buttonIconDimen = 4465;
		public static final int AlertDialog_buttonPanelSideLayout = 4466;
		public static final int AlertDialog_listItemLayout = 4467;
		public static final int AlertDialog_listLayout = 4468;
		public static final int AlertDialog_multiChoiceItemLayout = 4469;
		public static final int AlertDialog_showTitle = 4470;
		public static final int AlertDialog_singleChoiceItemLayout = 4471;

		/**
		 * Six fields share 4472–4477, but the listing does not follow the numbers. android_dither,
		 * second in the list, holds the lowest value 4472; android_visible is 4473,
		 * android_variablePadding 4474 and android_constantSize 4475, while the fade durations
		 * take 4476 and 4477.
		 */
		public static final int AnimatedStateListDrawableCompat_android_constantSize = 4475;
		public static final int AnimatedStateListDrawableCompat_android_dither = 4472;
		public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 4476;
		public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 4477;
		public static final int AnimatedStateListDrawableCompat_android_variablePadding = 4474;
		public static final int AnimatedStateListDrawableCompat_android_visible = 4473;

		/**
		 * The two item fields use 4478 and 4479. android_id is the lower value even though it is
		 * listed after android_drawable.
		 */
		public static final int AnimatedStateListDrawableItem_android_drawable = 4479;
		public static final int AnimatedStateListDrawableItem_android_id = 4478;

		/**
		 * Four transition fields cover 4480–4483 out of source order: android_drawable 4480,
		 * android_toId 4481, android_fromId 4482, android_reversible 4483, so toId sits below
		 * fromId.
		 */
		public static final int AnimatedStateListDrawableTransition_android_drawable = 4480;
		public static final int AnimatedStateListDrawableTransition_android_fromId = 4482;
		public static final int AnimatedStateListDrawableTransition_android_reversible = 4483;
		public static final int AnimatedStateListDrawableTransition_android_toId = 4481;

		/**
		 * Eight AppBarLayout fields run 4484–4491. The three android_ entries come first at
		 * 4484–4486, and AppBarLayout_statusBarForeground closes the run at 4491.
		 */
		public static final int AppBarLayout_android_background = 4484;
		public static final int AppBarLayout_android_touchscreenBlocksFocus = 4485;
		public static final int AppBarLayout_android_keyboardNavigationCluster = 4486;
		public static final int AppBarLayout_elevation = 4487;
		public static final int AppBarLayout_expanded = 4488;
		public static final int AppBarLayout_liftOnScroll = 4489;
		public static final int AppBarLayout_liftOnScrollTargetViewId = 4490;
		public static final int AppBarLayout_statusBarForeground = 4491;

		/**
		 * Four state fields use 4492–4495 in source order, directly after the AppBarLayout run.
		 */
		public static final int AppBarLayoutStates_state_collapsed = 4492;
		public static final int AppBarLayoutStates_state_collapsible = 4493;
		public static final int AppBarLayoutStates_state_liftable = 4494;
		public static final int AppBarLayoutStates_state_lifted = 4495;

		/**
		 * Two fields at 4496 and 4497. Their prefix AppBarLayout_Layout is distinct from
		 * AppBarLayout above, so these are not part of the 4484–4491 run despite the shared
		 * opening.
		 */
		public static final int AppBarLayout_Layout_layout_scrollFlags = 4496;
		public static final int AppBarLayout_Layout_layout_scrollInterpolator = 4497;

		/**
		 * Four fields, 4498–4501, in source order; android_src is the lowest.
		 */
		public static final int AppCompatImageView_android_src = 4498;
		public static final int AppCompatImageView_srcCompat = 4499;
		public static final int AppCompatImageView_tint = 4500;
		public static final int AppCompatImageView_tintMode = 4501;

		/**
		 * Four fields, 4502–4505, with android_thumb first at 4502.
		 */
		public static final int AppCompatSeekBar_android_thumb = 4502;
		public static final int AppCompatSeekBar_tickMark = 4503;
		public static final int AppCompatSeekBar_tickMarkTint = 4504;
		public static final int AppCompatSeekBar_tickMarkTintMode = 4505;

		/**
		 * Seven fields fill 4506–4512 in an order unrelated to the listing.
		 * android_textAppearance, listed last, is the lowest at 4506; then drawableTop 4507,
		 * drawableBottom 4508, drawableLeft 4509, drawableRight 4510, drawableStart 4511 and
		 * drawableEnd 4512.
		 */
		public static final int AppCompatTextHelper_android_drawableBottom = 4508;
		public static final int AppCompatTextHelper_android_drawableEnd = 4512;
		public static final int AppCompatTextHelper_android_drawableLeft = 4509;
		public static final int AppCompatTextHelper_android_drawableRight = 4510;
		public static final int AppCompatTextHelper_android_drawableStart = 4511;
		public static final int AppCompatTextHelper_android_drawableTop = 4507;
		public static final int AppCompatTextHelper_android_textAppearance = 4506;

		/**
		 * Twenty-one fields run 4513–4533 in source order, from
		 * AppCompatTextView_android_textAppearance at 4513 to AppCompatTextView_textLocale at 4533
		 * (4513 + 20).
		 */
		public static final int AppCompatTextView_android_textAppearance = 4513;
		public static final int AppCompatTextView_autoSizeMaxTextSize = 4514;
		public static final int AppCompatTextView_autoSizeMinTextSize = 4515;
		public static final int AppCompatTextView_autoSizePresetSizes = 4516;
		public static final int AppCompatTextView_autoSizeStepGranularity = 4517;
		public static final int AppCompatTextView_autoSizeTextType = 4518;
		/**
		 * The seven drawable-related entries from drawableBottomCompat to drawableTopCompat take
		 * 4519–4526, with drawableTint and drawableTintMode at 4524 and 4525 inside that span.
		 */
		public static final int AppCompatTextView_drawableBottomCompat = 4519;
		public static final int AppCompatTextView_drawableEndCompat = 4520;
		public static final int AppCompatTextView_drawableLeftCompat = 4521;
		public static final int AppCompatTextView_drawableRightCompat = 4522;
		public static final int AppCompatTextView_drawableStartCompat = 4523;
		public static final int AppCompatTextView_drawableTint = 4524;
		public static final int AppCompatTextView_drawableTintMode = 4525;
		public static final int AppCompatTextView_drawableTopCompat = 4526;
		public static final int AppCompatTextView_firstBaselineToTopHeight = 4527;
		public static final int AppCompatTextView_fontFamily = 4528;
		public static final int AppCompatTextView_fontVariationSettings = 4529;
		public static final int AppCompatTextView_lastBaselineToBottomHeight = 4530;
		public static final int AppCompatTextView_lineHeight = 4531;
		public static final int AppCompatTextView_textAllCaps = 4532;
		public static final int AppCompatTextView_textLocale = 4533;

		/**
		 * AppCompatTheme is the largest group in the first part of the class: 125 fields covering
		 * 4534–4658 (4658 − 4534 + 1 = 125). Only the first two lines break numeric order, because
		 * android_windowIsFloating at 4534 is listed after android_windowAnimationStyle at 4535.
		 */
		public static final int AppCompatTheme_android_windowAnimationStyle = 4535;
		public static final int AppCompatTheme_android_windowIsFloating = 4534;
		/**
		 * From here on the values step by one per line: AppCompatTheme_actionBarDivider is 4536
		 * and actionBarWidgetTheme, ten lines later, is 4546.
		 */
		public static final int AppCompatTheme_actionBarDivider = 4536;
		public static final int AppCompatTheme_actionBarItemBackground = 4537;
		public static final int AppCompatTheme_actionBarPopupTheme = 4538;
		public static final int AppCompatTheme_actionBarSize = 4539;
		public static final int AppCompatTheme_actionBarSplitStyle = 4540;
		public static final int AppCompatTheme_actionBarStyle = 4541;
		public static final int AppCompatTheme_actionBarTabBarStyle = 4542;
		public static final int AppCompatTheme_actionBarTabStyle = 4543;
		public static final int AppCompatTheme_actionBarTabTextStyle = 4544;
		public static final int AppCompatTheme_actionBarTheme = 4545;
		public static final int AppCompatTheme_actionBarWidgetTheme = 4546;
		public static final int AppCompatTheme_actionButtonStyle = 4547;
		public static final int AppCompatTheme_actionDropDownStyle = 4548;
		public static final int AppCompatTheme_actionMenuTextAppearance = 4549;
		public static final int AppCompatTheme_actionMenuTextColor = 4550;
		public static final int AppCompatTheme_actionModeBackground = 4551;
		public static final int AppCompatTheme_actionModeCloseButtonStyle = 4552;
		public static final int AppCompatTheme_actionModeCloseDrawable = 4553;
		public static final int AppCompatTheme_actionModeCopyDrawable = 4554;
		public static final int AppCompatTheme_actionModeCutDrawable = 4555;
		public static final int AppCompatTheme_actionModeFindDrawable = 4556;
		public static final int AppCompatTheme_actionModePasteDrawable = 4557;
		public static final int AppCompatTheme_actionModePopupWindowStyle = 4558;
		public static final int AppCompatTheme_actionModeSelectAllDrawable = 4559;
		public static final int AppCompatTheme_actionModeShareDrawable = 4560;
		public static final int AppCompatTheme_actionModeSplitBackground = 4561;
		public static final int AppCompatTheme_actionModeStyle = 4562;
		public static final int AppCompatTheme_actionModeWebSearchDrawable = 4563;
		public static final int AppCompatTheme_actionOverflowButtonStyle = 4564;
		public static final int AppCompatTheme_actionOverflowMenuStyle = 4565;
		public static final int AppCompatTheme_activityChooserViewStyle = 4566;
		/**
		 * The three alertDialog entries and alertDialogTheme take 4567–4570, continuing the
		 * one-per-line sequence from 4536.
		 */
		public static final int AppCompatTheme_alertDialogButtonGroupStyle = 4567;
		public static final int AppCompatTheme_alertDialogCenterButtons = 4568;
		public static final int AppCompatTheme_alertDialogStyle = 4569;
		public static final int AppCompatTheme_alertDialogTheme = 4570;
		public static final int AppCompatTheme_autoCompleteTextViewStyle = 4571;
		public static final int AppCompatTheme_borderlessButtonStyle = 4572;
		public static final int AppCompatTheme_buttonBarButtonStyle = 4573;
		public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 4574;
		public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 4575;
		public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 4576;
		public static final int AppCompatTheme_buttonBarStyle = 4577;
		public static final int AppCompatTheme_buttonStyle = 4578;
		public static final int AppCompatTheme_buttonStyleSmall = 4579;
		public static final int AppCompatTheme_checkboxStyle = 4580;
		public static final int AppCompatTheme_checkedTextViewStyle = 4581;
		/**
		 * The ten color entries from colorAccent to colorSwitchThumbNormal occupy 4582–4591, which
		 * lets a caller check membership with a plain range test only as long as no one renumbers
		 * them.
		 */
		public static final int AppCompatTheme_colorAccent = 4582;
		public static final int AppCompatTheme_colorBackgroundFloating = 4583;
		public static final int AppCompatTheme_colorButtonNormal = 4584;
		public static final int AppCompatTheme_colorControlActivated = 4585;
		public static final int AppCompatTheme_colorControlHighlight = 4586;
		public static final int AppCompatTheme_colorControlNormal = 4587;
		public static final int AppCompatTheme_colorError = 4588;
		public static final int AppCompatTheme_colorPrimary = 4589;
		public static final int AppCompatTheme_colorPrimaryDark = 4590;
		public static final int AppCompatTheme_colorSwitchThumbNormal = 4591;
		public static final int AppCompatTheme_controlBackground = 4592;
		public static final int AppCompatTheme_dialogCornerRadius = 4593;
		public static final int AppCompatTheme_dialogPreferredPadding = 4594;
		public static final int AppCompatTheme_dialogTheme = 4595;
		public static final int AppCompatTheme_dividerHorizontal = 4596;
		public static final int AppCompatTheme_dividerVertical = 4597;
		public static final int AppCompatTheme_dropDownListViewStyle = 4598;
		public static final int AppCompatTheme_dropdownListPreferredItemHeight = 4599;
		public static final int AppCompatTheme_editTextBackground = 4600;
		public static final int AppCompatTheme_editTextColor = 4601;
		public static final int AppCompatTheme_editTextStyle = 4602;
		public static final int AppCompatTheme_homeAsUpIndicator = 4603;
		public static final int AppCompatTheme_imageButtonStyle = 4604;
		/**
		 * The list-related entries from listChoiceBackgroundIndicator to
		 * listPreferredItemPaddingStart span 4605–4617, thirteen values in source order.
		 */
		public static final int AppCompatTheme_listChoiceBackgroundIndicator = 4605;
		public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 4606;
		public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 4607;
		public static final int AppCompatTheme_listDividerAlertDialog = 4608;
		public static final int AppCompatTheme_listMenuViewStyle = 4609;
		public static final int AppCompatTheme_listPopupWindowStyle = 4610;
		public static final int AppCompatTheme_listPreferredItemHeight = 4611;
		public static final int AppCompatTheme_listPreferredItemHeightLarge = 4612;
		public static final int AppCompatTheme_listPreferredItemHeightSmall = 4613;
		public static final int AppCompatTheme_listPreferredItemPaddingEnd = 4614;
		public static final int AppCompatTheme_listPreferredItemPaddingLeft = 4615;
		public static final int AppCompatTheme_listPreferredItemPaddingRight = 4616;
		public static final int AppCompatTheme_listPreferredItemPaddingStart = 4617;
		public static final int AppCompatTheme_panelBackground = 4618;
		public static final int AppCompatTheme_panelMenuListTheme = 4619;
		public static final int AppCompatTheme_panelMenuListWidth = 4620;
		public static final int AppCompatTheme_popupMenuStyle = 4621;
		public static final int AppCompatTheme_popupWindowStyle = 4622;
		public static final int AppCompatTheme_radioButtonStyle = 4623;
		public static final int AppCompatTheme_ratingBarStyle = 4624;
		public static final int AppCompatTheme_ratingBarStyleIndicator = 4625;
		public static final int AppCompatTheme_ratingBarStyleSmall = 4626;
		public static final int AppCompatTheme_searchViewStyle = 4627;
		public static final int AppCompatTheme_seekBarStyle = 4628;
		public static final int AppCompatTheme_selectableItemBackground = 4629;
		public static final int AppCompatTheme_selectableItemBackgroundBorderless = 4630;
		public static final int AppCompatTheme_spinnerDropDownItemStyle = 4631;
		public static final int AppCompatTheme_spinnerStyle = 4632;
		public static final int AppCompatTheme_switchStyle = 4633;
		/**
		 * The eight textAppearance entries take 4634–4641 before the two textColor entries at 4642
		 * and 4643.
		 */
		public static final int AppCompatTheme_textAppearanceLargePopupMenu = 4634;
		public static final int AppCompatTheme_textAppearanceListItem = 4635;
		public static final int AppCompatTheme_textAppearanceListItemSecondary = 4636;
		public static final int AppCompatTheme_textAppearanceListItemSmall = 4637;
		public static final int AppCompatTheme_textAppearancePopupMenuHeader = 4638;
		public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 4639;
		public static final int AppCompatTheme_textAppearanceSearchResultTitle = 4640;
		public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 4641;
		public static final int AppCompatTheme_textColorAlertDialogListItem = 4642;
		public static final int AppCompatTheme_textColorSearchUrl = 4643;
		public static final int AppCompatTheme_toolbarNavigationButtonStyle = 4644;
		public static final int AppCompatTheme_toolbarStyle = 4645;
		public static final int AppCompatTheme_tooltipForegroundColor = 4646;
		public static final int AppCompatTheme_tooltipFrameBackground = 4647;
		public static final int AppCompatTheme_viewInflaterClass = 4648;
		/**
		 * The window entries finish the group: windowActionBar 4649 through windowNoTitle 4658,
		 * the highest AppCompatTheme value.
		 */
		public static final int AppCompatTheme_windowActionBar = 4649;
		public static final int AppCompatTheme_windowActionBarOverlay = 4650;
		public static final int AppCompatTheme_windowActionModeOverlay = 4651;
		public static final int AppCompatTheme_windowFixedHeightMajor = 4652;
		public static final int AppCompatTheme_windowFixedHeightMinor = 4653;
		public static final int AppCompatTheme_windowFixedWidthMajor = 4654;
		public static final int AppCompatTheme_windowFixedWidthMinor = 4655;
		public static final int AppCompatTheme_windowMinWidthMajor = 4656;
		public static final int AppCompatTheme_windowMinWidthMinor = 4657;
		public static final int AppCompatTheme_windowNoTitle = 4658;

		/**
		 * Seven Badge fields, 4659–4665, start one past the last AppCompatTheme value.
		 */
		public static final int Badge_backgroundColor = 4659;
		public static final int Badge_badgeGravity = 4660;
		public static final int Badge_badgeTextColor = 4661;
		public static final int Badge_horizontalOffset = 4662;
		public static final int Badge_maxCharacterCount = 4663;
		public static final int Badge_number = 4664;
		public static final int Badge_verticalOffset = 4665;

		/**
		 * Eleven BottomAppBar fields run 4666–4676 in source order, ending with the three
		 * padding…SystemWindowInsets entries at 4674–4676.
		 */
		public static final int BottomAppBar_backgroundTint = 4666;
		public static final int BottomAppBar_elevation = 4667;
		public static final int BottomAppBar_fabAlignmentMode = 4668;
		public static final int BottomAppBar_fabAnimationMode = 4669;
		public static final int BottomAppBar_fabCradleMargin = 4670;
		public static final int BottomAppBar_fabCradleRoundedCornerRadius = 4671;
		public static final int BottomAppBar_fabCradleVerticalOffset = 4672;
		public static final int BottomAppBar_hideOnScroll = 4673;
		public static final int BottomAppBar_paddingBottomSystemWindowInsets = 4674;
		public static final int BottomAppBar_paddingLeftSystemWindowInsets = 4675;
		public static final int BottomAppBar_paddingRightSystemWindowInsets = 4676;

		/**
		 * Twelve fields span 4677–4688. BottomNavigationView_backgroundTint is 4677, a different
		 * value from BottomAppBar_backgroundTint at 4666 despite the shared suffix.
		 */
		public static final int BottomNavigationView_backgroundTint = 4677;
		public static final int BottomNavigationView_elevation = 4678;
		public static final int BottomNavigationView_itemBackground = 4679;
		public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 4680;
		public static final int BottomNavigationView_itemIconSize = 4681;
		public static final int BottomNavigationView_itemIconTint = 4682;
		public static final int BottomNavigationView_itemRippleColor = 4683;
		public static final int BottomNavigationView_itemTextAppearanceActive = 4684;
		public static final int BottomNavigationView_itemTextAppearanceInactive = 4685;
		public static final int BottomNavigationView_itemTextColor = 4686;
		public static final int BottomNavigationView_labelVisibilityMode = 4687;
		public static final int BottomNavigationView_menu = 4688;

		/**
		 * Thirteen fields cover 4689–4701, with android_elevation first at 4689 and the two
		 * shapeAppearance entries last at 4700 and 4701.
		 */
		public static final int BottomSheetBehavior_Layout_android_elevation = 4689;
		public static final int BottomSheetBehavior_Layout_backgroundTint = 4690;
		public static final int BottomSheetBehavior_Layout_behavior_draggable = 4691;
		public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 4692;
		public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 4693;
		public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 4694;
		public static final int BottomSheetBehavior_Layout_behavior_hideable = 4695;
		public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 4696;
		public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 4697;
		public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 4698;
		public static final int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 4699;
		public static final int BottomSheetBehavior_Layout_shapeAppearance = 4700;
		public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 4701;

		/**
		 * Single-field group at 4702.
		 */
		public static final int ButtonBarLayout_allowStacking = 4702;

		/**
		 * Two fields, 4703 and 4704, in source order.
		 */
		public static final int CameraBridgeViewBase_camera_id = 4703;
		public static final int CameraBridgeViewBase_show_fps = 4704;

		/**
		 * Nine fields span 4705–4713, android_adjustViewBounds first.
		 */
		public static final int CameraView_android_adjustViewBounds = 4705;
		public static final int CameraView_autoFocus = 4706;
		public static final int CameraView_cameraAspectRatio = 4707;
		public static final int CameraView_enableZoom = 4708;
		public static final int CameraView_facing = 4709;
		public static final int CameraView_flash = 4710;
		public static final int CameraView_maximumPreviewWidth = 4711;
		public static final int CameraView_maximumWidth = 4712;
		public static final int CameraView_useHighResPicture = 4713;

		/**
		 * Thirteen CardView fields run 4714–4726; android_minWidth (4714) precedes
		 * android_minHeight (4715) both in the list and in value.
		 */
		public static final int CardView_android_minWidth = 4714;
		public static final int CardView_android_minHeight = 4715;
		public static final int CardView_cardBackgroundColor = 4716;
		public static final int CardView_cardCornerRadius = 4717;
		public static final int CardView_cardElevation = 4718;
		public static final int CardView_cardMaxElevation = 4719;
		public static final int CardView_cardPreventCornerOverlap = 4720;
		public static final int CardView_cardUseCompatPadding = 4721;
		/**
		 * The five contentPadding entries take 4722–4726, with the general contentPadding at 4722
		 * ahead of its four sides.
		 */
		public static final int CardView_contentPadding = 4722;
		public static final int CardView_contentPaddingBottom = 4723;
		public static final int CardView_contentPaddingLeft = 4724;
		public static final int CardView_contentPaddingRight = 4725;
		public static final int CardView_contentPaddingTop = 4726;

		/**
		 * Ten Carousel fields span 4727–4736. The last one sits after two blank lines and a change
		 * of indentation, but it is still a member of styleable, because membership depends on
		 * braces, not on whitespace.
		 */
		public static final int Carousel_carousel_backwardTransition = 4727;
		public static final int Carousel_carousel_emptyViewsBehavior = 4728;
		public static final int Carousel_carousel_firstView = 4729;
		public static final int Carousel_carousel_forwardTransition = 4730;
		public static final int Carousel_carousel_infinite = 4731;
		public static final int Carousel_carousel_nextState = 4732;
		public static final int Carousel_carousel_previousState = 4733;
		public static final int Carousel_carousel_touchUpMode = 4734;
		public static final int Carousel_carousel_touchUp_dampeningFactor = 4735;


    /**
     * This field, at 4736, closes the Carousel run. The spaces-for-tabs indentation that begins
     * here continues through the end of styleable, whose closing brace follows
     * Toolbar_titleTextColor.
     */
    public static final int Carousel_carousel_touchUp_velocityThreshold = 4736;
  
    /**
     * Forty-one Chip fields use 4737–4777, but the six android_ entries are scrambled:
     * textAppearance 4737, textColor 4738, ellipsize 4739, maxWidth 4740, text 4741 and checkable
     * 4742, the reverse of what their listing suggests. From Chip_checkedIcon (4743) on, values
     * follow the source order.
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
    /**
     * Chip_chipBackgroundColor at 4747 starts the chip-prefixed entries, which rise one per line
     * to chipSurfaceColor at 4760.
     */
    public static final int Chip_chipBackgroundColor = 4747;
    public static final int Chip_chipCornerRadius = 4748;
    public static final int Chip_chipEndPadding = 4749;
    public static final int Chip_chipIcon = 4750;
    public static final int Chip_chipIconEnabled = 4751;
    public static final int Chip_chipIconSize = 4752;
    public static final int Chip_chipIconTint = 4753;
    public static final int Chip_chipIconVisible = 4754;
    public static final int Chip_chipMinHeight = 4755;
  
    /**
     * This entry continues the run unchanged at 4756; the blank line before it has no effect on
     * numbering.
     */
    public static final int Chip_chipMinTouchTargetSize = 4756;
    public static final int Chip_chipStartPadding = 4757;
    public static final int Chip_chipStrokeColor = 4758;
    public static final int Chip_chipStrokeWidth = 4759;
    public static final int Chip_chipSurfaceColor = 4760;
    /**
     * The seven closeIcon entries span 4761–4767, followed by ensureMinTouchTargetSize at 4768.
     */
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
     * Seven ChipGroup fields run 4778–4784. The CollapsingToolbarLayout fields follow with no
     * blank line, which is only layout in the source.
     */
    public static final int ChipGroup_checkedChip = 4778;
    public static final int ChipGroup_chipSpacing = 4779;
    public static final int ChipGroup_chipSpacingHorizontal = 4780;
    public static final int ChipGroup_chipSpacingVertical = 4781;
    public static final int ChipGroup_selectionRequired = 4782;
    public static final int ChipGroup_singleLine = 4783;
    public static final int ChipGroup_singleSelection = 4784;
    /**
     * Nineteen CollapsingToolbarLayout fields span 4785–4803, but the two
     * CollapsingToolbarLayout_Layout entries listed first hold the top values 4802 and 4803. The
     * rest go from collapsedTitleGravity at 4785 to toolbarId at 4801.
     */
    public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 4802;
    public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 4803;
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
     * Three fields use 4804–4806 against the listing: android_color is 4804, android_alpha 4805
     * and the unprefixed alpha 4806.
     */
    public static final int ColorStateListItem_alpha = 4806;
    public static final int ColorStateListItem_android_alpha = 4805;
    public static final int ColorStateListItem_android_color = 4804;

    /**
     * Four fields, 4807–4810, in source order.
     */
    public static final int CompoundButton_android_button = 4807;
    public static final int CompoundButton_buttonCompat = 4808;
    public static final int CompoundButton_buttonTint = 4809;
    public static final int CompoundButton_buttonTintMode = 4810;

    /**
     * ConstraintLayout_Layout begins with twenty-five android_ fields spread over 4935–4959 in no
     * numeric order. android_orientation at 4935 is the lowest and android_layout_marginVertical
     * at 4959 the highest; android_elevation, listed first, is 4957.
     */
    public static final int ConstraintLayout_Layout_android_elevation = 4957;
    public static final int ConstraintLayout_Layout_android_layout_height = 4943;
    /**
     * android_layout_margin at 4944 sits between android_layout_height 4943 and the margin sides
     * that follow.
     */
    public static final int ConstraintLayout_Layout_android_layout_margin = 4944;

    /**
     * The margin sides are numbered marginLeft 4945, marginTop 4946, marginRight 4947,
     * marginBottom 4948, marginStart 4955, marginEnd 4956, marginHorizontal 4958 and
     * marginVertical 4959, so End is not next to Start's value in the listing order.
     */
    public static final int ConstraintLayout_Layout_android_layout_marginBottom = 4948;
    public static final int ConstraintLayout_Layout_android_layout_marginEnd = 4956;
    public static final int ConstraintLayout_Layout_android_layout_marginHorizontal = 4958;
    public static final int ConstraintLayout_Layout_android_layout_marginLeft = 4945;
    public static final int ConstraintLayout_Layout_android_layout_marginRight = 4947;
    public static final int ConstraintLayout_Layout_android_layout_marginStart = 4955;
    public static final int ConstraintLayout_Layout_android_layout_marginTop = 4946;
    public static final int ConstraintLayout_Layout_android_layout_marginVertical = 4959;
    public static final int ConstraintLayout_Layout_android_layout_width = 4942;
    /**
     * Size limits take 4949–4952 as maxWidth, maxHeight, minWidth, minHeight, which is the reverse
     * pairing of how they are listed.
     */
    public static final int ConstraintLayout_Layout_android_maxHeight = 4950;
    public static final int ConstraintLayout_Layout_android_maxWidth = 4949;
    public static final int ConstraintLayout_Layout_android_minHeight = 4952;
    public static final int ConstraintLayout_Layout_android_minWidth = 4951;
    /**
     * The padding entries run paddingLeft 4937, paddingTop 4938, paddingRight 4939, paddingBottom
     * 4940, with the general padding at 4936 and paddingStart and paddingEnd much later at 4953
     * and 4954.
     */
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
     * From here the values follow the source order one per line, starting at 4960 and ending with
     * layout_wrapBehaviorInParent at 5049.
     */
    public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 4960;
    public static final int ConstraintLayout_Layout_barrierDirection = 4961;
    public static final int ConstraintLayout_Layout_barrierMargin = 4962;
    public static final int ConstraintLayout_Layout_chainUseRtl = 4963;
    /**
     * The five circularflow entries use 4964–4968.
     */
    public static final int ConstraintLayout_Layout_circularflow_angles = 4964;
    public static final int ConstraintLayout_Layout_circularflow_defaultAngle = 4965;
    public static final int ConstraintLayout_Layout_circularflow_defaultRadius = 4966;
    public static final int ConstraintLayout_Layout_circularflow_radiusInDP = 4967;
    public static final int ConstraintLayout_Layout_circularflow_viewCenter = 4968;
    public static final int ConstraintLayout_Layout_constraintSet = 4969;
    public static final int ConstraintLayout_Layout_constraint_referenced_ids = 4970;
    public static final int ConstraintLayout_Layout_constraint_referenced_tags = 4971;
    /**
     * The eighteen flow entries, firstHorizontalBias to wrapMode, take 4972–4989.
     */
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
     * The layout_constraint… entries begin at 4994 with constraintBaseline_creator and run to
     * constraintWidth_percent at 5037, forty-four values in source order.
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
    /**
     * The three Guide entries take 5007–5009: begin, end, percent.
     */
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
    /**
     * The two editor_absolute entries use 5038 and 5039, just ahead of the seven goneMargin
     * entries at 5040–5046.
     */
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
     * Four ReactiveGuide fields span 5050–5053 after the last Layout value. They form their own
     * prefix, ConstraintLayout_ReactiveGuide.
     */
    public static final int ConstraintLayout_ReactiveGuide_reactiveGuide_animateChange = 5050;
    public static final int ConstraintLayout_ReactiveGuide_reactiveGuide_applyToAllConstraintSets = 5051;
    public static final int ConstraintLayout_ReactiveGuide_reactiveGuide_applyToConstraintSet = 5052;
    public static final int ConstraintLayout_ReactiveGuide_reactiveGuide_valueId = 5053;
    /**
     * Two placeholder fields, 5054 and 5055, finish the ConstraintLayout family.
     */
    public static final int ConstraintLayout_placeholder_content = 5054;
    public static final int ConstraintLayout_placeholder_placeholder_emptyVisibility = 5055;
    /**
     * ConstraintOverride starts with twenty-seven android_ entries scattered over 5056–5082.
     * android_orientation is the lowest at 5056, android_id is 5057 and android_visibility 5058,
     * while android_alpha, listed first, is 5069 and android_elevation is 5082.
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
    /**
     * The three rotation entries take 5076–5078 and the two scale entries 5074 and 5075, so scale
     * sits below rotation although it is listed after it.
     */
    public static final int ConstraintOverride_android_rotation = 5076;
    public static final int ConstraintOverride_android_rotationX = 5077;
    public static final int ConstraintOverride_android_rotationY = 5078;
    public static final int ConstraintOverride_android_scaleX = 5074;
    public static final int ConstraintOverride_android_scaleY = 5075;
    /**
     * Pivot and translation entries fill 5070–5073 and android_translationZ jumps to 5081, away
     * from translationX and translationY.
     */
    public static final int ConstraintOverride_android_transformPivotX = 5070;
    public static final int ConstraintOverride_android_transformPivotY = 5071;
    public static final int ConstraintOverride_android_translationX = 5072;
    public static final int ConstraintOverride_android_translationY = 5073;
    public static final int ConstraintOverride_android_translationZ = 5081;
    public static final int ConstraintOverride_android_visibility = 5058;
    /**
     * From animateCircleAngleTo at 5083 the values again follow the source order one per line.
     */
    public static final int ConstraintOverride_animateCircleAngleTo = 5083;
    public static final int ConstraintOverride_animateRelativeTo = 5084;
    public static final int ConstraintOverride_barrierAllowsGoneWidgets = 5085;
    public static final int ConstraintOverride_barrierDirection = 5086;
    public static final int ConstraintOverride_barrierMargin = 5087;
    public static final int ConstraintOverride_chainUseRtl = 5088;
    public static final int ConstraintOverride_constraint_referenced_ids = 5089;
    public static final int ConstraintOverride_drawPath = 5090;
    /**
     * The flow entries here run 5091–5108, the same eighteen attribute names as the
     * ConstraintLayout_Layout flow entries at 4972–4989, each shifted by 119.
     */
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
    /**
     * The layout_ entries start at 5110 and continue one per line to layout_goneMarginBottom at
     * 5143, the highest ConstraintOverride value.
     */
    public static final int ConstraintOverride_layout_constrainedHeight = 5110;
    public static final int ConstraintOverride_layout_constrainedWidth = 5111;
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
    public static final int ConstraintOverride_layout_editor_absoluteX = 5140;
    public static final int ConstraintOverride_layout_editor_absoluteY = 5141;
    public static final int ConstraintOverride_layout_goneMarginBaseline = 5142;
    public static final int ConstraintOverride_layout_goneMarginBottom = 5143;

        /**
         * Five FloatingActionButton fields span 5333–5337 in source order. The deeper indentation
         * from here on does not change class membership.
         */
        public static final int FloatingActionButton_rippleColor = 5333;
        public static final int FloatingActionButton_shapeAppearance = 5334;
        public static final int FloatingActionButton_shapeAppearanceOverlay = 5335;
        public static final int FloatingActionButton_showMotionSpec = 5336;
        public static final int FloatingActionButton_useCompatPadding = 5337;
        /**
         * Two FlowLayout fields, 5339 and 5340.
         */
        public static final int FlowLayout_itemSpacing = 5339;
        public static final int FlowLayout_lineSpacing = 5340;
        /**
         * FontFamilyFont is listed before FontFamily but numbered after it, at 5347–5356. Within
         * it, android_font 5347, android_fontWeight 5348, android_fontStyle 5349, android_ttcIndex
         * 5350 and android_fontVariationSettings 5351 break the listing order, and the five
         * unprefixed entries follow at 5352–5356.
         */
        public static final int FontFamilyFont_android_font = 5347;
        public static final int FontFamilyFont_android_fontStyle = 5349;
        public static final int FontFamilyFont_android_fontVariationSettings = 5351;
        public static final int FontFamilyFont_android_fontWeight = 5348;
        public static final int FontFamilyFont_android_ttcIndex = 5350;
        /**
         * The unprefixed font, fontStyle, fontVariationSettings, fontWeight and ttcIndex at
         * 5352–5356 are separate constants from their android_ counterparts at 5347–5351.
         */
        public static final int FontFamilyFont_font = 5352;
        public static final int FontFamilyFont_fontStyle = 5353;
        public static final int FontFamilyFont_fontVariationSettings = 5354;
        public static final int FontFamilyFont_fontWeight = 5355;
        public static final int FontFamilyFont_ttcIndex = 5356;
        /**
         * Six FontFamily fields take 5341–5346, the values just below FontFamilyFont even though
         * they are declared after it.
         */
        public static final int FontFamily_fontProviderAuthority = 5341;
        public static final int FontFamily_fontProviderCerts = 5342;
        public static final int FontFamily_fontProviderFetchStrategy = 5343;
        public static final int FontFamily_fontProviderFetchTimeout = 5344;
        public static final int FontFamily_fontProviderPackage = 5345;
        public static final int FontFamily_fontProviderQuery = 5346;
        /**
         * Three fields, 5357–5359, with android_foreground first.
         */
        public static final int ForegroundLinearLayout_android_foreground = 5357;
        public static final int ForegroundLinearLayout_android_foregroundGravity = 5358;
        public static final int ForegroundLinearLayout_foregroundInsidePadding = 5359;
        /**
         * GradientColorItem, listed first, holds the higher pair 5372 and 5373, directly after
         * GradientColor's top value of 5371.
         */
        public static final int GradientColorItem_android_color = 5372;
        public static final int GradientColorItem_android_offset = 5373;
        /**
         * Twelve GradientColor fields fill 5360–5371 in listing-independent order: startColor
         * 5360, endColor 5361, type 5362, centerX 5363, centerY 5364, gradientRadius 5365,
         * tileMode 5366, centerColor 5367, then startX, startY, endX, endY at 5368–5371.
         */
        public static final int GradientColor_android_centerColor = 5367;
        public static final int GradientColor_android_centerX = 5363;
        public static final int GradientColor_android_centerY = 5364;
        public static final int GradientColor_android_endColor = 5361;
        public static final int GradientColor_android_endX = 5370;
        public static final int GradientColor_android_endY = 5371;
        public static final int GradientColor_android_gradientRadius = 5365;
        public static final int GradientColor_android_startColor = 5360;
        public static final int GradientColor_android_startX = 5368;
        public static final int GradientColor_android_startY = 5369;
        public static final int GradientColor_android_tileMode = 5366;
        public static final int GradientColor_android_type = 5362;
        /**
         * Fourteen ImageFilterView fields, altSrc to warmth, take 5374–5387 in source order.
         */
        public static final int ImageFilterView_altSrc = 5374;
        public static final int ImageFilterView_blendSrc = 5375;
        public static final int ImageFilterView_brightness = 5376;
        public static final int ImageFilterView_contrast = 5377;
        public static final int ImageFilterView_crossfade = 5378;
        public static final int ImageFilterView_imagePanX = 5379;
        public static final int ImageFilterView_imagePanY = 5380;
        public static final int ImageFilterView_imageRotate = 5381;
        public static final int ImageFilterView_imageZoom = 5382;
        public static final int ImageFilterView_overlay = 5383;
        public static final int ImageFilterView_round = 5384;
        public static final int ImageFilterView_roundPercent = 5385;
        public static final int ImageFilterView_saturation = 5386;
        public static final int ImageFilterView_warmth = 5387;
        /**
         * Three Insets fields use 5388–5390. Similar names on BottomAppBar at 4674–4676 are
         * different constants.
         */
        public static final int Insets_paddingBottomSystemWindowInsets = 5388;
        public static final int Insets_paddingLeftSystemWindowInsets = 5389;
        public static final int Insets_paddingRightSystemWindowInsets = 5390;
        /**
         * Nineteen KeyAttribute fields cover 5391–5409. The twelve android_ entries at 5391–5402
         * are out of order, with alpha 5391, the two pivots 5392–5393, translationX/Y 5394–5395,
         * scaleX/Y 5396–5397, rotations 5398–5400, translationZ 5401 and elevation 5402; the
         * unprefixed ones follow at 5403–5409.
         */
        public static final int KeyAttribute_android_alpha = 5391;
        public static final int KeyAttribute_android_elevation = 5402;
        public static final int KeyAttribute_android_rotation = 5398;
        public static final int KeyAttribute_android_rotationX = 5399;
        public static final int KeyAttribute_android_rotationY = 5400;
        public static final int KeyAttribute_android_scaleX = 5396;
        public static final int KeyAttribute_android_scaleY = 5397;
        public static final int KeyAttribute_android_transformPivotX = 5392;
        public static final int KeyAttribute_android_transformPivotY = 5393;
        public static final int KeyAttribute_android_translationX = 5394;
        public static final int KeyAttribute_android_translationY = 5395;
        public static final int KeyAttribute_android_translationZ = 5401;
        public static final int KeyAttribute_curveFit = 5403;
        public static final int KeyAttribute_framePosition = 5404;
        public static final int KeyAttribute_motionProgress = 5405;
        public static final int KeyAttribute_motionTarget = 5406;
        public static final int KeyAttribute_transformPivotTarget = 5407;
        public static final int KeyAttribute_transitionEasing = 5408;
        public static final int KeyAttribute_transitionPathRotate = 5409;
        /**
         * Twenty-one KeyCycle fields span 5410–5430. The android_ block repeats KeyAttribute's
         * relative order minus the pivots: alpha 5410, translationX/Y 5411–5412, scaleX/Y
         * 5413–5414, rotations 5415–5417, translationZ 5418 and elevation 5419.
         */
        public static final int KeyCycle_android_alpha = 5410;
        public static final int KeyCycle_android_elevation = 5419;
        public static final int KeyCycle_android_rotation = 5415;
        public static final int KeyCycle_android_rotationX = 5416;
        public static final int KeyCycle_android_rotationY = 5417;
        public static final int KeyCycle_android_scaleX = 5413;
        public static final int KeyCycle_android_scaleY = 5414;
        public static final int KeyCycle_android_translationX = 5411;
        public static final int KeyCycle_android_translationY = 5412;
        public static final int KeyCycle_android_translationZ = 5418;
        public static final int KeyCycle_curveFit = 5420;
        public static final int KeyCycle_framePosition = 5421;
        public static final int KeyCycle_motionProgress = 5422;
        public static final int KeyCycle_motionTarget = 5423;
        public static final int KeyCycle_transitionEasing = 5424;
        public static final int KeyCycle_transitionPathRotate = 5425;
        /**
         * The five wave entries close the group at 5426–5430.
         */
        public static final int KeyCycle_waveOffset = 5426;
        public static final int KeyCycle_wavePeriod = 5427;
        public static final int KeyCycle_wavePhase = 5428;
        public static final int KeyCycle_waveShape = 5429;
        public static final int KeyCycle_waveVariesBy = 5430;
        /**
         * Twelve KeyPosition fields take 5431–5442 in source order.
         */
        public static final int KeyPosition_curveFit = 5431;
        public static final int KeyPosition_drawPath = 5432;
        public static final int KeyPosition_framePosition = 5433;
        public static final int KeyPosition_keyPositionType = 5434;
        public static final int KeyPosition_motionTarget = 5435;
        public static final int KeyPosition_pathMotionArc = 5436;
        public static final int KeyPosition_percentHeight = 5437;
        public static final int KeyPosition_percentWidth = 5438;
        public static final int KeyPosition_percentX = 5439;
        public static final int KeyPosition_percentY = 5440;
        public static final int KeyPosition_sizePercent = 5441;
        public static final int KeyPosition_transitionEasing = 5442;
        /**
         * Twenty-one KeyTimeCycle fields fill 5443–5463. Its android_ block has the same internal
         * order as KeyCycle's, shifted by 33 (alpha 5410 → 5443).
         */
        public static final int KeyTimeCycle_android_alpha = 5443;
        public static final int KeyTimeCycle_android_elevation = 5452;
        public static final int KeyTimeCycle_android_rotation = 5448;
        public static final int KeyTimeCycle_android_rotationX = 5449;
        public static final int KeyTimeCycle_android_rotationY = 5450;
        public static final int KeyTimeCycle_android_scaleX = 5446;
        public static final int KeyTimeCycle_android_scaleY = 5447;
        public static final int KeyTimeCycle_android_translationX = 5444;
        public static final int KeyTimeCycle_android_translationY = 5445;
        public static final int KeyTimeCycle_android_translationZ = 5451;
        public static final int KeyTimeCycle_curveFit = 5453;
        public static final int KeyTimeCycle_framePosition = 5454;
        public static final int KeyTimeCycle_motionProgress = 5455;
        public static final int KeyTimeCycle_motionTarget = 5456;
        public static final int KeyTimeCycle_transitionEasing = 5457;
        public static final int KeyTimeCycle_transitionPathRotate = 5458;
        /**
         * The five wave entries end at waveShape 5463. waveDecay at 5459 is here but not in
         * KeyCycle, which instead has waveVariesBy.
         */
        public static final int KeyTimeCycle_waveDecay = 5459;
        public static final int KeyTimeCycle_waveOffset = 5460;
        public static final int KeyTimeCycle_wavePeriod = 5461;
        public static final int KeyTimeCycle_wavePhase = 5462;
        public static final int KeyTimeCycle_waveShape = 5463;
        /**
         * Thirteen KeyTrigger fields take 5464–5476 in source order.
         */
        public static final int KeyTrigger_framePosition = 5464;
        public static final int KeyTrigger_motionTarget = 5465;
        public static final int KeyTrigger_motion_postLayoutCollision = 5466;
        public static final int KeyTrigger_motion_triggerOnCollision = 5467;
        public static final int KeyTrigger_onCross = 5468;
        public static final int KeyTrigger_onNegativeCross = 5469;
        public static final int KeyTrigger_onPositiveCross = 5470;
        public static final int KeyTrigger_triggerId = 5471;
        public static final int KeyTrigger_triggerReceiver = 5472;
        public static final int KeyTrigger_triggerSlack = 5473;
        public static final int KeyTrigger_viewTransitionOnCross = 5474;
        public static final int KeyTrigger_viewTransitionOnNegativeCross = 5475;
        public static final int KeyTrigger_viewTransitionOnPositiveCross = 5476;
        /**
         * LinearLayoutCompat_Layout is declared first but holds 5562–5565, above both
         * LinearLayoutCompat (5553–5561) and Layout (5477–5552). Inside it, gravity 5562, width
         * 5563, height 5564 and weight 5565 differ from the listing order.
         */
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 5562;
        public static final int LinearLayoutCompat_Layout_android_layout_height = 5564;
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 5565;
        public static final int LinearLayoutCompat_Layout_android_layout_width = 5563;
        /**
         * Nine LinearLayoutCompat fields use 5553–5561. The android_ ones are gravity 5553,
         * orientation 5554, baselineAligned 5555, baselineAlignedChildIndex 5556 and weightSum
         * 5557; the unprefixed divider through showDividers follow at 5558–5561.
         */
        public static final int LinearLayoutCompat_android_baselineAligned = 5555;
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 5556;
        public static final int LinearLayoutCompat_android_gravity = 5553;
        public static final int LinearLayoutCompat_android_orientation = 5554;
        public static final int LinearLayoutCompat_android_weightSum = 5557;
        public static final int LinearLayoutCompat_divider = 5558;
        public static final int LinearLayoutCompat_dividerPadding = 5559;
        public static final int LinearLayoutCompat_measureWithLargestChild = 5560;
        public static final int LinearLayoutCompat_showDividers = 5561;
        /**
         * The Layout group spans 5477–5552, its seventy-six values split by the ListPopupWindow
         * lines. android_orientation at 5477 is the lowest, and the margin sides run Left 5480,
         * Top 5481, Right 5482, Bottom 5483, Start 5484, End 5485.
         */
        public static final int Layout_android_layout_height = 5479;
        public static final int Layout_android_layout_marginBottom = 5483;
        public static final int Layout_android_layout_marginEnd = 5485;
        public static final int Layout_android_layout_marginLeft = 5480;
        public static final int Layout_android_layout_marginRight = 5482;
        public static final int Layout_android_layout_marginStart = 5484;
        public static final int Layout_android_layout_marginTop = 5481;
        public static final int Layout_android_layout_width = 5478;
        public static final int Layout_android_orientation = 5477;
        /**
         * From barrierAllowsGoneWidgets at 5486 the Layout values again climb one per line to
         * guidelineUseRtl at 5492.
         */
        public static final int Layout_barrierAllowsGoneWidgets = 5486;
        public static final int Layout_barrierDirection = 5487;
        public static final int Layout_barrierMargin = 5488;
        public static final int Layout_chainUseRtl = 5489;
        public static final int Layout_constraint_referenced_ids = 5490;
        public static final int Layout_constraint_referenced_tags = 5491;
        public static final int Layout_guidelineUseRtl = 5492;
        /**
         * These two ListPopupWindow values, 5566 and 5567, sit numerically after
         * LinearLayoutCompat_Layout. Their place inside the Layout listing has no effect on any
         * value.
         */
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 5566;
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 5567;
        /**
         * The Layout run resumes here at 5493, one past guidelineUseRtl at 5492, and keeps
         * one-per-line order to layout_wrapBehaviorInParent at 5548.
         */
        public static final int Layout_layout_constrainedHeight = 5493;
        public static final int Layout_layout_constrainedWidth = 5494;
        public static final int Layout_layout_constraintBaseline_creator = 5495;
        public static final int Layout_layout_constraintBaseline_toBaselineOf = 5496;
        public static final int Layout_layout_constraintBaseline_toBottomOf = 5497;
        public static final int Layout_layout_constraintBaseline_toTopOf = 5498;
        public static final int Layout_layout_constraintBottom_creator = 5499;
        public static final int Layout_layout_constraintBottom_toBottomOf = 5500;
        public static final int Layout_layout_constraintBottom_toTopOf = 5501;
        public static final int Layout_layout_constraintCircle = 5502;
        public static final int Layout_layout_constraintCircleAngle = 5503;
        public static final int Layout_layout_constraintCircleRadius = 5504;
        public static final int Layout_layout_constraintDimensionRatio = 5505;
        public static final int Layout_layout_constraintEnd_toEndOf = 5506;
        public static final int Layout_layout_constraintEnd_toStartOf = 5507;
        public static final int Layout_layout_constraintGuide_begin = 5508;
        public static final int Layout_layout_constraintGuide_end = 5509;
        public static final int Layout_layout_constraintGuide_percent = 5510;
        public static final int Layout_layout_constraintHeight = 5511;
        public static final int Layout_layout_constraintHeight_default = 5512;
        public static final int Layout_layout_constraintHeight_max = 5513;
        public static final int Layout_layout_constraintHeight_min = 5514;
        public static final int Layout_layout_constraintHeight_percent = 5515;
        public static final int Layout_layout_constraintHorizontal_bias = 5516;
        public static final int Layout_layout_constraintHorizontal_chainStyle = 5517;
        public static final int Layout_layout_constraintHorizontal_weight = 5518;
        public static final int Layout_layout_constraintLeft_creator = 5519;
        public static final int Layout_layout_constraintLeft_toLeftOf = 5520;
        public static final int Layout_layout_constraintLeft_toRightOf = 5521;
        public static final int Layout_layout_constraintRight_creator = 5522;
        public static final int Layout_layout_constraintRight_toLeftOf = 5523;
        public static final int Layout_layout_constraintRight_toRightOf = 5524;
        public static final int Layout_layout_constraintStart_toEndOf = 5525;
        public static final int Layout_layout_constraintStart_toStartOf = 5526;
        public static final int Layout_layout_constraintTop_creator = 5527;
        public static final int Layout_layout_constraintTop_toBottomOf = 5528;
        public static final int Layout_layout_constraintTop_toTopOf = 5529;
        public static final int Layout_layout_constraintVertical_bias = 5530;
        public static final int Layout_layout_constraintVertical_chainStyle = 5531;
        public static final int Layout_layout_constraintVertical_weight = 5532;
        public static final int Layout_layout_constraintWidth = 5533;
        public static final int Layout_layout_constraintWidth_default = 5534;
        public static final int Layout_layout_constraintWidth_max = 5535;
        public static final int Layout_layout_constraintWidth_min = 5536;
        public static final int Layout_layout_constraintWidth_percent = 5537;
        public static final int Layout_layout_editor_absoluteX = 5538;
        public static final int Layout_layout_editor_absoluteY = 5539;
        public static final int Layout_layout_goneMarginBaseline = 5540;
        public static final int Layout_layout_goneMarginBottom = 5541;
        public static final int Layout_layout_goneMarginEnd = 5542;
        public static final int Layout_layout_goneMarginLeft = 5543;
        public static final int Layout_layout_goneMarginRight = 5544;
        public static final int Layout_layout_goneMarginStart = 5545;
        public static final int Layout_layout_goneMarginTop = 5546;
        public static final int Layout_layout_marginBaseline = 5547;
        public static final int Layout_layout_wrapBehaviorInParent = 5548;
        /**
         * The four size limits close the Layout group at 5549–5552, ordered maxHeight, maxWidth,
         * minHeight, minWidth. That pairing differs from ConstraintLayout_Layout, where maxWidth
         * sits below maxHeight.
         */
        public static final int Layout_maxHeight = 5549;
        public static final int Layout_maxWidth = 5550;
        public static final int Layout_minHeight = 5551;
        public static final int Layout_minWidth = 5552;
        /**
         * Three LoadingImageView fields, 5568–5570.
         */
        public static final int LoadingImageView_circleCrop = 5568;
        public static final int LoadingImageView_imageAspectRatio = 5569;
        public static final int LoadingImageView_imageAspectRatioAdjust = 5570;
        /**
         * Twenty-four MapAttrs fields, ambientEnabled to zOrderOnTop, run 5571–5594 in source
         * order.
         */
        public static final int MapAttrs_ambientEnabled = 5571;
        public static final int MapAttrs_cameraBearing = 5572;
        public static final int MapAttrs_cameraMaxZoomPreference = 5573;
        public static final int MapAttrs_cameraMinZoomPreference = 5574;
        public static final int MapAttrs_cameraTargetLat = 5575;
        public static final int MapAttrs_cameraTargetLng = 5576;
        public static final int MapAttrs_cameraTilt = 5577;
        public static final int MapAttrs_cameraZoom = 5578;
        /**
         * The four bounds entries take 5579–5582, north-east pair first.
         */
        public static final int MapAttrs_latLngBoundsNorthEastLatitude = 5579;
        public static final int MapAttrs_latLngBoundsNorthEastLongitude = 5580;
        public static final int MapAttrs_latLngBoundsSouthWestLatitude = 5581;
        public static final int MapAttrs_latLngBoundsSouthWestLongitude = 5582;
        public static final int MapAttrs_liteMode = 5583;
        public static final int MapAttrs_mapType = 5584;
        public static final int MapAttrs_uiCompass = 5585;
        public static final int MapAttrs_uiMapToolbar = 5586;
        public static final int MapAttrs_uiRotateGestures = 5587;
        public static final int MapAttrs_uiScrollGestures = 5588;
        public static final int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 5589;
        public static final int MapAttrs_uiTiltGestures = 5590;
        public static final int MapAttrs_uiZoomControls = 5591;
        public static final int MapAttrs_uiZoomGestures = 5592;
        public static final int MapAttrs_useViewLifecycle = 5593;
        public static final int MapAttrs_zOrderOnTop = 5594;
        /**
         * MaterialAlertDialogTheme is declared before MaterialAlertDialog but holds the higher
         * values 5599–5603.
         */
        public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 5599;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 5600;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 5601;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 5602;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 5603;
        /**
         * MaterialAlertDialog's four inset fields use 5595–5598, just below the theme group
         * declared above them.
         */
        public static final int MaterialAlertDialog_backgroundInsetBottom = 5595;
        public static final int MaterialAlertDialog_backgroundInsetEnd = 5596;
        public static final int MaterialAlertDialog_backgroundInsetStart = 5597;
        public static final int MaterialAlertDialog_backgroundInsetTop = 5598;
        /**
         * Single-field group at 5604.
         */
        public static final int MaterialAutoCompleteTextView_android_inputType = 5604;
        /**
         * MaterialButtonToggleGroup is listed first but takes 5626–5628, directly after
         * MaterialButton's top value 5625.
         */
        public static final int MaterialButtonToggleGroup_checkedButton = 5626;
        public static final int MaterialButtonToggleGroup_selectionRequired = 5627;
        public static final int MaterialButtonToggleGroup_singleSelection = 5628;
        /**
         * Twenty-one MaterialButton fields fill 5605–5625. The android_ entries run background
         * 5605, insetLeft 5606, insetRight 5607, insetTop 5608, insetBottom 5609, checkable 5610,
         * and the unprefixed ones follow in source order.
         */
        public static final int MaterialButton_android_background = 5605;
        public static final int MaterialButton_android_checkable = 5610;
        public static final int MaterialButton_android_insetBottom = 5609;
        public static final int MaterialButton_android_insetLeft = 5606;
        public static final int MaterialButton_android_insetRight = 5607;
        public static final int MaterialButton_android_insetTop = 5608;
        public static final int MaterialButton_backgroundTint = 5611;
        public static final int MaterialButton_backgroundTintMode = 5612;
        public static final int MaterialButton_cornerRadius = 5613;
        public static final int MaterialButton_elevation = 5614;
        public static final int MaterialButton_icon = 5615;
        public static final int MaterialButton_iconGravity = 5616;
        public static final int MaterialButton_iconPadding = 5617;
        public static final int MaterialButton_iconSize = 5618;
        public static final int MaterialButton_iconTint = 5619;
        public static final int MaterialButton_iconTintMode = 5620;
        public static final int MaterialButton_rippleColor = 5621;
        public static final int MaterialButton_shapeAppearance = 5622;
        public static final int MaterialButton_shapeAppearanceOverlay = 5623;
        public static final int MaterialButton_strokeColor = 5624;
        public static final int MaterialButton_strokeWidth = 5625;
        /**
         * MaterialCalendarItem is declared first but numbered 5638–5647, above MaterialCalendar.
         * Its insets go Left 5638, Right 5639, Top 5640, Bottom 5641, the same relative order as
         * MaterialButton's insets.
         */
        public static final int MaterialCalendarItem_android_insetBottom = 5641;
        public static final int MaterialCalendarItem_android_insetLeft = 5638;
        public static final int MaterialCalendarItem_android_insetRight = 5639;
        public static final int MaterialCalendarItem_android_insetTop = 5640;
        public static final int MaterialCalendarItem_itemFillColor = 5642;
        public static final int MaterialCalendarItem_itemShapeAppearance = 5643;
        public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 5644;
        public static final int MaterialCalendarItem_itemStrokeColor = 5645;
        public static final int MaterialCalendarItem_itemStrokeWidth = 5646;
        public static final int MaterialCalendarItem_itemTextColor = 5647;
        /**
         * Nine MaterialCalendar fields use 5629–5637 in source order.
         */
        public static final int MaterialCalendar_android_windowFullscreen = 5629;
        public static final int MaterialCalendar_dayInvalidStyle = 5630;
        public static final int MaterialCalendar_daySelectedStyle = 5631;
        public static final int MaterialCalendar_dayStyle = 5632;
        public static final int MaterialCalendar_dayTodayStyle = 5633;
        public static final int MaterialCalendar_rangeFillColor = 5634;
        public static final int MaterialCalendar_yearSelectedStyle = 5635;
        public static final int MaterialCalendar_yearStyle = 5636;
        public static final int MaterialCalendar_yearTodayStyle = 5637;
        /**
         * Ten MaterialCardView fields span 5648–5657 in source order.
         */
        public static final int MaterialCardView_android_checkable = 5648;
        public static final int MaterialCardView_cardForegroundColor = 5649;
        public static final int MaterialCardView_checkedIcon = 5650;
        public static final int MaterialCardView_checkedIconTint = 5651;
        public static final int MaterialCardView_rippleColor = 5652;
        public static final int MaterialCardView_shapeAppearance = 5653;
        public static final int MaterialCardView_shapeAppearanceOverlay = 5654;
        public static final int MaterialCardView_state_dragged = 5655;
        public static final int MaterialCardView_strokeColor = 5656;
        public static final int MaterialCardView_strokeWidth = 5657;
        /**
         * Two fields, 5658 and 5659. MaterialRadioButton below repeats the same attribute names at
         * 5660 and 5661.
         */
        public static final int MaterialCheckBox_buttonTint = 5658;
        public static final int MaterialCheckBox_useMaterialThemeColors = 5659;
        public static final int MaterialRadioButton_buttonTint = 5660;
        public static final int MaterialRadioButton_useMaterialThemeColors = 5661;
        /**
         * Two fields, 5662 and 5663. Other groups also carry shapeAppearance constants, each with
         * its own value.
         */
        public static final int MaterialShape_shapeAppearance = 5662;
        public static final int MaterialShape_shapeAppearanceOverlay = 5663;
        /**
         * Two fields, 5664 and 5665, with android_lineHeight the lower.
         */
        public static final int MaterialTextAppearance_android_lineHeight = 5664;
        public static final int MaterialTextAppearance_lineHeight = 5665;

    /**
     * Three fields use 5666–5668, with android_textAppearance at 5666 listed after
     * android_lineHeight at 5667. The blank lines between declarations from here on do not affect
     * numbering.
     */
    public static final int MaterialTextView_android_lineHeight = 5667;

    public static final int MaterialTextView_android_textAppearance = 5666;

    public static final int MaterialTextView_lineHeight = 5668;

    /**
     * Six MenuGroup fields fill 5669–5674 out of listing order: android_enabled 5669, android_id
     * 5670, android_visible 5671, android_menuCategory 5672, android_orderInCategory 5673,
     * android_checkableBehavior 5674.
     */
    public static final int MenuGroup_android_checkableBehavior = 5674;

    public static final int MenuGroup_android_enabled = 5669;

    public static final int MenuGroup_android_id = 5670;

    public static final int MenuGroup_android_menuCategory = 5672;

    public static final int MenuGroup_android_orderInCategory = 5673;

    public static final int MenuGroup_android_visible = 5671;

    /**
     * MenuItem spans 5675–5697, but its unprefixed entries, listed first, sit after the android_
     * ones: actionLayout 5688, actionProviderClass 5689, actionViewClass 5690, alphabeticModifiers
     * 5691.
     */
    public static final int MenuItem_actionLayout = 5688;

    public static final int MenuItem_actionProviderClass = 5689;

    public static final int MenuItem_actionViewClass = 5690;

    public static final int MenuItem_alphabeticModifiers = 5691;

    /**
     * The android_ MenuItem values run icon 5675, enabled 5676, id 5677, checked 5678, visible
     * 5679, menuCategory 5680, orderInCategory 5681, title 5682, titleCondensed 5683,
     * alphabeticShortcut 5684, numericShortcut 5685, checkable 5686 and onClick 5687.
     */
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

    /**
     * The remaining unprefixed entries continue from 5692 to tooltipText at 5697 in source order.
     */
    public static final int MenuItem_contentDescription = 5692;

    public static final int MenuItem_iconTint = 5693;

    public static final int MenuItem_iconTintMode = 5694;

    public static final int MenuItem_numericModifiers = 5695;

    public static final int MenuItem_showAsAction = 5696;

    public static final int MenuItem_tooltipText = 5697;

    /**
     * Nine MenuView fields take 5698–5706. android_windowAnimationStyle, listed last among the
     * android_ ones, is the lowest at 5698; itemTextAppearance is 5699 and the two dividers 5700
     * and 5701.
     */
    public static final int MenuView_android_headerBackground = 5702;

    public static final int MenuView_android_horizontalDivider = 5700;

    public static final int MenuView_android_itemBackground = 5703;

    public static final int MenuView_android_itemIconDisabledAlpha = 5704;

    public static final int MenuView_android_itemTextAppearance = 5699;

    public static final int MenuView_android_verticalDivider = 5701;

    public static final int MenuView_android_windowAnimationStyle = 5698;

    /**
     * The two unprefixed MenuView entries close the group at 5705 and 5706.
     */
    public static final int MenuView_preserveIconSpacing = 5705;

    public static final int MenuView_subMenuArrow = 5706;

    /**
     * Six MockView fields, 5707–5712, in source order.
     */
    public static final int MockView_mock_diagonalsColor = 5707;

    public static final int MockView_mock_label = 5708;

    public static final int MockView_mock_labelBackgroundColor = 5709;

    public static final int MockView_mock_labelColor = 5710;

    public static final int MockView_mock_showDiagonals = 5711;

    public static final int MockView_mock_showLabel = 5712;

    /**
     * MotionEffect is declared before Motion but holds the later values 5723–5730; Motion itself
     * sits at 5713–5722 further down.
     */
    public static final int MotionEffect_motionEffect_alpha = 5723;

    public static final int MotionEffect_motionEffect_end = 5724;

    public static final int MotionEffect_motionEffect_move = 5725;

    public static final int MotionEffect_motionEffect_start = 5726;

    public static final int MotionEffect_motionEffect_strict = 5727;

    public static final int MotionEffect_motionEffect_translationX = 5728;

    public static final int MotionEffect_motionEffect_translationY = 5729;

    public static final int MotionEffect_motionEffect_viewTransition = 5730;

    /**
     * Two MotionHelper fields, 5731 and 5732.
     */
    public static final int MotionHelper_onHide = 5731;

    public static final int MotionHelper_onShow = 5732;

    /**
     * MotionLabel spans 5733–5757. Its android_ entries are numbered textSize 5733, typeface 5734,
     * textStyle 5735, textColor 5736, gravity 5737, text 5738, shadowRadius 5739, fontFamily 5740
     * and autoSizeTextType 5741, the reverse of how most of them are listed.
     */
    public static final int MotionLabel_android_autoSizeTextType = 5741;

    public static final int MotionLabel_android_fontFamily = 5740;

    public static final int MotionLabel_android_gravity = 5737;

    public static final int MotionLabel_android_shadowRadius = 5739;

    public static final int MotionLabel_android_text = 5738;

    public static final int MotionLabel_android_textColor = 5736;

    public static final int MotionLabel_android_textSize = 5733;

    public static final int MotionLabel_android_textStyle = 5735;

    public static final int MotionLabel_android_typeface = 5734;

    /**
     * From borderRound at 5742 the unprefixed MotionLabel entries rise one per line to
     * textureWidth at 5757.
     */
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

    /**
     * Six MotionLayout fields, 5758–5763. MotionLayout_layoutDescription (5760) differs from
     * ConstraintLayout_Layout_layoutDescription (4991).
     */
    public static final int MotionLayout_applyMotionScene = 5758;

    public static final int MotionLayout_currentState = 5759;

    public static final int MotionLayout_layoutDescription = 5760;

    public static final int MotionLayout_motionDebug = 5761;

    public static final int MotionLayout_motionProgress = 5762;

    public static final int MotionLayout_showPaths = 5763;

    /**
     * Two MotionScene fields, 5764 and 5765.
     */
    public static final int MotionScene_defaultDuration = 5764;

    public static final int MotionScene_layoutDuringTransition = 5765;

    /**
     * Three MotionTelltales fields, 5766–5768.
     */
    public static final int MotionTelltales_telltales_tailColor = 5766;

    public static final int MotionTelltales_telltales_tailScale = 5767;

    public static final int MotionTelltales_telltales_velocityMode = 5768;

    /**
     * The ten Motion fields take 5713–5722, the values just below MotionEffect's 5723, even though
     * they are declared after MotionTelltales.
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
     * Twenty-one NavigationView fields run 5769–5789 in source order.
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

    /**
     * The four itemShapeInset entries take 5783–5786, after itemShapeFillColor at 5782.
     */
    public static final int NavigationView_itemShapeFillColor = 5782;

    public static final int NavigationView_itemShapeInsetBottom = 5783;

    public static final int NavigationView_itemShapeInsetEnd = 5784;

    public static final int NavigationView_itemShapeInsetStart = 5785;

    public static final int NavigationView_itemShapeInsetTop = 5786;

    public static final int NavigationView_itemTextAppearance = 5787;

    public static final int NavigationView_itemTextColor = 5788;

    public static final int NavigationView_menu = 5789;

    /**
     * Two OnClick fields, 5790 and 5791.
     */
    public static final int OnClick_clickAction = 5790;

    public static final int OnClick_targetId = 5791;

    /**
     * Nineteen OnSwipe fields, autoCompleteMode to touchRegionId, span 5792–5810 in source order.
     */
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

    /**
     * The five spring entries occupy 5803–5807.
     */
    public static final int OnSwipe_springBoundary = 5803;

    public static final int OnSwipe_springDamping = 5804;

    public static final int OnSwipe_springMass = 5805;

    public static final int OnSwipe_springStiffness = 5806;

    public static final int OnSwipe_springStopThreshold = 5807;

    public static final int OnSwipe_touchAnchorId = 5808;

    public static final int OnSwipe_touchAnchorSide = 5809;

    public static final int OnSwipe_touchRegionId = 5810;

    /**
     * PopupWindowBackgroundState is declared first but holds 5814, one above PopupWindow's highest
     * value.
     */
    public static final int PopupWindowBackgroundState_state_above_anchor = 5814;

    /**
     * Three PopupWindow fields use 5811–5813 as popupBackground 5811, popupAnimationStyle 5812 and
     * overlapAnchor 5813.
     */
    public static final int PopupWindow_android_popupAnimationStyle = 5812;

    public static final int PopupWindow_android_popupBackground = 5811;

    public static final int PopupWindow_overlapAnchor = 5813;

    /**
     * Five PropertySet fields span 5815–5819, with android_visibility at 5815 below android_alpha
     * at 5816.
     */
    public static final int PropertySet_android_alpha = 5816;

    public static final int PropertySet_android_visibility = 5815;

    public static final int PropertySet_layout_constraintTag = 5817;

    public static final int PropertySet_motionProgress = 5818;

    public static final int PropertySet_visibilityMode = 5819;

    /**
     * Single-field group at 5820.
     */
    public static final int RangeSlider_values = 5820;

    /**
     * Two fields, 5821 and 5822.
     */
    public static final int RecycleListView_paddingBottomNoButtons = 5821;

    public static final int RecycleListView_paddingTopNoTitle = 5822;

    /**
     * Twelve RecyclerView fields take 5823–5834. android_orientation, listed third, is the lowest
     * at 5823; clipToPadding is 5824 and descendantFocusability 5825.
     */
    public static final int RecyclerView_android_clipToPadding = 5824;

    public static final int RecyclerView_android_descendantFocusability = 5825;

    public static final int RecyclerView_android_orientation = 5823;

    /**
     * The four fastScroll drawable entries and fastScrollEnabled take 5826–5830.
     */
    public static final int RecyclerView_fastScrollEnabled = 5826;

    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 5827;

    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5828;

    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5829;

    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 5830;

    public static final int RecyclerView_layoutManager = 5831;

    public static final int RecyclerView_reverseLayout = 5832;

    public static final int RecyclerView_spanCount = 5833;

    public static final int RecyclerView_stackFromEnd = 5834;

    /**
     * Single-field group at 5835.
     */
    public static final int ScrimInsetsFrameLayout_insetForeground = 5835;

    /**
     * Single-field group at 5836.
     */
    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 5836;

    /**
     * Seventeen SearchView fields run 5837–5853. The android_ ones are focusable 5837, maxWidth
     * 5838, inputType 5839 and imeOptions 5840, and the unprefixed ones follow in source order
     * from closeIcon at 5841.
     */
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

    /**
     * Ten ShapeAppearance fields take 5854–5863: five cornerFamily entries at 5854–5858, then five
     * cornerSize entries at 5859–5863.
     */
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

    /**
     * Four ShapeableImageView fields, 5864–5867.
     */
    public static final int ShapeableImageView_shapeAppearance = 5864;

    public static final int ShapeableImageView_shapeAppearanceOverlay = 5865;

    public static final int ShapeableImageView_strokeColor = 5866;

    public static final int ShapeableImageView_strokeWidth = 5867;

    /**
     * Three SignInButton fields, 5868–5870.
     */
    public static final int SignInButton_buttonSize = 5868;

    public static final int SignInButton_colorScheme = 5869;

    public static final int SignInButton_scopeUris = 5870;

    /**
     * Eighteen Slider fields cover 5871–5888, with android_value at 5871 below android_stepSize at
     * 5872. valueFrom and valueTo follow at 5873 and 5874.
     */
    public static final int Slider_android_stepSize = 5872;

    public static final int Slider_android_value = 5871;

    public static final int Slider_android_valueFrom = 5873;

    public static final int Slider_android_valueTo = 5874;

    /**
     * The unprefixed Slider entries rise one per line from haloColor at 5875 to trackHeight at
     * 5888.
     */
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

    /**
     * Three Snackbar fields, 5889–5891.
     */
    public static final int Snackbar_snackbarButtonStyle = 5889;

    public static final int Snackbar_snackbarStyle = 5890;

    public static final int Snackbar_snackbarTextViewStyle = 5891;

    /**
     * Eight SnackbarLayout fields use 5892–5899, with android_maxWidth at 5892 listed after
     * actionTextColorAlpha at 5893.
     */
    public static final int SnackbarLayout_actionTextColorAlpha = 5893;

    public static final int SnackbarLayout_android_maxWidth = 5892;

    public static final int SnackbarLayout_animationMode = 5894;

    public static final int SnackbarLayout_backgroundOverlayColorAlpha = 5895;

    public static final int SnackbarLayout_backgroundTint = 5896;

    public static final int SnackbarLayout_backgroundTintMode = 5897;

    public static final int SnackbarLayout_elevation = 5898;

    public static final int SnackbarLayout_maxActionInlineWidth = 5899;

    /**
     * Five Spinner fields span 5900–5904 as entries 5900, popupBackground 5901, prompt 5902,
     * dropDownWidth 5903 and the unprefixed popupTheme 5904.
     */
    public static final int Spinner_android_dropDownWidth = 5903;

    public static final int Spinner_android_entries = 5900;

    public static final int Spinner_android_popupBackground = 5901;

    public static final int Spinner_android_prompt = 5902;

    public static final int Spinner_popupTheme = 5904;

    /**
     * Two State fields, 5905 and 5906.
     */
    public static final int State_android_id = 5905;

    public static final int State_constraints = 5906;

    /**
     * StateListDrawableItem, declared first, holds 5913, one above StateListDrawable's highest
     * value.
     */
    public static final int StateListDrawableItem_android_drawable = 5913;

    /**
     * The six StateListDrawable fields keep the same internal numbering as
     * AnimatedStateListDrawableCompat, each 1435 higher: dither 4472 → 5907, visible 5908,
     * variablePadding 5909, constantSize 5910, enterFadeDuration 5911, exitFadeDuration 5912.
     */
    public static final int StateListDrawable_android_constantSize = 5910;

    public static final int StateListDrawable_android_dither = 5907;

    public static final int StateListDrawable_android_enterFadeDuration = 5911;

    public static final int StateListDrawable_android_exitFadeDuration = 5912;

    public static final int StateListDrawable_android_variablePadding = 5909;

    public static final int StateListDrawable_android_visible = 5908;

    /**
     * Single-field group at 5914.
     */
    public static final int StateSet_defaultState = 5914;

    /**
     * Fourteen SwitchCompat fields span 5915–5928. android_textOn at 5915 sits below
     * android_textOff at 5916, and android_thumb is 5917.
     */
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

    /**
     * Single-field group at 5929.
     */
    public static final int SwitchMaterial_useMaterialThemeColors = 5929;

    /**
     * Three TabItem fields, 5930–5932.
     */
    public static final int TabItem_android_icon = 5930;

    public static final int TabItem_android_layout = 5931;

    public static final int TabItem_android_text = 5932;

    /**
     * Twenty-five TabLayout fields run 5933–5957 in source order.
     */
    public static final int TabLayout_tabBackground = 5933;

    public static final int TabLayout_tabContentStart = 5934;

    public static final int TabLayout_tabGravity = 5935;

    public static final int TabLayout_tabIconTint = 5936;

    public static final int TabLayout_tabIconTintMode = 5937;

    /**
     * The six tabIndicator entries take 5938–5943.
     */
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

    /**
     * The five tabPadding entries occupy 5948–5952.
     */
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

    /**
     * Sixteen TextAppearance fields span 5958–5973. The android_ ones are numbered textSize 5958,
     * typeface 5959, textStyle 5960, textColor 5961, textColorHint 5962, textColorLink 5963,
     * shadowColor to shadowRadius 5964–5967, fontFamily 5968 and textFontWeight 5969.
     */
    public static final int TextAppearance_android_fontFamily = 5968;

    public static final int TextAppearance_android_shadowColor = 5964;

    public static final int TextAppearance_android_shadowDx = 5965;

    public static final int TextAppearance_android_shadowDy = 5966;

    public static final int TextAppearance_android_shadowRadius = 5967;

    public static final int TextAppearance_android_textColor = 5961;

    public static final int TextAppearance_android_textColorHint = 5962;

    public static final int TextAppearance_android_textColorLink = 5963;

    public static final int TextAppearance_android_textFontWeight = 5969;

    public static final int TextAppearance_android_textSize = 5958;

    public static final int TextAppearance_android_textStyle = 5960;

    public static final int TextAppearance_android_typeface = 5959;

    /**
     * The four unprefixed TextAppearance entries finish the group at 5970–5973.
     */
    public static final int TextAppearance_fontFamily = 5970;

    public static final int TextAppearance_fontVariationSettings = 5971;

    public static final int TextAppearance_textAllCaps = 5972;

    public static final int TextAppearance_textLocale = 5973;

    /**
     * Fourteen TextEffects fields take 5974–5987. The android_ ones run textSize 5974, typeface
     * 5975, textStyle 5976, text 5977, four shadow entries 5978–5981 and fontFamily 5982, the same
     * relative order as TextAppearance's leading entries.
     */
    public static final int TextEffects_android_fontFamily = 5982;

    public static final int TextEffects_android_shadowColor = 5978;

    public static final int TextEffects_android_shadowDx = 5979;

    public static final int TextEffects_android_shadowDy = 5980;

    public static final int TextEffects_android_shadowRadius = 5981;

    public static final int TextEffects_android_text = 5977;

    public static final int TextEffects_android_textSize = 5974;

    public static final int TextEffects_android_textStyle = 5976;

    public static final int TextEffects_android_typeface = 5975;

    /**
     * The five unprefixed TextEffects entries follow at 5983–5987 in source order.
     */
    public static final int TextEffects_borderRound = 5983;

    public static final int TextEffects_borderRoundPercent = 5984;

    public static final int TextEffects_textFillColor = 5985;

    public static final int TextEffects_textOutlineColor = 5986;

    public static final int TextEffects_textOutlineThickness = 5987;

    /**
     * Single-field group at 5988.
     */
    public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 5988;

    /**
     * TextInputLayout's sixty-two values, 5989–6050, are split across two places in the class.
     * This first run goes from android_enabled 5989 to errorTextAppearance 6020, with
     * android_textColorHint at 5990 below android_hint at 5991.
     */
    public static final int TextInputLayout_android_enabled = 5989;

    public static final int TextInputLayout_android_hint = 5991;

    public static final int TextInputLayout_android_textColorHint = 5990;

    /**
     * The box entries, boxBackgroundColor to boxStrokeWidthFocused, take 5992–6002.
     */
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

    /**
     * The counter entries take 6003–6008.
     */
    public static final int TextInputLayout_counterEnabled = 6003;

    public static final int TextInputLayout_counterMaxLength = 6004;

    public static final int TextInputLayout_counterOverflowTextAppearance = 6005;

    public static final int TextInputLayout_counterOverflowTextColor = 6006;

    public static final int TextInputLayout_counterTextAppearance = 6007;

    public static final int TextInputLayout_counterTextColor = 6008;

    /**
     * The endIcon entries take 6009–6014 and the error entries 6015–6020, ending this run. The
     * next TextInputLayout value, 6021, is declared near the end of the class.
     */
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

    /**
     * The Tooltip values 6084–6090 fall right after Toolbar's highest value 6083, even though
     * Toolbar is declared later. The android_ entries go textAppearance 6084, padding 6085,
     * layout_margin 6086, minWidth 6087, minHeight 6088 and text 6089.
     */
    public static final int Tooltip_android_layout_margin=6086;
    public static final int Tooltip_android_minHeight=6088;
    public static final int Tooltip_android_minWidth=6087;
    public static final int Tooltip_android_padding=6085;
    public static final int Tooltip_android_text=6089;
    public static final int Tooltip_android_textAppearance=6084;
    public static final int Tooltip_backgroundTint=6090;
    /**
     * Twelve Transform fields cover 6091–6102. The android_ block repeats KeyAttribute's relative
     * order: two pivots 6091–6092, translationX/Y 6093–6094, scaleX/Y 6095–6096, rotations
     * 6097–6099, translationZ 6100 and elevation 6101.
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
    /**
     * Eleven Transition fields take 6103–6113 in source order. Transition_pathMotionArc (6110) and
     * KeyPosition_pathMotionArc (5436) are different constants.
     */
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
    /**
     * Five Variant fields, 6114–6118.
     */
    public static final int Variant_constraints=6114;
    public static final int Variant_region_heightLessThan=6115;
    public static final int Variant_region_heightMoreThan=6116;
    public static final int Variant_region_widthLessThan=6117;
    public static final int Variant_region_widthMoreThan=6118;
    /**
     * Five View fields use 6119–6123, with android_theme at 6119 below android_focusable at 6120.
     */
    public static final int View_android_focusable=6120;
    public static final int View_android_theme=6119;
    public static final int View_paddingEnd=6121;
    public static final int View_paddingStart=6122;
    public static final int View_theme=6123;
    /**
     * Three ViewBackgroundHelper fields, 6124–6126.
     */
    public static final int ViewBackgroundHelper_android_background=6124;
    public static final int ViewBackgroundHelper_backgroundTint=6125;
    public static final int ViewBackgroundHelper_backgroundTintMode=6126;
    /**
     * Single-field group at 6127.
     */
    public static final int ViewPager2_android_orientation=6127;
    /**
     * Three ViewStubCompat fields take 6128–6130 as android_id 6128, android_layout 6129 and
     * android_inflatedId 6130.
     */
    public static final int ViewStubCompat_android_id=6128;
    public static final int ViewStubCompat_android_inflatedId=6130;
    public static final int ViewStubCompat_android_layout=6129;
    /**
     * Fifteen ViewTransition fields span 6131–6145, with android_id the lowest at 6131 although it
     * is listed third. The two SharedValue entries are 6132 and 6133.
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
     * Six fields with a lower-case prefix run 6146–6151. Java treats the name like any other
     * identifier.
     */
    public static final int expandableLayout_ael_defaultChildIndex=6146;
    public static final int expandableLayout_ael_defaultPosition=6147;
    public static final int expandableLayout_ael_duration=6148;
    public static final int expandableLayout_ael_expanded=6149;
    public static final int expandableLayout_ael_interpolator=6150;
    public static final int expandableLayout_ael_orientation=6151;
    /**
     * Single-field group at 6152.
     */
    public static final int include_constraintSet=6152;
    /**
     * These nine fields hold the highest styleable values, 6153–6161, in source order.
     */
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
     * The second TextInputLayout run takes 6021–6050, continuing from errorTextAppearance at 6020
     * above. Inside it, placeholderText at 6035 is listed after its Appearance (6036) and Color
     * (6037) siblings.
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
    public static final int TextInputLayout_placeholderTextAppearance=6036;
    public static final int TextInputLayout_placeholderTextColor=6037;
    public static final int TextInputLayout_placeholderText=6035;
    public static final int TextInputLayout_prefixText=6038;
    public static final int TextInputLayout_prefixTextAppearance=6039;
    public static final int TextInputLayout_prefixTextColor=6040;
    public static final int TextInputLayout_shapeAppearance=6041;
    public static final int TextInputLayout_shapeAppearanceOverlay=6042;
    /**
     * The startIcon entries are numbered Checkable 6043, ContentDescription 6044, Drawable 6045,
     * Tint 6046 and TintMode 6047, so the two Tint lines listed first carry the higher values.
     */
    public static final int TextInputLayout_startIconTint=6046;
    public static final int TextInputLayout_startIconTintMode=6047;
    public static final int TextInputLayout_startIconCheckable=6043;
    public static final int TextInputLayout_startIconContentDescription=6044;
    public static final int TextInputLayout_startIconDrawable=6045;
    /**
     * The three suffix entries close TextInputLayout at 6048–6050, directly before
     * ThemeEnforcement starts at 6051.
     */
    public static final int TextInputLayout_suffixText=6048;
    public static final int TextInputLayout_suffixTextAppearance=6049;
    public static final int TextInputLayout_suffixTextColor=6050;
    /**
     * Three ThemeEnforcement fields, 6051–6053.
     */
    public static final int ThemeEnforcement_android_textAppearance=6051;
    public static final int ThemeEnforcement_enforceMaterialTheme=6052;
    public static final int ThemeEnforcement_enforceTextAppearance=6053;
    /**
     * Thirty Toolbar fields run 6054–6083 in source order, from android_gravity at 6054 to
     * titleTextColor at 6083; Tooltip's 6084 comes next in value.
     */
    public static final int Toolbar_android_gravity=6054;
    public static final int Toolbar_android_minHeight=6055;
    public static final int Toolbar_buttonGravity=6056;
    public static final int Toolbar_collapseContentDescription=6057;
    public static final int Toolbar_collapseIcon=6058;
    /**
     * The five contentInset entries take 6059–6064 together with contentInsetStartWithNavigation.
     * The same names on ActionBar (4428–4433) are separate constants.
     */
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
    /**
     * The six titleMargin entries use 6076–6081, including the plural titleMargins at 6081.
     */
    public static final int Toolbar_titleMargin=6076;
    public static final int Toolbar_titleMarginBottom=6077;
    public static final int Toolbar_titleMarginEnd=6078;
    public static final int Toolbar_titleMarginStart=6079;
    public static final int Toolbar_titleMarginTop=6080;
    public static final int Toolbar_titleMargins=6081;
    public static final int Toolbar_titleTextAppearance=6082;
    public static final int Toolbar_titleTextColor=6083;
    }

  /**
   * Static nested holder for style constants, written as decimal literals 3696–3854 and then as
   * hexadecimal literals 0x1002–0x1126, which is 4098–4390. The literal's radix does not change
   * the int, so a decimal and a hex field are compared and used the same way.
   */
  public static final class style {
    public static final int AlertDialog_AppCompat=3696;
    public static final int AlertDialog_AppCompat_Light=3697;
    public static final int AndroidThemeColorAccentYellow=3698;
    public static final int Animation_AppCompat_Dialog=3699;
    public static final int Animation_AppCompat_DropDownUp=3700;
    public static final int Animation_AppCompat_Tooltip=3701;
    public static final int Animation_Design_BottomSheetDialog=3702;
    public static final int Animation_MaterialComponents_BottomSheetDialog=3703;
    /**
     * AppTheme at 3704 and AppTransparentTheme at 3705 sit inside the decimal run between the
     * Animation entries and the Base entries.
     */
    public static final int AppTheme=3704;
    public static final int AppTransparentTheme=3705;
    public static final int Base_AlertDialog_AppCompat=3706;
    public static final int Base_AlertDialog_AppCompat_Light=3707;
    public static final int Base_Animation_AppCompat_Dialog=3708;
    public static final int Base_Animation_AppCompat_DropDownUp=3709;
    public static final int Base_Animation_AppCompat_Tooltip=3710;
    public static final int Base_CardView=3711;
    /**
     * Base_DialogWindowTitleBackground_AppCompat is 3713 but is listed before
     * Base_DialogWindowTitle_AppCompat at 3712, so neighbouring lines do not always differ by one
     * in listing order.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat=3713;
    public static final int Base_DialogWindowTitle_AppCompat=3712;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon=3714;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel=3715;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text=3716;
    /**
     * The Base_TextAppearance entries run from 3717 to 3768 in source order, fifty-two consecutive
     * values.
     */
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
    /**
     * The Base_Theme entries take 3769–3801, the AppCompat ones first at 3769–3782 and the
     * MaterialComponents ones at 3783–3801.
     */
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
    /**
     * The versioned Base entries span 3814–3851, with the V14 group first at 3814–3825 and V7 last
     * at 3844–3851.
     */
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
    /**
     * The decimal run ends at 3854. The next field is hex 0x00001002, which is 4098.
     */
    public static final int Base_Widget_AppCompat_ActionBar=3852;
    public static final int Base_Widget_AppCompat_ActionBar_Solid=3853;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar=3854;

        /**
         * Hex literal 0x00001002 equals 4098; the leading zeros only pad the text. Each hex step
         * of one is one int, so 0x00001003 on the next line is 4099.
         */
        public static final int Theme_AppCompat = 0x00001002;
        public static final int Theme_AppCompat_CompactMenu = 0x00001003;
        public static final int Theme_AppCompat_DayNight = 0x00001004;
        public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x00001005;
        public static final int Theme_AppCompat_DayNight_Dialog = 0x00001006;
        /**
         * Listing order and value disagree here: DialogWhenLarge is 0x1009 (4105) but appears
         * before Dialog_Alert 0x1007 (4103) and Dialog_MinWidth 0x1008 (4104).
         */
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x00001009;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x00001007;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x00001008;
        /**
         * 0x0000100a is 4106, the value after 0x1009; hex letters a to f stand for ten to fifteen,
         * so 0x100a follows 0x1009 with no skip.
         */
        public static final int Theme_AppCompat_DayNight_NoActionBar = 0x0000100a;
        public static final int Theme_AppCompat_Dialog = 0x0000100b;
        public static final int Theme_AppCompat_DialogWhenLarge = 0x0000100e;
        public static final int Theme_AppCompat_Dialog_Alert = 0x0000100c;
        public static final int Theme_AppCompat_Dialog_MinWidth = 0x0000100d;
        public static final int Theme_AppCompat_Empty = 0x0000100f;
        public static final int Theme_AppCompat_Light = 0x00001010;
        public static final int Theme_AppCompat_Light_DarkActionBar = 0x00001011;
        public static final int Theme_AppCompat_Light_Dialog = 0x00001012;
        public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x00001015;
        public static final int Theme_AppCompat_Light_Dialog_Alert = 0x00001013;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x00001014;
        public static final int Theme_AppCompat_Light_NoActionBar = 0x00001016;
        public static final int Theme_AppCompat_NoActionBar = 0x00001017;
        public static final int Theme_Design = 0x00001018;
        public static final int Theme_Design_BottomSheetDialog = 0x00001019;
        public static final int Theme_Design_Light = 0x0000101a;
        public static final int Theme_Design_Light_BottomSheetDialog = 0x0000101b;
        public static final int Theme_Design_Light_NoActionBar = 0x0000101c;
        public static final int Theme_Design_NoActionBar = 0x0000101d;
        /**
         * The Theme_MaterialComponents entries start at 0x101e (4126) and run to
         * Theme_MaterialComponents_NoActionBar_Bridge at 0x104e (4174).
         */
        public static final int Theme_MaterialComponents = 0x0000101e;
        public static final int Theme_MaterialComponents_BottomSheetDialog = 0x0000101f;
        public static final int Theme_MaterialComponents_Bridge = 0x00001020;
        public static final int Theme_MaterialComponents_CompactMenu = 0x00001021;
        public static final int Theme_MaterialComponents_DayNight = 0x00001022;
        public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 0x00001023;
        public static final int Theme_MaterialComponents_DayNight_Bridge = 0x00001024;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 0x00001025;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 0x00001026;
        public static final int Theme_MaterialComponents_DayNight_Dialog = 0x00001027;
        /**
         * DayNight_DialogWhenLarge is 0x102f (4143), the highest of the DayNight dialog values,
         * though it is listed before Dialog_Alert at 0x1028 (4136).
         */
        public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 0x0000102f;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 0x00001028;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 0x00001029;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 0x0000102a;
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 0x0000102b;
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 0x0000102c;
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 0x0000102d;
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 0x0000102e;
        public static final int Theme_MaterialComponents_DayNight_NoActionBar = 0x00001030;
        public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 0x00001031;
        public static final int Theme_MaterialComponents_Dialog = 0x00001032;
        /**
         * Theme_MaterialComponents_DialogWhenLarge is 0x103a (4154), listed ahead of Dialog_Alert
         * at 0x1033 (4147).
         */
        public static final int Theme_MaterialComponents_DialogWhenLarge = 0x0000103a;
        public static final int Theme_MaterialComponents_Dialog_Alert = 0x00001033;
        public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 0x00001034;
        public static final int Theme_MaterialComponents_Dialog_Bridge = 0x00001035;
        public static final int Theme_MaterialComponents_Dialog_FixedSize = 0x00001036;
        public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 0x00001037;
        public static final int Theme_MaterialComponents_Dialog_MinWidth = 0x00001038;
        public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 0x00001039;
        public static final int Theme_MaterialComponents_Light = 0x0000103b;
        public static final int Theme_MaterialComponents_Light_BarSize = 0x0000103c;
        public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 0x0000103d;
        public static final int Theme_MaterialComponents_Light_Bridge = 0x0000103e;
        public static final int Theme_MaterialComponents_Light_DarkActionBar = 0x0000103f;
        public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x00001040;
        public static final int Theme_MaterialComponents_Light_Dialog = 0x00001041;
        /**
         * Light_DialogWhenLarge is 0x1049 (4169), listed ahead of the Light dialog entries at
         * 0x1042–0x1048.
         */
        public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 0x00001049;
        public static final int Theme_MaterialComponents_Light_Dialog_Alert = 0x00001042;
        public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 0x00001043;
        public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 0x00001044;
        public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 0x00001045;
        public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 0x00001046;
        public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 0x00001047;
        public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 0x00001048;
        public static final int Theme_MaterialComponents_Light_LargeTouch = 0x0000104a;
        public static final int Theme_MaterialComponents_Light_NoActionBar = 0x0000104b;
        public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 0x0000104c;
        public static final int Theme_MaterialComponents_NoActionBar = 0x0000104d;
        public static final int Theme_MaterialComponents_NoActionBar_Bridge = 0x0000104e;
        /**
         * Theme_Transparent is 0x104f (4175). The next field,
         * ThemeOverlay_MaterialComponents_Dialog, is 0x1069 (4201), so adjacent lines here differ
         * by 26.
         */
        public static final int Theme_Transparent = 0x0000104f;
        public static final int ThemeOverlay_MaterialComponents_Dialog = 0x00001069;
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 0x0000106a;
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x0000106b;
        public static final int ThemeOverlay_MaterialComponents_Light = 0x0000106c;
        public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog = 0x0000106d;
        public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x0000106e;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x0000106f;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 0x00001070;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 0x00001071;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 0x00001072;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 0x00001073;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 0x00001074;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 0x00001075;
        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 0x00001076;
        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 0x00001077;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 0x00001078;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 0x00001079;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x0000107a;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 0x0000107b;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x0000107c;
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 0x0000107d;
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 0x0000107e;
        /**
         * UnattendedVideoTheme is 0x1080 (4224). The Widget entries start right after it at 0x1081
         * (4225).
         */
        public static final int UnattendedVideoTheme = 0x00001080;
        public static final int Widget_AppCompat_ActionBar = 0x00001081;
        public static final int Widget_AppCompat_ActionBar_Solid = 0x00001082;
        public static final int Widget_AppCompat_ActionBar_TabBar = 0x00001083;
        public static final int Widget_AppCompat_ActionBar_TabText = 0x00001084;
        public static final int Widget_AppCompat_ActionBar_TabView = 0x00001085;
        public static final int Widget_AppCompat_ActionButton = 0x00001086;
        public static final int Widget_AppCompat_ActionButton_CloseMode = 0x00001087;
        public static final int Widget_AppCompat_ActionButton_Overflow = 0x00001088;
        public static final int Widget_AppCompat_ActionMode = 0x00001089;
        public static final int Widget_AppCompat_ActivityChooserView = 0x0000108a;
        public static final int Widget_AppCompat_AutoCompleteTextView = 0x0000108b;
        public static final int Widget_AppCompat_Button = 0x0000108c;
        /**
         * Widget_AppCompat_ButtonBar is 0x1092 (4242) but is listed before Button_Borderless at
         * 0x108d (4237), which takes the values between Button 0x108c and ButtonBar.
         */
        public static final int Widget_AppCompat_ButtonBar = 0x00001092;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 0x00001093;
        public static final int Widget_AppCompat_Button_Borderless = 0x0000108d;
        public static final int Widget_AppCompat_Button_Borderless_Colored = 0x0000108e;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x0000108f;
        public static final int Widget_AppCompat_Button_Colored = 0x00001090;
        public static final int Widget_AppCompat_Button_Small = 0x00001091;
        public static final int Widget_AppCompat_CompoundButton_CheckBox = 0x00001094;
        public static final int Widget_AppCompat_CompoundButton_RadioButton = 0x00001095;
        public static final int Widget_AppCompat_CompoundButton_Switch = 0x00001096;
        public static final int Widget_AppCompat_DrawerArrowToggle = 0x00001097;
        public static final int Widget_AppCompat_DropDownItem_Spinner = 0x00001098;
        public static final int Widget_AppCompat_EditText = 0x00001099;
        public static final int Widget_AppCompat_ImageButton = 0x0000109a;
        /**
         * The Widget_AppCompat_Light entries span 0x109b–0x10b0, that is 4251–4272.
         */
        public static final int Widget_AppCompat_Light_ActionBar = 0x0000109b;
        public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x0000109c;
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x0000109d;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x0000109e;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x0000109f;
        public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x000010a0;
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x000010a1;
        public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x000010a2;
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x000010a3;
        public static final int Widget_AppCompat_Light_ActionButton = 0x000010a4;
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x000010a5;
        public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x000010a6;
        public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x000010a7;
        public static final int Widget_AppCompat_Light_ActivityChooserView = 0x000010a8;
        public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x000010a9;
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x000010aa;
        public static final int Widget_AppCompat_Light_ListPopupWindow = 0x000010ab;
        public static final int Widget_AppCompat_Light_ListView_DropDown = 0x000010ac;
        public static final int Widget_AppCompat_Light_PopupMenu = 0x000010ad;
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 0x000010ae;
        public static final int Widget_AppCompat_Light_SearchView = 0x000010af;
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x000010b0;
        public static final int Widget_AppCompat_ListMenuView = 0x000010b1;
        public static final int Widget_AppCompat_ListPopupWindow = 0x000010b2;
        public static final int Widget_AppCompat_ListView = 0x000010b3;
        public static final int Widget_AppCompat_ListView_DropDown = 0x000010b4;
        public static final int Widget_AppCompat_ListView_Menu = 0x000010b5;
        public static final int Widget_AppCompat_PopupMenu = 0x000010b6;
        public static final int Widget_AppCompat_PopupMenu_Overflow = 0x000010b7;
        public static final int Widget_AppCompat_PopupWindow = 0x000010b8;
        public static final int Widget_AppCompat_ProgressBar = 0x000010b9;
        public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x000010ba;
        public static final int Widget_AppCompat_RatingBar = 0x000010bb;
        public static final int Widget_AppCompat_RatingBar_Indicator = 0x000010bc;
        public static final int Widget_AppCompat_RatingBar_Small = 0x000010bd;
        public static final int Widget_AppCompat_SearchView = 0x000010be;
        public static final int Widget_AppCompat_SearchView_ActionBar = 0x000010bf;
        public static final int Widget_AppCompat_SeekBar = 0x000010c0;
        public static final int Widget_AppCompat_SeekBar_Discrete = 0x000010c1;
        public static final int Widget_AppCompat_Spinner = 0x000010c2;
        public static final int Widget_AppCompat_Spinner_DropDown = 0x000010c3;
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x000010c4;
        public static final int Widget_AppCompat_Spinner_Underlined = 0x000010c5;
        public static final int Widget_AppCompat_TextView = 0x000010c6;
        public static final int Widget_AppCompat_TextView_SpinnerItem = 0x000010c7;
        public static final int Widget_AppCompat_Toolbar = 0x000010c8;
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 0x000010c9;
        /**
         * Widget_CameraView at 0x10ca (4298) sits between the AppCompat widgets, ending at 0x10c9,
         * and the Compat ones starting at 0x10cb.
         */
        public static final int Widget_CameraView = 0x000010ca;
        public static final int Widget_Compat_NotificationActionContainer = 0x000010cb;
        public static final int Widget_Compat_NotificationActionText = 0x000010cc;
        public static final int Widget_Design_AppBarLayout = 0x000010cd;
        public static final int Widget_Design_BottomNavigationView = 0x000010ce;
        public static final int Widget_Design_BottomSheet_Modal = 0x000010cf;
        public static final int Widget_Design_CollapsingToolbar = 0x000010d0;
        public static final int Widget_Design_FloatingActionButton = 0x000010d1;
        public static final int Widget_Design_NavigationView = 0x000010d2;
        public static final int Widget_Design_ScrimInsetsFrameLayout = 0x000010d3;
        public static final int Widget_Design_Snackbar = 0x000010d4;
        public static final int Widget_Design_TabLayout = 0x000010d5;
        public static final int Widget_Design_TextInputEditText = 0x000010d6;
        public static final int Widget_Design_TextInputLayout = 0x000010d7;
        /**
         * The Widget_MaterialComponents entries begin at 0x10d8 (4312) and continue to the end of
         * the class.
         */
        public static final int Widget_MaterialComponents_ActionBar_Primary = 0x000010d8;
        public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 0x000010d9;
        public static final int Widget_MaterialComponents_ActionBar_Solid = 0x000010da;
        public static final int Widget_MaterialComponents_ActionBar_Surface = 0x000010db;
        public static final int Widget_MaterialComponents_AppBarLayout_Primary = 0x000010dc;
        public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 0x000010dd;
        public static final int Widget_MaterialComponents_AppBarLayout_Surface = 0x000010de;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 0x000010df;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x000010e0;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x000010e1;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x000010e2;
        public static final int Widget_MaterialComponents_Badge = 0x000010e3;
        public static final int Widget_MaterialComponents_BottomAppBar = 0x000010e4;
        public static final int Widget_MaterialComponents_BottomAppBar_Colored = 0x000010e5;
        public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 0x000010e6;
        public static final int Widget_MaterialComponents_BottomNavigationView = 0x000010e7;
        public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 0x000010e8;
        public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 0x000010e9;
        public static final int Widget_MaterialComponents_BottomSheet = 0x000010ea;
        public static final int Widget_MaterialComponents_BottomSheet_Modal = 0x000010eb;
        public static final int Widget_MaterialComponents_Button = 0x000010ec;
        public static final int Widget_MaterialComponents_Button_Icon = 0x000010ed;
        public static final int Widget_MaterialComponents_Button_OutlinedButton = 0x000010ee;
        public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 0x000010ef;
        public static final int Widget_MaterialComponents_Button_TextButton = 0x000010f0;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 0x000010f1;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 0x000010f2;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 0x000010f3;
        public static final int Widget_MaterialComponents_Button_TextButton_Icon = 0x000010f4;
        public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 0x000010f5;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton = 0x000010f6;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 0x000010f7;
        public static final int Widget_MaterialComponents_CardView = 0x000010f8;
        public static final int Widget_MaterialComponents_CheckedTextView = 0x000010f9;
        public static final int Widget_MaterialComponents_Chip_Action = 0x000010fa;
        public static final int Widget_MaterialComponents_Chip_Choice = 0x000010fb;
        public static final int Widget_MaterialComponents_Chip_Entry = 0x000010fc;
        public static final int Widget_MaterialComponents_Chip_Filter = 0x000010fd;
        public static final int Widget_MaterialComponents_ChipGroup = 0x000010fe;
        public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 0x000010ff;
        public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 0x00001100;
        public static final int Widget_MaterialComponents_CompoundButton_Switch = 0x00001101;
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 0x00001102;
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 0x00001103;
        public static final int Widget_MaterialComponents_FloatingActionButton = 0x00001104;
        public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 0x00001105;
        public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 0x00001106;
        public static final int Widget_MaterialComponents_MaterialCalendar = 0x00001107;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day = 0x00001108;
        /**
         * MaterialCalendar_DayTextView is 0x110c (4364) but is listed before Day_Invalid 0x1109,
         * Day_Selected 0x110a and Day_Today 0x110b.
         */
        public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 0x0000110c;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 0x00001109;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x0000110a;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 0x0000110b;
        public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 0x0000110d;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 0x0000110e;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 0x0000110f;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 0x00001110;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 0x00001111;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 0x00001112;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 0x00001113;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 0x00001114;
        public static final int Widget_MaterialComponents_MaterialCalendar_Item = 0x00001115;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year = 0x00001116;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 0x00001117;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 0x00001118;
        public static final int Widget_MaterialComponents_NavigationView = 0x00001119;
        public static final int Widget_MaterialComponents_PopupMenu = 0x0000111a;
        public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 0x0000111b;
        public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x0000111c;
        public static final int Widget_MaterialComponents_PopupMenu_Overflow = 0x0000111d;
        public static final int Widget_MaterialComponents_ShapeableImageView = 0x0000111e;
        public static final int Widget_MaterialComponents_Slider = 0x0000111f;
        public static final int Widget_MaterialComponents_Snackbar = 0x00001120;
        public static final int Widget_MaterialComponents_Snackbar_FullWidth = 0x00001121;
        public static final int Widget_MaterialComponents_Snackbar_TextView = 0x00001122;
        public static final int Widget_MaterialComponents_TabLayout = 0x00001123;
        public static final int Widget_MaterialComponents_TabLayout_Colored = 0x00001124;
        public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 0x00001125;
        /**
         * The last style value is 0x1126, that is 4390, still below styleable's lowest value 4425,
         * so no style constant equals any styleable constant.
         */
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 0x00001126;
    }

    /**
     * Static nested holder for 185 layout constants numbered 3136–3320 (3320 − 3136 + 1 = 185),
     * declared in the same order as their values, one step per line.
     */
    public static final class layout {
        /**
         * The abc_ entries take 3136–3163 and the activity_ entries 3164–3175.
         */
        public static final int abc_action_bar_title_item = 3136;
        public static final int abc_action_bar_up_container = 3137;
        public static final int abc_action_menu_item_layout = 3138;
        public static final int abc_action_menu_layout = 3139;
        public static final int abc_action_mode_bar = 3140;
        public static final int abc_action_mode_close_item_material = 3141;
        public static final int abc_activity_chooser_view = 3142;
        public static final int abc_activity_chooser_view_list_item = 3143;
        public static final int abc_alert_dialog_button_bar_material = 3144;
        public static final int abc_alert_dialog_material = 3145;
        public static final int abc_alert_dialog_title_material = 3146;
        public static final int abc_cascading_menu_item_layout = 3147;
        public static final int abc_dialog_title_material = 3148;
        public static final int abc_expanded_menu_layout = 3149;
        public static final int abc_list_menu_item_checkbox = 3150;
        public static final int abc_list_menu_item_icon = 3151;
        public static final int abc_list_menu_item_layout = 3152;
        public static final int abc_list_menu_item_radio = 3153;
        public static final int abc_popup_menu_header_item_layout = 3154;
        public static final int abc_popup_menu_item_layout = 3155;
        public static final int abc_screen_content_include = 3156;
        public static final int abc_screen_simple = 3157;
        public static final int abc_screen_simple_overlay_action_mode = 3158;
        public static final int abc_screen_toolbar = 3159;
        public static final int abc_search_dropdown_item_icons_2line = 3160;
        public static final int abc_search_view = 3161;
        public static final int abc_select_dialog_material = 3162;
        public static final int abc_tooltip = 3163;
        public static final int activity_base = 3164;
        public static final int activity_mobb_scan_mrz = 3165;
        public static final int activity_mobbscan = 3166;
        public static final int activity_mobbscan_camera = 3167;
        public static final int activity_mobbscan_face = 3168;
        public static final int activity_mobbscan_face_default = 3169;
        public static final int activity_mobbscan_face_video_default = 3170;
        public static final int activity_mobbscan_face_video_landscape = 3171;
        public static final int activity_mobbscan_kinegram = 3172;
        public static final int activity_mobbscan_laser_mark = 3173;
        public static final int activity_unattended = 3174;
        public static final int activity_web_view = 3175;
        public static final int alert_nps = 3176;
        public static final int custom_dialog = 3177;
        /**
         * The design_ entries run 3178–3192.
         */
        public static final int design_bottom_navigation_item = 3178;
        public static final int design_bottom_sheet_dialog = 3179;
        public static final int design_layout_snackbar = 3180;
        public static final int design_layout_snackbar_include = 3181;
        public static final int design_layout_tab_icon = 3182;
        public static final int design_layout_tab_text = 3183;
        public static final int design_menu_item_action_area = 3184;
        public static final int design_navigation_item = 3185;
        public static final int design_navigation_item_header = 3186;
        public static final int design_navigation_item_separator = 3187;
        public static final int design_navigation_item_subheader = 3188;
        public static final int design_navigation_menu = 3189;
        public static final int design_navigation_menu_item = 3190;
        public static final int design_text_input_end_icon = 3191;
        public static final int design_text_input_start_icon = 3192;
        public static final int document_detection = 3193;
        public static final int feedback_layout = 3194;
        /**
         * The fragment_ entries take 3195–3209 and the inputs_ entries 3210–3216.
         */
        public static final int fragment_address_fields = 3195;
        public static final int fragment_address_list = 3196;
        public static final int fragment_camera = 3197;
        public static final int fragment_contact = 3198;
        public static final int fragment_document = 3199;
        public static final int fragment_facial = 3200;
        public static final int fragment_list_verification = 3201;
        public static final int fragment_login = 3202;
        public static final int fragment_personal = 3203;
        public static final int fragment_register = 3204;
        public static final int fragment_sim = 3205;
        public static final int fragment_sim_menu = 3206;
        public static final int fragment_summary = 3207;
        public static final int fragment_web_view = 3208;
        public static final int fragment_welcome = 3209;
        public static final int inputs_address = 3210;
        public static final int inputs_document = 3211;
        public static final int inputs_passport = 3212;
        public static final int inputs_personal_data = 3213;
        public static final int inputs_personal_summary = 3214;
        public static final int inputs_sim = 3215;
        public static final int inputs_sim_new = 3216;
        /**
         * The item_ entries span 3217–3229.
         */
        public static final int item_barcode_scanner = 3217;
        public static final int item_error_register = 3218;
        public static final int item_help = 3219;
        public static final int item_list = 3220;
        public static final int item_list_verification = 3221;
        public static final int item_pending_register = 3222;
        public static final int item_progress = 3223;
        public static final int item_rejected_register = 3224;
        public static final int item_spinner = 3225;
        public static final int item_spinner_cap = 3226;
        public static final int item_street = 3227;
        public static final int item_sub_header = 3228;
        public static final int item_success_register = 3229;
        /**
         * The mdtp_ entries take 3230–3244, with mrz_document_detection at 3245 after them.
         */
        public static final int mdtp_date_picker_dialog = 3230;
        public static final int mdtp_date_picker_dialog_v2 = 3231;
        public static final int mdtp_date_picker_header_view = 3232;
        public static final int mdtp_date_picker_header_view_v2 = 3233;
        public static final int mdtp_date_picker_selected_date = 3234;
        public static final int mdtp_date_picker_selected_date_v2 = 3235;
        public static final int mdtp_date_picker_view_animator = 3236;
        public static final int mdtp_date_time_picker_dialog = 3237;
        public static final int mdtp_done_button = 3238;
        public static final int mdtp_time_header_label = 3239;
        public static final int mdtp_time_picker_dialog = 3240;
        public static final int mdtp_time_picker_dialog_v2 = 3241;
        public static final int mdtp_time_title_view = 3242;
        public static final int mdtp_time_title_view_v2 = 3243;
        public static final int mdtp_year_label_text_view = 3244;
        public static final int mrz_document_detection = 3245;
        /**
         * The mtrl_ entries run 3246–3273.
         */
        public static final int mtrl_alert_dialog = 3246;
        public static final int mtrl_alert_dialog_actions = 3247;
        public static final int mtrl_alert_dialog_title = 3248;
        public static final int mtrl_alert_select_dialog_item = 3249;
        public static final int mtrl_alert_select_dialog_multichoice = 3250;
        public static final int mtrl_alert_select_dialog_singlechoice = 3251;
        public static final int mtrl_calendar_day = 3252;
        public static final int mtrl_calendar_day_of_week = 3253;
        public static final int mtrl_calendar_days_of_week = 3254;
        public static final int mtrl_calendar_horizontal = 3255;
        public static final int mtrl_calendar_month = 3256;
        public static final int mtrl_calendar_month_labeled = 3257;
        public static final int mtrl_calendar_month_navigation = 3258;
        public static final int mtrl_calendar_months = 3259;
        public static final int mtrl_calendar_vertical = 3260;
        public static final int mtrl_calendar_year = 3261;
        public static final int mtrl_layout_snackbar = 3262;
        public static final int mtrl_layout_snackbar_include = 3263;
        public static final int mtrl_picker_actions = 3264;
        public static final int mtrl_picker_dialog = 3265;
        public static final int mtrl_picker_fullscreen = 3266;
        public static final int mtrl_picker_header_dialog = 3267;
        public static final int mtrl_picker_header_fullscreen = 3268;
        public static final int mtrl_picker_header_selection_text = 3269;
        public static final int mtrl_picker_header_title_text = 3270;
        public static final int mtrl_picker_header_toggle = 3271;
        public static final int mtrl_picker_text_input_date = 3272;
        public static final int mtrl_picker_text_input_date_range = 3273;
        /**
         * The notification_ entries span 3274–3288 and the places_ entries 3289–3296.
         */
        public static final int notification_action = 3274;
        public static final int notification_action_tombstone = 3275;
        public static final int notification_media_action = 3276;
        public static final int notification_media_cancel_action = 3277;
        public static final int notification_template_big_media = 3278;
        public static final int notification_template_big_media_custom = 3279;
        public static final int notification_template_big_media_narrow = 3280;
        public static final int notification_template_big_media_narrow_custom = 3281;
        public static final int notification_template_custom_big = 3282;
        public static final int notification_template_icon_group = 3283;
        public static final int notification_template_lines_media = 3284;
        public static final int notification_template_media = 3285;
        public static final int notification_template_media_custom = 3286;
        public static final int notification_template_part_chronometer = 3287;
        public static final int notification_template_part_time = 3288;
        public static final int places_autocomplete_activity = 3289;
        public static final int places_autocomplete_fragment = 3290;
        public static final int places_autocomplete_impl_error = 3291;
        public static final int places_autocomplete_impl_fragment_fullscreen = 3292;
        public static final int places_autocomplete_impl_fragment_overlay = 3293;
        public static final int places_autocomplete_impl_powered_by_google = 3294;
        public static final int places_autocomplete_impl_search_bar = 3295;
        public static final int places_autocomplete_prediction = 3296;
        public static final int progress_bar = 3297;
        public static final int register_details_dialog = 3298;
        public static final int select_dialog_item_material = 3299;
        public static final int select_dialog_multichoice_material = 3300;
        public static final int select_dialog_singlechoice_material = 3301;
        public static final int support_simple_spinner_dropdown_item = 3302;
        public static final int surface_view = 3303;
        /**
         * The test_ entries take 3304–3312 and the text_view_ entries 3313–3317.
         */
        public static final int test_action_chip = 3304;
        public static final int test_chip_zero_corner_radius = 3305;
        public static final int test_design_checkbox = 3306;
        public static final int test_design_radiobutton = 3307;
        public static final int test_reflow_chipgroup = 3308;
        public static final int test_toolbar = 3309;
        public static final int test_toolbar_custom_background = 3310;
        public static final int test_toolbar_elevation = 3311;
        public static final int test_toolbar_surface = 3312;
        public static final int text_view_with_line_height_from_appearance = 3313;
        public static final int text_view_with_line_height_from_layout = 3314;
        public static final int text_view_with_line_height_from_style = 3315;
        public static final int text_view_with_theme_line_height = 3316;
        public static final int text_view_without_line_height = 3317;
        public static final int texture_view = 3318;
        /**
         * The two zxing layouts, 3319 and 3320, are the highest layout values.
         */
        public static final int zxing_barcode_scanner = 3319;
        public static final int zxing_capture = 3320;
    }

    /**
     * Static nested holder for twenty-two integer-resource constants numbered 3114–3135. They end
     * one below layout's first value 3136.
     */
    public static final class integer {
        /**
         * This field is listed first but holds 3122, mid-range; the lines below skip from 3121 to
         * 3123 around it, so the block reads as if one value were out of place.
         */
        public static final int google_play_services_version = 3122;
        /**
         * From here values climb one per line from 3114 to design_tab_indicator_anim_duration_ms
         * at 3121, then resume at 3123.
         */
        public static final int abc_config_activityDefaultDur = 3114;
        public static final int abc_config_activityShortDur = 3115;
        public static final int app_bar_elevation_anim_duration = 3116;
        public static final int bottom_sheet_slide_duration = 3117;
        public static final int cancel_button_image_alpha = 3118;
        public static final int config_tooltipAnimTime = 3119;
        public static final int design_snackbar_text_max_lines = 3120;
        public static final int design_tab_indicator_anim_duration_ms = 3121;
        public static final int hide_password_duration = 3123;
        public static final int mtrl_badge_max_character_count = 3124;
        public static final int mtrl_btn_anim_delay_ms = 3125;
        public static final int mtrl_btn_anim_duration_ms = 3126;
        public static final int mtrl_calendar_header_orientation = 3127;
        public static final int mtrl_calendar_selection_text_lines = 3128;
        public static final int mtrl_calendar_year_selector_span = 3129;
        public static final int mtrl_card_anim_delay_ms = 3130;
        public static final int mtrl_card_anim_duration_ms = 3131;
        public static final int mtrl_chip_anim_duration = 3132;
        public static final int mtrl_tab_indicator_anim_duration_ms = 3133;
        public static final int show_password_duration = 3134;
        public static final int status_bar_notification_info_maxnum = 3135;
    }

    /**
     * Static nested holder for id constants numbered 2395–2640 in source order, one step per line.
     * The upper-case names ALT through TOP_START take 2395–2408, ahead of the lower-case ones.
     */
    public static final class id {
        public static final int ALT = 2395;
        public static final int BOTTOM_END = 2396;
        public static final int BOTTOM_START = 2397;
        public static final int CTRL = 2398;
        public static final int FUNCTION = 2399;
        public static final int META = 2400;
        public static final int NO_DEBUG = 2401;
        public static final int SHIFT = 2402;
        public static final int SHOW_ALL = 2403;
        public static final int SHOW_PATH = 2404;
        public static final int SHOW_PROGRESS = 2405;
        public static final int SYM = 2406;
        public static final int TOP_END = 2407;
        public static final int TOP_START = 2408;
        public static final int accelerate = 2409;
        public static final int accelerateDecelerate = 2410;
        public static final int accessibility_action_clickable_span = 2411;
        /**
         * The numeric suffix does not give the value's offset, because the entries are ordered as
         * text: _0 is 2412, _1 2413, _10 2414 through _19 2423, and _2 is 2424. Code that builds
         * an index from the suffix and adds it to 2412 would get the wrong constant for every
         * suffix from 2 up.
         */
        public static final int accessibility_custom_action_0 = 2412;
        public static final int accessibility_custom_action_1 = 2413;
        public static final int accessibility_custom_action_10 = 2414;
        public static final int accessibility_custom_action_11 = 2415;
        public static final int accessibility_custom_action_12 = 2416;
        public static final int accessibility_custom_action_13 = 2417;
        public static final int accessibility_custom_action_14 = 2418;
        public static final int accessibility_custom_action_15 = 2419;
        public static final int accessibility_custom_action_16 = 2420;
        public static final int accessibility_custom_action_17 = 2421;
        public static final int accessibility_custom_action_18 = 2422;
        public static final int accessibility_custom_action_19 = 2423;
        /**
         * accessibility_custom_action_2 is 2424 while _20 to _29 fill 2425–2434, the text-order
         * effect described above.
         */
        public static final int accessibility_custom_action_2 = 2424;
        public static final int accessibility_custom_action_20 = 2425;
        public static final int accessibility_custom_action_21 = 2426;
        public static final int accessibility_custom_action_22 = 2427;
        public static final int accessibility_custom_action_23 = 2428;
        public static final int accessibility_custom_action_24 = 2429;
        public static final int accessibility_custom_action_25 = 2430;
        public static final int accessibility_custom_action_26 = 2431;
        public static final int accessibility_custom_action_27 = 2432;
        public static final int accessibility_custom_action_28 = 2433;
        public static final int accessibility_custom_action_29 = 2434;
        public static final int accessibility_custom_action_3 = 2435;
        /**
         * accessibility_custom_action_3 is 2435, followed by _30 and _31 at 2436 and 2437, and _4
         * through _9 at 2438–2443.
         */
        public static final int accessibility_custom_action_30 = 2436;
        public static final int accessibility_custom_action_31 = 2437;
        public static final int accessibility_custom_action_4 = 2438;
        public static final int accessibility_custom_action_5 = 2439;
        public static final int accessibility_custom_action_6 = 2440;
        public static final int accessibility_custom_action_7 = 2441;
        public static final int accessibility_custom_action_8 = 2442;
        public static final int accessibility_custom_action_9 = 2443;
        /**
         * From action0 at 2444 the action-related ids run to actions at 2466.
         */
        public static final int action0 = 2444;
        public static final int actionDown = 2445;
        public static final int actionDownUp = 2446;
        public static final int actionText = 2447;
        public static final int actionUp = 2448;
        public static final int action_bar = 2449;
        public static final int action_bar_activity_content = 2450;
        public static final int action_bar_container = 2451;
        public static final int action_bar_root = 2452;
        public static final int action_bar_spinner = 2453;
        public static final int action_bar_subtitle = 2454;
        public static final int action_bar_title = 2455;
        public static final int action_container = 2456;
        public static final int action_context_bar = 2457;
        public static final int action_divider = 2458;
        public static final int action_image = 2459;
        public static final int action_menu_divider = 2460;
        public static final int action_menu_presenter = 2461;
        public static final int action_mode_bar = 2462;
        public static final int action_mode_bar_stub = 2463;
        public static final int action_mode_close_button = 2464;
        public static final int action_text = 2465;
        public static final int actions = 2466;
        public static final int activity_base = 2467;
        public static final int activity_chooser_view_content = 2468;
        public static final int add = 2469;
        public static final int addressLabel = 2470;
        public static final int addressSearch = 2471;
        public static final int addressSearchTil = 2472;
        public static final int adjust_height = 2473;
        public static final int adjust_width = 2474;
        public static final int alertTitle = 2475;
        public static final int aligned = 2476;
        public static final int all = 2477;
        public static final int allStates = 2478;
        public static final int always = 2479;
        public static final int animateToEnd = 2480;
        public static final int animateToStart = 2481;
        public static final int antiClockwise = 2482;
        public static final int anticipate = 2483;
        public static final int anticipateOvershoot = 2484;
        public static final int any = 2485;
        public static final int appVersion = 2486;
        public static final int asConfigured = 2487;
        public static final int async = 2488;
        public static final int auto = 2489;
        public static final int autoComplete = 2490;
        public static final int autoCompleteToEnd = 2491;
        public static final int autoCompleteToStart = 2492;
        public static final int autocomplete_fragment = 2493;
        public static final int back = 2494;
        public static final int backButtonIcon = 2495;
        public static final int barcode_scanner = 2496;
        public static final int barrier = 2497;
        public static final int baseline = 2498;
        public static final int beginOnFirstDraw = 2499;
        public static final int beginning = 2500;
        public static final int bestChoice = 2501;
        public static final int blocking = 2502;
        public static final int bottom = 2503;
        public static final int bounce = 2504;
        public static final int bounceBoth = 2505;
        public static final int bounceEnd = 2506;
        public static final int bounceStart = 2507;
        /**
         * The btn-prefixed ids span 2508–2531 in source order.
         */
        public static final int btnBackSide = 2508;
        public static final int btnBirthDate = 2509;
        public static final int btnChangeDocument = 2510;
        public static final int btnChangePersonalData = 2511;
        public static final int btnChangeSimData = 2512;
        public static final int btnClose = 2513;
        public static final int btnContinue = 2514;
        public static final int btnFacialScan = 2515;
        public static final int btnFrontSide = 2516;
        public static final int btnHelp = 2517;
        public static final int btnLetsGo = 2518;
        public static final int btnList = 2519;
        public static final int btnLogin = 2520;
        public static final int btnMrzDocument = 2521;
        public static final int btnNewSim = 2522;
        public static final int btnNoMrzDocument = 2523;
        public static final int btnPassport = 2524;
        public static final int btnRegister = 2525;
        public static final int btnRegisterAnother = 2526;
        public static final int btnScan = 2527;
        public static final int btnSend = 2528;
        public static final int btnSendMail = 2529;
        public static final int btnSendMailDialog = 2530;
        public static final int btnTakePicture = 2531;
        public static final int buttonPanel = 2532;
        public static final int cache_measures = 2533;
        public static final int callMeasure = 2534;
        public static final int cameraViewContainer = 2535;
        public static final int camera_view = 2536;
        public static final int cancelDialog = 2537;
        public static final int cancel_action = 2538;
        public static final int cancel_button = 2539;
        public static final int carryVelocity = 2540;
        public static final int center = 2541;
        public static final int centerCrop = 2542;
        public static final int center_horizontal = 2543;
        public static final int center_vertical = 2544;
        public static final int chain = 2545;
        public static final int chain2 = 2546;
        public static final int chains = 2547;
        /**
         * The check-prefixed ids take 2548–2556, with the plain checkbox at 2557.
         */
        public static final int checkAlternativeMobile = 2548;
        public static final int checkBirthDate = 2549;
        public static final int checkEmail = 2550;
        public static final int checkExpiredDate = 2551;
        public static final int checkIDIssuing = 2552;
        public static final int checkIDNumber = 2553;
        public static final int checkName = 2554;
        public static final int checkNotShow = 2555;
        public static final int checkSurname = 2556;
        public static final int checkbox = 2557;
        public static final int checked = 2558;
        public static final int chip = 2559;
        /**
         * chip1, chip2 and chip3 are 2560–2562 and follow chip at 2559, so here the suffix does
         * match the offset from chip.
         */
        public static final int chip1 = 2560;
        public static final int chip2 = 2561;
        public static final int chip3 = 2562;
        public static final int chip_group = 2563;
        public static final int chronometer = 2564;
        public static final int clear_text = 2565;
        public static final int clip_horizontal = 2566;
        public static final int clip_vertical = 2567;
        public static final int clockwise = 2568;
        public static final int closeButton = 2569;
        public static final int closest = 2570;
        public static final int collapseActionView = 2571;
        public static final int confirm_button = 2572;
        public static final int constraint = 2573;
        public static final int container = 2574;
        public static final int content = 2575;
        public static final int contentPanel = 2576;
        public static final int continuousVelocity = 2577;
        public static final int coordinator = 2578;
        public static final int cos = 2579;
        public static final int countDown = 2580;
        public static final int currentState = 2581;
        public static final int custom = 2582;
        public static final int customPanel = 2583;
        public static final int cut = 2584;
        public static final int dark = 2585;
        public static final int date_picker_actions = 2586;
        public static final int decelerate = 2587;
        public static final int decelerateAndComplete = 2588;
        public static final int decor_content_parent = 2589;
        public static final int default_activity_button = 2590;
        public static final int deltaRelative = 2591;
        public static final int dependency_ordering = 2592;
        public static final int design_bottom_sheet = 2593;
        public static final int design_menu_item_action_area = 2594;
        public static final int design_menu_item_action_area_stub = 2595;
        public static final int design_menu_item_text = 2596;
        public static final int design_navigation_view = 2597;
        public static final int detector_view = 2598;
        public static final int dialog_button = 2599;
        public static final int dimensions = 2600;
        public static final int direct = 2601;
        public static final int disableHome = 2602;
        public static final int disableIntraAutoTransition = 2603;
        public static final int disablePostScroll = 2604;
        public static final int disableScroll = 2605;
        public static final int documentBack = 2606;
        public static final int documentBackSideLayout = 2607;
        public static final int documentFront = 2608;
        public static final int document_type = 2609;
        public static final int dragAnticlockwise = 2610;
        public static final int dragClockwise = 2611;
        public static final int dragDown = 2612;
        public static final int dragEnd = 2613;
        public static final int dragLeft = 2614;
        public static final int dragRight = 2615;
        public static final int dragStart = 2616;
        public static final int dragUp = 2617;
        public static final int dropdown_menu = 2618;
        public static final int easeIn = 2619;
        public static final int easeInOut = 2620;
        public static final int easeOut = 2621;
        public static final int east = 2622;
        /**
         * The edit-prefixed ids start at 2623 and the last one shown, editSurname, is 2640, the
         * highest id value.
         */
        public static final int editAlternativeMobile = 2623;
        public static final int editCity = 2624;
        public static final int editCityTil = 2625;
        public static final int editCountry = 2626;
        public static final int editEmail = 2627;
        public static final int editHouseNumber = 2628;
        public static final int editHouseNumberSearch = 2629;
        public static final int editHouseNumberSearchTil = 2630;
        public static final int editHouseNumberTil = 2631;
        public static final int editIDIssuing = 2632;
        public static final int editIDNumber = 2633;
        public static final int editName = 2634;
        public static final int editPassword = 2635;
        public static final int editPostCode = 2636;
        public static final int editPostCodeTil = 2637;
        public static final int editStreetName = 2638;
        public static final int editStreetNameTil = 2639;
        public static final int editSurname = 2640;

    }

    /**
     * Static nested holder for attribute constants numbered 46–250 in source order, one step per
     * line; the lowest value in this class is far below every other nested class.
     */
    public static final class attr {
        /**
         * SharedValue (46) and SharedValueId (47) come first because their capital S sorts before
         * the lower-case names. ViewTransition_SharedValue in styleable is a different constant,
         * 6132.
         */
        public static final int SharedValue = 46;
        public static final int SharedValueId = 47;
        public static final int actionBarDivider = 48;
        public static final int actionBarItemBackground = 49;
        public static final int actionBarPopupTheme = 50;
        public static final int actionBarSize = 51;
        public static final int actionBarSplitStyle = 52;
        public static final int actionBarStyle = 53;
        public static final int actionBarTabBarStyle = 54;
        public static final int actionBarTabStyle = 55;
        public static final int actionBarTabTextStyle = 56;
        public static final int actionBarTheme = 57;
        public static final int actionBarWidgetTheme = 58;
        public static final int actionButtonStyle = 59;
        public static final int actionDropDownStyle = 60;
        public static final int actionLayout = 61;
        public static final int actionMenuTextAppearance = 62;
        public static final int actionMenuTextColor = 63;
        public static final int actionModeBackground = 64;
        public static final int actionModeCloseButtonStyle = 65;
        public static final int actionModeCloseDrawable = 66;
        public static final int actionModeCopyDrawable = 67;
        public static final int actionModeCutDrawable = 68;
        public static final int actionModeFindDrawable = 69;
        public static final int actionModePasteDrawable = 70;
        public static final int actionModePopupWindowStyle = 71;
        public static final int actionModeSelectAllDrawable = 72;
        public static final int actionModeShareDrawable = 73;
        public static final int actionModeSplitBackground = 74;
        public static final int actionModeStyle = 75;
        public static final int actionModeWebSearchDrawable = 76;
        public static final int actionOverflowButtonStyle = 77;
        public static final int actionOverflowMenuStyle = 78;
        public static final int actionProviderClass = 79;
        public static final int actionTextColorAlpha = 80;
        public static final int actionViewClass = 81;
        public static final int activityChooserViewStyle = 82;
        /**
         * The six ael_ attributes take 83–88, matching the order of the expandableLayout styleable
         * entries at 6146–6151.
         */
        public static final int ael_defaultChildIndex = 83;
        public static final int ael_defaultPosition = 84;
        public static final int ael_duration = 85;
        public static final int ael_expanded = 86;
        public static final int ael_interpolator = 87;
        public static final int ael_orientation = 88;
        public static final int alertDialogButtonGroupStyle = 89;
        public static final int alertDialogCenterButtons = 90;
        public static final int alertDialogStyle = 91;
        public static final int alertDialogTheme = 92;
        public static final int allowStacking = 93;
        public static final int alpha = 94;
        public static final int alphabeticModifiers = 95;
        public static final int altSrc = 96;
        public static final int ambientEnabled = 97;
        public static final int animateCircleAngleTo = 98;
        public static final int animateRelativeTo = 99;
        public static final int animationMode = 100;
        public static final int appBarLayoutStyle = 101;
        public static final int applyMotionScene = 102;
        public static final int arcMode = 103;
        public static final int arrowHeadLength = 104;
        public static final int arrowShaftLength = 105;
        public static final int attributeName = 106;
        public static final int autoCompleteMode = 107;
        public static final int autoCompleteTextViewStyle = 108;
        public static final int autoFocus = 109;
        public static final int autoSizeMaxTextSize = 110;
        public static final int autoSizeMinTextSize = 111;
        public static final int autoSizePresetSizes = 112;
        public static final int autoSizeStepGranularity = 113;
        public static final int autoSizeTextType = 114;
        public static final int autoTransition = 115;
        public static final int background = 116;
        public static final int backgroundColor = 117;
        public static final int backgroundInsetBottom = 118;
        public static final int backgroundInsetEnd = 119;
        public static final int backgroundInsetStart = 120;
        public static final int backgroundInsetTop = 121;
        public static final int backgroundOverlayColorAlpha = 122;
        public static final int backgroundSplit = 123;
        public static final int backgroundStacked = 124;
        public static final int backgroundTint = 125;
        public static final int backgroundTintMode = 126;
        public static final int badgeGravity = 127;
        public static final int badgeStyle = 128;
        public static final int badgeTextColor = 129;
        public static final int barLength = 130;
        public static final int barrierAllowsGoneWidgets = 131;
        public static final int barrierDirection = 132;
        public static final int barrierMargin = 133;
        /**
         * The eleven behavior_ attributes span 134–144.
         */
        public static final int behavior_autoHide = 134;
        public static final int behavior_autoShrink = 135;
        public static final int behavior_draggable = 136;
        public static final int behavior_expandedOffset = 137;
        public static final int behavior_fitToContents = 138;
        public static final int behavior_halfExpandedRatio = 139;
        public static final int behavior_hideable = 140;
        public static final int behavior_overlapTop = 141;
        public static final int behavior_peekHeight = 142;
        public static final int behavior_saveFlags = 143;
        public static final int behavior_skipCollapsed = 144;
        public static final int blendSrc = 145;
        public static final int borderRound = 146;
        public static final int borderRoundPercent = 147;
        public static final int borderWidth = 148;
        public static final int borderlessButtonStyle = 149;
        public static final int bottomAppBarStyle = 150;
        public static final int bottomNavigationStyle = 151;
        public static final int bottomSheetDialogTheme = 152;
        public static final int bottomSheetStyle = 153;
        public static final int boxBackgroundColor = 154;
        public static final int boxBackgroundMode = 155;
        public static final int boxCollapsedPaddingTop = 156;
        public static final int boxCornerRadiusBottomEnd = 157;
        public static final int boxCornerRadiusBottomStart = 158;
        public static final int boxCornerRadiusTopEnd = 159;
        public static final int boxCornerRadiusTopStart = 160;
        public static final int boxStrokeColor = 161;
        public static final int boxStrokeErrorColor = 162;
        public static final int boxStrokeWidth = 163;
        public static final int boxStrokeWidthFocused = 164;
        public static final int brightness = 165;
        public static final int buttonBarButtonStyle = 166;
        public static final int buttonBarNegativeButtonStyle = 167;
        public static final int buttonBarNeutralButtonStyle = 168;
        public static final int buttonBarPositiveButtonStyle = 169;
        public static final int buttonBarStyle = 170;
        public static final int buttonCompat = 171;
        public static final int buttonGravity = 172;
        public static final int buttonIconDimen = 173;
        public static final int buttonPanelSideLayout = 174;
        public static final int buttonSize = 175;
        public static final int buttonStyle = 176;
        public static final int buttonStyleSmall = 177;
        public static final int buttonTint = 178;
        public static final int buttonTintMode = 179;
        /**
         * The camera-prefixed attributes span 180–188, with camera_id at 188.
         */
        public static final int cameraAspectRatio = 180;
        public static final int cameraBearing = 181;
        public static final int cameraMaxZoomPreference = 182;
        public static final int cameraMinZoomPreference = 183;
        public static final int cameraTargetLat = 184;
        public static final int cameraTargetLng = 185;
        public static final int cameraTilt = 186;
        public static final int cameraZoom = 187;
        public static final int camera_id = 188;
        public static final int cardBackgroundColor = 189;
        public static final int cardCornerRadius = 190;
        public static final int cardElevation = 191;
        public static final int cardForegroundColor = 192;
        public static final int cardMaxElevation = 193;
        public static final int cardPreventCornerOverlap = 194;
        public static final int cardUseCompatPadding = 195;
        public static final int cardViewStyle = 196;
        /**
         * The ten carousel_ attributes take 197–206, the same order as the Carousel styleable
         * entries at 4727–4736.
         */
        public static final int carousel_backwardTransition = 197;
        public static final int carousel_emptyViewsBehavior = 198;
        public static final int carousel_firstView = 199;
        public static final int carousel_forwardTransition = 200;
        public static final int carousel_infinite = 201;
        public static final int carousel_nextState = 202;
        public static final int carousel_previousState = 203;
        public static final int carousel_touchUpMode = 204;
        public static final int carousel_touchUp_dampeningFactor = 205;
        public static final int carousel_touchUp_velocityThreshold = 206;
        public static final int chainUseRtl = 207;
        public static final int checkboxStyle = 208;
        public static final int checkedButton = 209;
        public static final int checkedChip = 210;
        public static final int checkedIcon = 211;
        public static final int checkedIconEnabled = 212;
        public static final int checkedIconTint = 213;
        public static final int checkedIconVisible = 214;
        public static final int checkedTextViewStyle = 215;
        /**
         * The chip-prefixed attributes span 216–235.
         */
        public static final int chipBackgroundColor = 216;
        public static final int chipCornerRadius = 217;
        public static final int chipEndPadding = 218;
        public static final int chipGroupStyle = 219;
        public static final int chipIcon = 220;
        public static final int chipIconEnabled = 221;
        public static final int chipIconSize = 222;
        public static final int chipIconTint = 223;
        public static final int chipIconVisible = 224;
        public static final int chipMinHeight = 225;
        public static final int chipMinTouchTargetSize = 226;
        public static final int chipSpacing = 227;
        public static final int chipSpacingHorizontal = 228;
        public static final int chipSpacingVertical = 229;
        public static final int chipStandaloneStyle = 230;
        public static final int chipStartPadding = 231;
        public static final int chipStrokeColor = 232;
        public static final int chipStrokeWidth = 233;
        public static final int chipStyle = 234;
        public static final int chipSurfaceColor = 235;
        public static final int circleCrop = 236;
        public static final int circleRadius = 237;
        public static final int circularflow_angles = 238;
        public static final int circularflow_defaultAngle = 239;
        public static final int circularflow_defaultRadius = 240;
        public static final int circularflow_radiusInDP = 241;
        public static final int circularflow_viewCenter = 242;
        public static final int clearsTag = 243;
        public static final int clickAction = 244;
        /**
         * The six closeIcon attributes close the shown range at 245–250.
         */
        public static final int closeIcon = 245;
        public static final int closeIconEnabled = 246;
        public static final int closeIconEndPadding = 247;
        public static final int closeIconSize = 248;
        public static final int closeIconStartPadding = 249;
        public static final int closeIconTint = 250;
    }

    /**
     * Static nested holder for four boolean-resource constants, 1039–1042, in source order.
     */
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 1039;
        public static final int abc_allow_stacked_button_bar = 1040;
        public static final int abc_config_actionMenuItemAllCaps = 1041;
        public static final int mtrl_btn_textappearance_all_caps = 1042;
    }

    /**
     * Static nested holder for color constants from 1462 to 1694 in source order, one step per
     * line. The quantum_ entries take 1462–1659.
     */
    public static final class color {
        public static final int quantum_googyellowA200 = 1462;
        public static final int quantum_googyellowA400 = 1463;
        public static final int quantum_googyellowA700 = 1464;
        /**
         * Within each quantum shade the suffixes sort as text, so the numbers do not rise with the
         * shade: quantum_grey is 1465, grey100 1466, grey200 1467, grey300 1468, grey400 1469,
         * then grey50 at 1470 before grey500 at 1471.
         */
        public static final int quantum_grey = 1465;
        public static final int quantum_grey100 = 1466;
        public static final int quantum_grey200 = 1467;
        public static final int quantum_grey300 = 1468;
        public static final int quantum_grey400 = 1469;
        public static final int quantum_grey50 = 1470;
        public static final int quantum_grey500 = 1471;
        public static final int quantum_grey600 = 1472;
        public static final int quantum_grey700 = 1473;
        public static final int quantum_grey800 = 1474;
        public static final int quantum_grey900 = 1475;
        public static final int quantum_greyblack1000 = 1476;
        public static final int quantum_greywhite1000 = 1477;
        /**
         * The same text ordering repeats for every shade, for example quantum_indigo50 at 1483
         * sits between indigo400 (1482) and indigo500 (1484), with the A-suffixed entries after
         * 900.
         */
        public static final int quantum_indigo = 1478;
        public static final int quantum_indigo100 = 1479;
        public static final int quantum_indigo200 = 1480;
        public static final int quantum_indigo300 = 1481;
        public static final int quantum_indigo400 = 1482;
        public static final int quantum_indigo50 = 1483;
        public static final int quantum_indigo500 = 1484;
        public static final int quantum_indigo600 = 1485;
        public static final int quantum_indigo700 = 1486;
        public static final int quantum_indigo800 = 1487;
        public static final int quantum_indigo900 = 1488;
        public static final int quantum_indigoA100 = 1489;
        public static final int quantum_indigoA200 = 1490;
        public static final int quantum_indigoA400 = 1491;
        public static final int quantum_indigoA700 = 1492;
        public static final int quantum_lightblue = 1493;
        public static final int quantum_lightblue100 = 1494;
        public static final int quantum_lightblue200 = 1495;
        public static final int quantum_lightblue300 = 1496;
        public static final int quantum_lightblue400 = 1497;
        public static final int quantum_lightblue50 = 1498;
        public static final int quantum_lightblue500 = 1499;
        public static final int quantum_lightblue600 = 1500;
        public static final int quantum_lightblue700 = 1501;
        public static final int quantum_lightblue800 = 1502;
        public static final int quantum_lightblue900 = 1503;
        public static final int quantum_lightblueA100 = 1504;
        public static final int quantum_lightblueA200 = 1505;
        public static final int quantum_lightblueA400 = 1506;
        public static final int quantum_lightblueA700 = 1507;
        public static final int quantum_lightgreen = 1508;
        public static final int quantum_lightgreen100 = 1509;
        public static final int quantum_lightgreen200 = 1510;
        public static final int quantum_lightgreen300 = 1511;
        public static final int quantum_lightgreen400 = 1512;
        public static final int quantum_lightgreen50 = 1513;
        public static final int quantum_lightgreen500 = 1514;
        public static final int quantum_lightgreen600 = 1515;
        public static final int quantum_lightgreen700 = 1516;
        public static final int quantum_lightgreen800 = 1517;
        public static final int quantum_lightgreen900 = 1518;
        public static final int quantum_lightgreenA100 = 1519;
        public static final int quantum_lightgreenA200 = 1520;
        public static final int quantum_lightgreenA400 = 1521;
        public static final int quantum_lightgreenA700 = 1522;
        public static final int quantum_lime = 1523;
        public static final int quantum_lime100 = 1524;
        public static final int quantum_lime200 = 1525;
        public static final int quantum_lime300 = 1526;
        public static final int quantum_lime400 = 1527;
        public static final int quantum_lime50 = 1528;
        public static final int quantum_lime500 = 1529;
        public static final int quantum_lime600 = 1530;
        public static final int quantum_lime700 = 1531;
        public static final int quantum_lime800 = 1532;
        public static final int quantum_lime900 = 1533;
        public static final int quantum_limeA100 = 1534;
        public static final int quantum_limeA200 = 1535;
        public static final int quantum_limeA400 = 1536;
        public static final int quantum_limeA700 = 1537;
        public static final int quantum_orange = 1538;
        public static final int quantum_orange100 = 1539;
        public static final int quantum_orange200 = 1540;
        public static final int quantum_orange300 = 1541;
        public static final int quantum_orange400 = 1542;
        public static final int quantum_orange50 = 1543;
        public static final int quantum_orange500 = 1544;
        public static final int quantum_orange600 = 1545;
        public static final int quantum_orange700 = 1546;
        public static final int quantum_orange800 = 1547;
        public static final int quantum_orange900 = 1548;
        public static final int quantum_orangeA100 = 1549;
        public static final int quantum_orangeA200 = 1550;
        public static final int quantum_orangeA400 = 1551;
        public static final int quantum_orangeA700 = 1552;
        public static final int quantum_pink = 1553;
        public static final int quantum_pink100 = 1554;
        public static final int quantum_pink200 = 1555;
        public static final int quantum_pink300 = 1556;
        public static final int quantum_pink400 = 1557;
        public static final int quantum_pink50 = 1558;
        public static final int quantum_pink500 = 1559;
        public static final int quantum_pink600 = 1560;
        public static final int quantum_pink700 = 1561;
        public static final int quantum_pink800 = 1562;
        public static final int quantum_pink900 = 1563;
        public static final int quantum_pinkA100 = 1564;
        public static final int quantum_pinkA200 = 1565;
        public static final int quantum_pinkA400 = 1566;
        public static final int quantum_pinkA700 = 1567;
        public static final int quantum_purple = 1568;
        public static final int quantum_purple100 = 1569;
        public static final int quantum_purple200 = 1570;
        public static final int quantum_purple300 = 1571;
        public static final int quantum_purple400 = 1572;
        public static final int quantum_purple50 = 1573;
        public static final int quantum_purple500 = 1574;
        public static final int quantum_purple600 = 1575;
        public static final int quantum_purple700 = 1576;
        public static final int quantum_purple800 = 1577;
        public static final int quantum_purple900 = 1578;
        public static final int quantum_purpleA100 = 1579;
        public static final int quantum_purpleA200 = 1580;
        public static final int quantum_purpleA400 = 1581;
        public static final int quantum_purpleA700 = 1582;
        public static final int quantum_teal = 1583;
        public static final int quantum_teal100 = 1584;
        public static final int quantum_teal200 = 1585;
        public static final int quantum_teal300 = 1586;
        public static final int quantum_teal400 = 1587;
        public static final int quantum_teal50 = 1588;
        public static final int quantum_teal500 = 1589;
        public static final int quantum_teal600 = 1590;
        public static final int quantum_teal700 = 1591;
        public static final int quantum_teal800 = 1592;
        public static final int quantum_teal900 = 1593;
        public static final int quantum_tealA100 = 1594;
        public static final int quantum_tealA200 = 1595;
        public static final int quantum_tealA400 = 1596;
        public static final int quantum_tealA700 = 1597;
        /**
         * The vanilla shades have no bare entry: quantum_vanillablue100 at 1598 is the first of
         * its set and vanillablue50 is 1602.
         */
        public static final int quantum_vanillablue100 = 1598;
        public static final int quantum_vanillablue200 = 1599;
        public static final int quantum_vanillablue300 = 1600;
        public static final int quantum_vanillablue400 = 1601;
        public static final int quantum_vanillablue50 = 1602;
        public static final int quantum_vanillablue500 = 1603;
        public static final int quantum_vanillablue600 = 1604;
        public static final int quantum_vanillablue700 = 1605;
        public static final int quantum_vanillablue800 = 1606;
        public static final int quantum_vanillablue900 = 1607;
        public static final int quantum_vanillablueA100 = 1608;
        public static final int quantum_vanillablueA200 = 1609;
        public static final int quantum_vanillablueA400 = 1610;
        public static final int quantum_vanillablueA700 = 1611;
        public static final int quantum_vanillagreen100 = 1612;
        public static final int quantum_vanillagreen200 = 1613;
        public static final int quantum_vanillagreen300 = 1614;
        public static final int quantum_vanillagreen400 = 1615;
        public static final int quantum_vanillagreen50 = 1616;
        public static final int quantum_vanillagreen500 = 1617;
        public static final int quantum_vanillagreen600 = 1618;
        public static final int quantum_vanillagreen700 = 1619;
        public static final int quantum_vanillagreen800 = 1620;
        public static final int quantum_vanillagreen900 = 1621;
        public static final int quantum_vanillagreenA100 = 1622;
        public static final int quantum_vanillagreenA200 = 1623;
        public static final int quantum_vanillagreenA400 = 1624;
        public static final int quantum_vanillagreenA700 = 1625;
        public static final int quantum_vanillared100 = 1626;
        public static final int quantum_vanillared200 = 1627;
        public static final int quantum_vanillared300 = 1628;
        public static final int quantum_vanillared400 = 1629;
        public static final int quantum_vanillared50 = 1630;
        public static final int quantum_vanillared500 = 1631;
        public static final int quantum_vanillared600 = 1632;
        public static final int quantum_vanillared700 = 1633;
        public static final int quantum_vanillared800 = 1634;
        public static final int quantum_vanillared900 = 1635;
        public static final int quantum_vanillaredA100 = 1636;
        public static final int quantum_vanillaredA200 = 1637;
        public static final int quantum_vanillaredA400 = 1638;
        public static final int quantum_vanillaredA700 = 1639;
        /**
         * The five white entries use 1640–1644 and the yellow set follows at 1645–1659.
         */
        public static final int quantum_white_100 = 1640;
        public static final int quantum_white_divider = 1641;
        public static final int quantum_white_hint_text = 1642;
        public static final int quantum_white_secondary_text = 1643;
        public static final int quantum_white_text = 1644;
        public static final int quantum_yellow = 1645;
        public static final int quantum_yellow100 = 1646;
        public static final int quantum_yellow200 = 1647;
        public static final int quantum_yellow300 = 1648;
        public static final int quantum_yellow400 = 1649;
        public static final int quantum_yellow50 = 1650;
        public static final int quantum_yellow500 = 1651;
        public static final int quantum_yellow600 = 1652;
        public static final int quantum_yellow700 = 1653;
        public static final int quantum_yellow800 = 1654;
        public static final int quantum_yellow900 = 1655;
        public static final int quantum_yellowA100 = 1656;
        public static final int quantum_yellowA200 = 1657;
        public static final int quantum_yellowA400 = 1658;
        public static final int quantum_yellowA700 = 1659;
        /**
         * The entries after the quantum_ set start at 1660 with
         * radiobutton_themeable_attribute_color.
         */
        public static final int radiobutton_themeable_attribute_color = 1660;
        public static final int rectangle_default_color = 1661;
        public static final int rectangle_detect_color = 1662;
        public static final int ripple_material_dark = 1663;
        public static final int ripple_material_light = 1664;
        public static final int secondary_text_default_material_dark = 1665;
        public static final int secondary_text_default_material_light = 1666;
        public static final int secondary_text_disabled_material_dark = 1667;
        public static final int secondary_text_disabled_material_light = 1668;
        public static final int switch_thumb_disabled_material_dark = 1669;
        public static final int switch_thumb_disabled_material_light = 1670;
        public static final int switch_thumb_material_dark = 1671;
        public static final int switch_thumb_material_light = 1672;
        public static final int switch_thumb_normal_material_dark = 1673;
        public static final int switch_thumb_normal_material_light = 1674;
        public static final int test_mtrl_calendar_day = 1675;
        public static final int test_mtrl_calendar_day_selected = 1676;
        public static final int text_color = 1677;
        public static final int tooltip_background_dark = 1678;
        public static final int tooltip_background_light = 1679;
        /**
         * The five unattended_ colors take 1680–1684.
         */
        public static final int unattended_action_title_color = 1680;
        public static final int unattended_configure_background_color = 1681;
        public static final int unattended_configure_title_color = 1682;
        public static final int unattended_countdown_color = 1683;
        public static final int unattended_spinner_color = 1684;
        /**
         * The ten zxing colors end the class at 1685–1694, the highest color value.
         */
        public static final int zxing_custom_possible_result_points = 1685;
        public static final int zxing_custom_result_view = 1686;
        public static final int zxing_custom_viewfinder_laser = 1687;
        public static final int zxing_custom_viewfinder_mask = 1688;
        public static final int zxing_possible_result_points = 1689;
        public static final int zxing_result_view = 1690;
        public static final int zxing_status_text = 1691;
        public static final int zxing_transparent = 1692;
        public static final int zxing_viewfinder_laser = 1693;
        public static final int zxing_viewfinder_mask = 1694;
    }
}
