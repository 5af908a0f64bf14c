package com.galvador.de.retailer.dev;

/**
 * Every field in this class is static final with a literal value, so each one is a compile-time
 * constant. The Java compiler copies the number into every class that reads it. A class compiled
 * against an older value keeps that old number until it is recompiled too. Being constants, these
 * can also serve as switch case labels and annotation arguments, which a computed or non-final
 * field could not.
 */
public final class R2 {

	/**
	 * The values here run from 4425 to 4735 with no gaps and no repeats: 4735 − 4425 + 1 = 311
	 * numbers, one per field. If two names shared a number, a switch listing both as case labels
	 * would fail to compile with a duplicate label. Within each group, the android_ names take the
	 * lowest numbers, in an order that is not alphabetical, and the remaining names follow in
	 * alphabetical order.
	 */
	public static final class styleable {
		
		/**
		 * Numbers within a group are consecutive. ActionBar spans 4425 to 4453, which is 29 names
		 * with one number each, and the next group starts right after at 4454.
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
		 * A group with a single entry still takes one number. This one (4454) and
		 * ActionMenuItemView_android_minWidth (4455) sit between ActionBar and ActionMode without
		 * leaving a gap.
		 */
		public static final int ActionBarLayout_android_layout_gravity = 4454;

		public static final int ActionMenuItemView_android_minWidth = 4455;

		public static final int ActionMode_background = 4456;
		public static final int ActionMode_backgroundSplit = 4457;
		public static final int ActionMode_closeItemLayout = 4458;
		public static final int ActionMode_height = 4459;
		public static final int ActionMode_subtitleTextStyle = 4460;
		public static final int ActionMode_titleTextStyle = 4461;

		public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 4462;
		public static final int ActivityChooserView_initialActivityCount = 4463;

		public static final int AlertDialog_android_layout = 4464;
		public static final int AlertDialog_buttonIconDimen = 4465;
		public static final int AlertDialog_buttonPanelSideLayout = 4466;
		public static final int AlertDialog_listItemLayout = 4467;
		public static final int AlertDialog_listLayout = 4468;
		public static final int AlertDialog_multiChoiceItemLayout = 4469;
		public static final int AlertDialog_showTitle = 4470;
		public static final int AlertDialog_singleChoiceItemLayout = 4471;

		/**
		 * The listing order here does not match the numbers. By value the order is dither 4472,
		 * visible 4473, variablePadding 4474 and constantSize 4475, followed by enterFadeDuration
		 * 4476 and exitFadeDuration 4477. Read each value from its own line, never from a
		 * neighbour's position. Re-sorting the lines is harmless, but renumbering them to match
		 * name order would change what each name means.
		 */
		public static final int AnimatedStateListDrawableCompat_android_constantSize = 4475;
		public static final int AnimatedStateListDrawableCompat_android_dither = 4472;
		public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 4476;
		public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 4477;
		public static final int AnimatedStateListDrawableCompat_android_variablePadding = 4474;
		public static final int AnimatedStateListDrawableCompat_android_visible = 4473;

		/**
		 * Same pattern: id is 4478 and drawable is 4479, the reverse of the listing order.
		 */
		public static final int AnimatedStateListDrawableItem_android_drawable = 4479;
		public static final int AnimatedStateListDrawableItem_android_id = 4478;

		/**
		 * By value the order is drawable 4480, toId 4481, fromId 4482 and reversible 4483, so
		 * fromId and toId are listed the other way round.
		 */
		public static final int AnimatedStateListDrawableTransition_android_drawable = 4480;
		public static final int AnimatedStateListDrawableTransition_android_fromId = 4482;
		public static final int AnimatedStateListDrawableTransition_android_reversible = 4483;
		public static final int AnimatedStateListDrawableTransition_android_toId = 4481;

		/**
		 * The three android_ names take 4484 to 4486 ahead of the rest. keyboardNavigationCluster
		 * comes last of them even though it sorts before touchscreenBlocksFocus. The plain names
		 * then follow alphabetically from elevation at 4487.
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
		 * AppBarLayoutStates is its own group, numbered straight on from AppBarLayout, which ends
		 * at 4491.
		 */
		public static final int AppBarLayoutStates_state_collapsed = 4492;
		public static final int AppBarLayoutStates_state_collapsible = 4493;
		public static final int AppBarLayoutStates_state_liftable = 4494;
		public static final int AppBarLayoutStates_state_lifted = 4495;

		/**
		 * AppBarLayout_Layout is a separate group from AppBarLayout despite the shared prefix. Its
		 * two entries continue at 4496, right after AppBarLayoutStates ends at 4495.
		 */
		public static final int AppBarLayout_Layout_layout_scrollFlags = 4496;
		public static final int AppBarLayout_Layout_layout_scrollInterpolator = 4497;

		public static final int AppCompatImageView_android_src = 4498;
		public static final int AppCompatImageView_srcCompat = 4499;
		public static final int AppCompatImageView_tint = 4500;
		public static final int AppCompatImageView_tintMode = 4501;

