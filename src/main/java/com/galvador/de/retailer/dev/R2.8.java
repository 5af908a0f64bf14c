package com.galvador.de.retailer.dev;

/**
 * Resource identifier constants, grouped into nested classes by resource type.
 */
public final class R2 {
    /**
     * Attribute identifiers. Every field in this file is a static final int set from a literal, so
     * it is a compile-time constant. javac copies the number into each class that refers to it and
     * does not read this field at run time. A changed value therefore has no effect on callers
     * that are already compiled until they are rebuilt too. The same rule lets these fields serve
     * as annotation arguments and as switch case labels, which a non-constant field could not.
     */
    public static final class attr {
        /**
         * Values run without gaps from 46 here to 250 on the last entry, so this group holds 250 -
         * 46 + 1 = 205 identifiers. Names are in character-code order, and each name takes the
         * number one above the name before it. Inserting a name in the middle shifts every later
         * value by one, and every user of those later names must then be recompiled. This entry
         * comes first because uppercase letters sort before lowercase ones: 'S' is 83 and 'a' is
         * 97.
         */
        public static final int SharedValue = 46;
        /**
         * The order compares strings character by character, and a name sorts right after any
         * shorter name that is its prefix. So "SharedValueId" directly follows "SharedValue" and
         * takes 47.
         */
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
         * The "ael_" entries sit between "activityChooserViewStyle" and
         * "alertDialogButtonGroupStyle" because their second character 'e' (101) falls between 'c'
         * (99) and 'l' (108).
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
        public static final int cameraAspectRatio = 180;
        public static final int cameraBearing = 181;
        public static final int cameraMaxZoomPreference = 182;
        public static final int cameraMinZoomPreference = 183;
        public static final int cameraTargetLat = 184;
        public static final int cameraTargetLng = 185;
        public static final int cameraTilt = 186;
        public static final int cameraZoom = 187;
        /**
         * "camera_id" follows "cameraZoom" (187) and takes 188 because '_' is 95 and 'Z' is 90. An
         * underscore continuation of a prefix therefore sorts after every uppercase continuation
         * of that prefix.
         */
        public static final int camera_id = 188;
        public static final int cardBackgroundColor = 189;
        public static final int cardCornerRadius = 190;
        public static final int cardElevation = 191;
        public static final int cardForegroundColor = 192;
        public static final int cardMaxElevation = 193;
        public static final int cardPreventCornerOverlap = 194;
        public static final int cardUseCompatPadding = 195;
        public static final int cardViewStyle = 196;
        public static final int carousel_backwardTransition = 197;
        public static final int carousel_emptyViewsBehavior = 198;
        public static final int carousel_firstView = 199;
        public static final int carousel_forwardTransition = 200;
        public static final int carousel_infinite = 201;
        public static final int carousel_nextState = 202;
        public static final int carousel_previousState = 203;
        /**
         * "carousel_touchUpMode" at 204 comes before "carousel_touchUp_dampeningFactor" at 205 for
         * the same reason: 'M' (77) is lower than '_' (95).
         */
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
        public static final int closeIcon = 245;
        public static final int closeIconEnabled = 246;
        public static final int closeIconEndPadding = 247;
        public static final int closeIconSize = 248;
        public static final int closeIconStartPadding = 249;
        public static final int closeIconTint = 250;
    }

    /**
     * Boolean identifiers, four entries numbered 1039 to 1042 with no gaps. This range overlaps
     * neither the attribute range (46 to 250) nor the color range (1462 to 1694), so every
     * identifier in this file is distinct. Constants from different groups can share one switch
     * without a duplicate case label.
     */
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 1039;
        public static final int abc_allow_stacked_button_bar = 1040;
        public static final int abc_config_actionMenuItemAllCaps = 1041;
        /**
         * This entry is last in the group only because 'm' sorts after 'a', and it takes the next
         * number, 1042.
         */
        public static final int mtrl_btn_textappearance_all_caps = 1042;
    }

    /**
     * Color identifiers, numbered 1462 to 1694 without gaps, so this group holds 1694 - 1462 + 1 =
     * 233 entries. As in the other groups, each value is one more than the value of the name
     * before it in character order. A new color inserted in alphabetical position would renumber
     * everything after it.
     */
    public static final class color {
        /**
         * The group opens with a "quantum_googyellow" name ahead of "quantum_grey" because 'o'
         * (111) sorts before 'r' (114) at the first point where they differ.
         */
        public static final int quantum_googyellowA200 = 1462;
        public static final int quantum_googyellowA400 = 1463;
        public static final int quantum_googyellowA700 = 1464;
        public static final int quantum_grey = 1465;
        public static final int quantum_grey100 = 1466;
        public static final int quantum_grey200 = 1467;
        public static final int quantum_grey300 = 1468;
        public static final int quantum_grey400 = 1469;
        /**
         * Numeric suffixes are compared as text, not as numbers. "quantum_grey50" (1470) sorts
         * after "quantum_grey400" (1469) because '5' follows '4'. It comes before
         * "quantum_grey500" because the shorter string is a prefix of the longer one. The same
         * pattern repeats for every hue below: the 50 shade sits between 400 and 500, not first.
         */
        public static final int quantum_grey50 = 1470;
        public static final int quantum_grey500 = 1471;
        public static final int quantum_grey600 = 1472;
        public static final int quantum_grey700 = 1473;
        public static final int quantum_grey800 = 1474;
        public static final int quantum_grey900 = 1475;
        /**
         * "quantum_greyblack1000" and "quantum_greywhite1000" follow "quantum_grey900" because
         * lowercase letters sort after digits.
         */
        public static final int quantum_greyblack1000 = 1476;
        public static final int quantum_greywhite1000 = 1477;
        /**
         * A bare hue name such as "quantum_indigo" always opens its run, since it is a prefix of
         * every suffixed variant. Here it takes 1478, right after the last grey entry at 1477.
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
        /**
         * Suffixes that start with 'A' come after all digit suffixes of the same hue, because 'A'
         * (65) is above '9' (57). So "quantum_indigoA100" takes 1489, directly after
         * "quantum_indigo900" at 1488.
         */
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
         * The "vanilla" hues have no bare entry, so each of their runs starts at the 100 shade.
         * "quantum_vanillablue100" takes 1598, one above "quantum_tealA700" at 1597.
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
         * "quantum_white_100" comes before the other "quantum_white_" names because digits sort
         * before lowercase letters. It takes 1640, one above "quantum_vanillaredA700" at 1639.
         */
        public static final int quantum_white_100 = 1640;
        public static final int quantum_white_divider = 1641;
        public static final int quantum_white_hint_text = 1642;
        public static final int quantum_white_secondary_text = 1643;
        public static final int quantum_white_text = 1644;
        /**
         * The last hue run spans 1645 to 1659: a bare name, eleven numbered shades and four 'A'
         * shades, 15 entries in all.
         */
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
         * Numbering continues at 1660 with the next name in sorted order. Name prefixes do not
         * affect the numbers; only a name's position in the sorted list does.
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
        public static final int unattended_action_title_color = 1680;
        public static final int unattended_configure_background_color = 1681;
        public static final int unattended_configure_title_color = 1682;
        public static final int unattended_countdown_color = 1683;
        public static final int unattended_spinner_color = 1684;
        /**
         * The "zxing_custom_" names come before the plain "zxing_" names only because 'c' sorts
         * before 'p', 'r', 's', 't' and 'v'. The last value, 1694, closes the color range, and an
         * identifier added to any group has to stay clear of the three ranges used here to keep
         * all values distinct.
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
