package com.galvador.de.retailer.dev;

/**
 * Holds only nested groups of int constants, with no state or behaviour of its own. Every field is
 * a compile-time constant, so javac copies its value into each class that reads it. Changing a
 * value here reaches a caller only when that caller is recompiled too.
 */
public final class R2 {
    /**
     * Every field in this group holds a different value, from 0x00001002 up to 0x00001126. Because
     * they are constant ints, they can serve as switch case labels and annotation arguments.
     * Giving two fields the same value would be a compile error in any switch that uses both as
     * cases. Outside a switch, plain equality could no longer tell them apart.
     */
    public static final class style {
        /**
         * This is the lowest value in the group. No field here uses 0x00001001, so code that walks
         * the values should start at the smallest constant actually declared, not at a round base.
         */
        public static final int Theme_AppCompat = 0x00001002;
        public static final int Theme_AppCompat_CompactMenu = 0x00001003;
        public static final int Theme_AppCompat_DayNight = 0x00001004;
        public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x00001005;
        public static final int Theme_AppCompat_DayNight_Dialog = 0x00001006;
        /**
         * Fields are declared in name order, but their values follow a different order.
         * DialogWhenLarge (0x1009) is listed before Dialog_Alert (0x1007) and Dialog_MinWidth
         * (0x1008). In ASCII, 'W' (0x57) sorts before '_' (0x5F), but the numbering gives the
         * Dialog_ children their values first. Anything that needs ascending values must sort on
         * the value, not on declaration order.
         */
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x00001009;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x00001007;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x00001008;
        public static final int Theme_AppCompat_DayNight_NoActionBar = 0x0000100a;
        public static final int Theme_AppCompat_Dialog = 0x0000100b;
        /**
         * This follows the same pattern. DialogWhenLarge is 0x100e, which comes after Dialog_Alert
         * (0x100c) and Dialog_MinWidth (0x100d), even though it is declared before them.
         */
        public static final int Theme_AppCompat_DialogWhenLarge = 0x0000100e;
        public static final int Theme_AppCompat_Dialog_Alert = 0x0000100c;
        public static final int Theme_AppCompat_Dialog_MinWidth = 0x0000100d;
        public static final int Theme_AppCompat_Empty = 0x0000100f;
        public static final int Theme_AppCompat_Light = 0x00001010;
        public static final int Theme_AppCompat_Light_DarkActionBar = 0x00001011;
        public static final int Theme_AppCompat_Light_Dialog = 0x00001012;
        /**
         * Light_DialogWhenLarge is 0x1015, after its three Light_Dialog variants at 0x1012 to
         * 0x1014.
         */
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
         * DayNight_DialogWhenLarge is 0x102f. The eight DayNight_Dialog fields, from 0x1027 to
         * 0x102e, take the values before it, so the one listed first here carries the highest
         * value in that run.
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
         * DialogWhenLarge is 0x103a, above the Dialog group that runs from 0x1032 to 0x1039.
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
         * Light_DialogWhenLarge is 0x1049, above the Light_Dialog group that runs from 0x1041 to
         * 0x1048.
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
         * The next value after this one (0x104f) is 0x1069. None of the 25 values from 0x1050 to
         * 0x1068 is used here. An index computed as value minus 0x1002 would therefore not line up
         * with positions in a dense array.
         */
        public static final int Theme_Transparent = 0x0000104f;
        /**
         * The ThemeOverlay run starts here and stays contiguous from 0x1069 to 0x107e.
         */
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
         * This value is 0x1080, which follows 0x107e directly. No field here uses 0x107f, so the
         * numbers skip one value at this point.
         */
        public static final int UnattendedVideoTheme = 0x00001080;
        /**
         * From here to the end, the Widget fields use every value from 0x1081 to 0x1126 exactly
         * once. That makes 166 values, matching the 166 declarations.
         */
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
         * ButtonBar (0x1092) and ButtonBar_AlertDialog (0x1093) are listed before the Button_
         * variants but numbered after them. The Button_ variants take 0x108d to 0x1091, right
         * after Button at 0x108c.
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
         * DayTextView is 0x110c. The Day_Invalid, Day_Selected and Day_Today fields, declared
         * below it, take 0x1109 to 0x110b first. This is the same ordering rule as for
         * DialogWhenLarge.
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
         * This is the highest value in the group. A field added to the group needs a value not
         * used above. Filling one of the unused values, or going above 0x1126, keeps every field
         * distinct.
         */
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 0x00001126;
    }
}