		public static final int AppCompatSeekBar_android_thumb = 4502;
		public static final int AppCompatSeekBar_tickMark = 4503;
		public static final int AppCompatSeekBar_tickMarkTint = 4504;
		public static final int AppCompatSeekBar_tickMarkTintMode = 4505;

		/**
		 * All seven names here carry the android_ prefix, so none of them follow name order. By
		 * value they run textAppearance 4506, then drawableTop 4507, Bottom 4508, Left 4509, Right
		 * 4510, Start 4511 and End 4512.
		 */
		public static final int AppCompatTextHelper_android_drawableBottom = 4508;
		public static final int AppCompatTextHelper_android_drawableEnd = 4512;
		public static final int AppCompatTextHelper_android_drawableLeft = 4509;
		public static final int AppCompatTextHelper_android_drawableRight = 4510;
		public static final int AppCompatTextHelper_android_drawableStart = 4511;
		public static final int AppCompatTextHelper_android_drawableTop = 4507;
		public static final int AppCompatTextHelper_android_textAppearance = 4506;

		/**
		 * The single android_ name takes 4513, and the alphabetical run starts at
		 * autoSizeMaxTextSize 4514 and ends at textLocale 4533.
		 */
		public static final int AppCompatTextView_android_textAppearance = 4513;
		public static final int AppCompatTextView_autoSizeMaxTextSize = 4514;
		public static final int AppCompatTextView_autoSizeMinTextSize = 4515;
		public static final int AppCompatTextView_autoSizePresetSizes = 4516;
		public static final int AppCompatTextView_autoSizeStepGranularity = 4517;
		public static final int AppCompatTextView_autoSizeTextType = 4518;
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
		 * This is the largest group, spanning 4534 to 4658 (125 values). Its two android_ names
		 * come first, with windowIsFloating at 4534 before windowAnimationStyle at 4535. The
		 * alphabetical run then starts with actionBarDivider at 4536.
		 */
		public static final int AppCompatTheme_android_windowAnimationStyle = 4535;
		public static final int AppCompatTheme_android_windowIsFloating = 4534;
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
		 * Badge starts at 4659, the number right after AppCompatTheme_windowNoTitle at 4658. Its
		 * seven names, 4659 to 4665, are all in alphabetical order because none carries the
		 * android_ prefix.
		 */
		public static final int Badge_backgroundColor = 4659;
		public static final int Badge_badgeGravity = 4660;
		public static final int Badge_badgeTextColor = 4661;
		public static final int Badge_horizontalOffset = 4662;
		public static final int Badge_maxCharacterCount = 4663;
		public static final int Badge_number = 4664;
		public static final int Badge_verticalOffset = 4665;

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
		 * The android_ name takes the first number, 4689, so backgroundTint follows at 4690 rather
		 * than leading the group alphabetically.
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

		public static final int ButtonBarLayout_allowStacking = 4702;

		/**
		 * This two-entry group, 4703 and 4704, needs no separate reordering; camera_id sorts
		 * before show_fps and takes the lower number.
		 */
		public static final int CameraBridgeViewBase_camera_id = 4703;
		public static final int CameraBridgeViewBase_show_fps = 4704;

		/**
		 * The android_ name again leads with 4705, and the other eight follow alphabetically up to
		 * useHighResPicture at 4713.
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
		 * Both android_ names come first, with minWidth at 4714 before minHeight at 4715.
		 * cardBackgroundColor then opens the alphabetical run at 4716.
		 */
		public static final int CardView_android_minWidth = 4714;
		public static final int CardView_android_minHeight = 4715;
		public static final int CardView_cardBackgroundColor = 4716;
		public static final int CardView_cardCornerRadius = 4717;
		public static final int CardView_cardElevation = 4718;
		public static final int CardView_cardMaxElevation = 4719;
		public static final int CardView_cardPreventCornerOverlap = 4720;
		public static final int CardView_cardUseCompatPadding = 4721;
		public static final int CardView_contentPadding = 4722;
		public static final int CardView_contentPaddingBottom = 4723;
		public static final int CardView_contentPaddingLeft = 4724;
		public static final int CardView_contentPaddingRight = 4725;
		public static final int CardView_contentPaddingTop = 4726;

		/**
		 * Alphabetical order here puts carousel_touchUpMode at 4734 before
		 * carousel_touchUp_dampeningFactor at 4735. Renaming either one could change where it
		 * sorts without changing its number.
		 */
		public static final int Carousel_carousel_backwardTransition = 4727;
		public static final int Carousel_carousel_emptyViewsBehavior = 4728;
		public static final int Carousel_carousel_firstView = 4729;
		public static final int Carousel_carousel_forwardTransition = 4730;
		public static final int Carousel_carousel_infinite = 4731;
		public static final int Carousel_carousel_nextState = 4732;
		public static final int Carousel_carousel_previousState = 4733;
		public static final int Carousel_carousel_touchUpMode = 4734;
		/**
		 * This is the highest value in the class, 4735, so the next unused number is 4736.
		 */
		public static final int Carousel_carousel_touchUp_dampeningFactor = 4735;

	};
}
