package com.galvador.de.retailer.dev;

/**
 * Holder for int constants only; it is final and has no instance members. Every field is a static
 * final int set by a literal, so it is a compile-time constant. javac copies the number into each
 * class that uses it. If a value here changes, every user has to be recompiled, or it keeps the
 * old number. Being constants also lets them serve as annotation arguments and switch case labels.
 */
public final class R2 {

    /**
     * Names sharing a prefix take one unbroken run of numbers, and runs never overlap, so every
     * value in this class is distinct. Keep it that way. Two names with the same value in one
     * switch are a duplicate case label and will not compile, and any lookup by value would match
     * two entries.
     */
    public static final class styleable {
        /**
         * The same attribute under different prefixes has unrelated numbers: rippleColor is 5333
         * here, 5621 under MaterialButton and 5652 under MaterialCardView. The wrong prefix still
         * gives a valid int, so the compiler cannot catch the mix-up.
         */
        public static final int FloatingActionButton_rippleColor = 5333;
        public static final int FloatingActionButton_shapeAppearance = 5334;
        public static final int FloatingActionButton_shapeAppearanceOverlay = 5335;
        public static final int FloatingActionButton_showMotionSpec = 5336;
        public static final int FloatingActionButton_useCompatPadding = 5337;
        public static final int FlowLayout_itemSpacing = 5339;
        public static final int FlowLayout_lineSpacing = 5340;
        /**
         * The android_ entries do not follow their listed order: font 5347, fontWeight 5348,
         * fontStyle 5349, ttcIndex 5350, fontVariationSettings 5351. The unprefixed entries follow
         * at 5352-5356. Anything that depends on order must read the values, not the order of
         * declaration.
         */
        public static final int FontFamilyFont_android_font = 5347;
        public static final int FontFamilyFont_android_fontStyle = 5349;
        public static final int FontFamilyFont_android_fontVariationSettings = 5351;
        public static final int FontFamilyFont_android_fontWeight = 5348;
        public static final int FontFamilyFont_android_ttcIndex = 5350;
        public static final int FontFamilyFont_font = 5352;
        public static final int FontFamilyFont_fontStyle = 5353;
        public static final int FontFamilyFont_fontVariationSettings = 5354;
        public static final int FontFamilyFont_fontWeight = 5355;
        public static final int FontFamilyFont_ttcIndex = 5356;
        /**
         * FontFamily is declared after FontFamilyFont but holds the lower run, 5341-5346, which
         * ends right before FontFamilyFont's 5347. Declarations are sorted by name, not by number.
         */
        public static final int FontFamily_fontProviderAuthority = 5341;
        public static final int FontFamily_fontProviderCerts = 5342;
        public static final int FontFamily_fontProviderFetchStrategy = 5343;
        public static final int FontFamily_fontProviderFetchTimeout = 5344;
        public static final int FontFamily_fontProviderPackage = 5345;
        public static final int FontFamily_fontProviderQuery = 5346;
        public static final int ForegroundLinearLayout_android_foreground = 5357;
        public static final int ForegroundLinearLayout_android_foregroundGravity = 5358;
        public static final int ForegroundLinearLayout_foregroundInsidePadding = 5359;
        /**
         * GradientColorItem (5372-5373) is listed first but follows GradientColor's run
         * (5360-5371). Within GradientColor the numbers do not follow name order: startColor 5360,
         * endColor 5361, type 5362.
         */
        public static final int GradientColorItem_android_color = 5372;
        public static final int GradientColorItem_android_offset = 5373;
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
         * The three Insets entries are numbered in name order, 5388-5390, directly before
         * KeyAttribute starts at 5391.
         */
        public static final int Insets_paddingBottomSystemWindowInsets = 5388;
        public static final int Insets_paddingLeftSystemWindowInsets = 5389;
        public static final int Insets_paddingRightSystemWindowInsets = 5390;
        /**
         * KeyAttribute, KeyCycle and KeyTimeCycle share android_ attribute names, but each has its
         * own numbers; alpha, for example, is 5391, 5410 and 5443. In all three, android_alpha is
         * the lowest android_ value and android_elevation the highest, whatever the listed order.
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
        public static final int KeyCycle_waveOffset = 5426;
        public static final int KeyCycle_wavePeriod = 5427;
        public static final int KeyCycle_wavePhase = 5428;
        public static final int KeyCycle_waveShape = 5429;
        public static final int KeyCycle_waveVariesBy = 5430;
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
        public static final int KeyTimeCycle_waveDecay = 5459;
        public static final int KeyTimeCycle_waveOffset = 5460;
        public static final int KeyTimeCycle_wavePeriod = 5461;
        public static final int KeyTimeCycle_wavePhase = 5462;
        public static final int KeyTimeCycle_waveShape = 5463;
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
         * LinearLayoutCompat_Layout (5562-5565) is declared before LinearLayoutCompat (5553-5561)
         * but numbered after it. Within it, layout_gravity 5562 and layout_width 5563 come before
         * layout_height 5564.
         */
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 5562;
        public static final int LinearLayoutCompat_Layout_android_layout_height = 5564;
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 5565;
        public static final int LinearLayoutCompat_Layout_android_layout_width = 5563;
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
         * The Layout run covers 5477-5552. android_orientation (5477) is the lowest even though it
         * is listed after the size and margin entries, and android_layout_width (5478) comes
         * before android_layout_height (5479).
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
        public static final int Layout_barrierAllowsGoneWidgets = 5486;
        public static final int Layout_barrierDirection = 5487;
        public static final int Layout_barrierMargin = 5488;
        public static final int Layout_chainUseRtl = 5489;
        public static final int Layout_constraint_referenced_ids = 5490;
        public static final int Layout_constraint_referenced_tags = 5491;
        public static final int Layout_guidelineUseRtl = 5492;
        /**
         * These two sit inside the Layout block in the text, but their values (5566-5567) come
         * after LinearLayoutCompat_Layout (5562-5565) and just before LoadingImageView (5568).
         * Where a line sits in the file says nothing about which numbers are its neighbours.
         */
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 5566;
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 5567;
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
        public static final int Layout_maxHeight = 5549;
        public static final int Layout_maxWidth = 5550;
        public static final int Layout_minHeight = 5551;
        public static final int Layout_minWidth = 5552;
        public static final int LoadingImageView_circleCrop = 5568;
        public static final int LoadingImageView_imageAspectRatio = 5569;
        public static final int LoadingImageView_imageAspectRatioAdjust = 5570;
        /**
         * The MapAttrs run is unbroken, 5571-5594, with 24 values in name order. A new MapAttrs
         * name would need a number outside the neighbouring runs to keep every value distinct.
         */
        public static final int MapAttrs_ambientEnabled = 5571;
        public static final int MapAttrs_cameraBearing = 5572;
        public static final int MapAttrs_cameraMaxZoomPreference = 5573;
        public static final int MapAttrs_cameraMinZoomPreference = 5574;
        public static final int MapAttrs_cameraTargetLat = 5575;
        public static final int MapAttrs_cameraTargetLng = 5576;
        public static final int MapAttrs_cameraTilt = 5577;
        public static final int MapAttrs_cameraZoom = 5578;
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
         * MaterialAlertDialogTheme (5599-5603) is listed before MaterialAlertDialog but numbered
         * after it (5595-5598).
         */
        public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 5599;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 5600;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 5601;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 5602;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 5603;
        public static final int MaterialAlertDialog_backgroundInsetBottom = 5595;
        public static final int MaterialAlertDialog_backgroundInsetEnd = 5596;
        public static final int MaterialAlertDialog_backgroundInsetStart = 5597;
        public static final int MaterialAlertDialog_backgroundInsetTop = 5598;
        public static final int MaterialAutoCompleteTextView_android_inputType = 5604;
        /**
         * MaterialButtonToggleGroup (5626-5628) is listed before MaterialButton but follows its
         * run (5605-5625). MaterialButton's android_ entries come first, starting with
         * android_background at 5605.
         */
        public static final int MaterialButtonToggleGroup_checkedButton = 5626;
        public static final int MaterialButtonToggleGroup_selectionRequired = 5627;
        public static final int MaterialButtonToggleGroup_singleSelection = 5628;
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
         * MaterialCalendarItem (5638-5647) is listed before MaterialCalendar but numbered after
         * its run (5629-5637).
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
        public static final int MaterialCalendar_android_windowFullscreen = 5629;
        public static final int MaterialCalendar_dayInvalidStyle = 5630;
        public static final int MaterialCalendar_daySelectedStyle = 5631;
        public static final int MaterialCalendar_dayStyle = 5632;
        public static final int MaterialCalendar_dayTodayStyle = 5633;
        public static final int MaterialCalendar_rangeFillColor = 5634;
        public static final int MaterialCalendar_yearSelectedStyle = 5635;
        public static final int MaterialCalendar_yearStyle = 5636;
        public static final int MaterialCalendar_yearTodayStyle = 5637;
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
        public static final int MaterialCheckBox_buttonTint = 5658;
        public static final int MaterialCheckBox_useMaterialThemeColors = 5659;
        public static final int MaterialRadioButton_buttonTint = 5660;
        public static final int MaterialRadioButton_useMaterialThemeColors = 5661;
        public static final int MaterialShape_shapeAppearance = 5662;
        public static final int MaterialShape_shapeAppearanceOverlay = 5663;
        /**
         * android_lineHeight (5664) and lineHeight (5665) are separate entries with separate
         * numbers and cannot stand in for each other.
         */
        public static final int MaterialTextAppearance_android_lineHeight = 5664;
        public static final int MaterialTextAppearance_lineHeight = 5665;
    }
}
