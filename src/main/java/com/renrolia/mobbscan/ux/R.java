package com.renrolia.mobbscan.ux;

public final class R {
    private R(){}
    public static final class string {
        public static final int app_name = 2131755039;

        private string() {
        }
    }

    public static final class color {
        public static final int background_default_color = 2131099677;
        public static final int face_outline_color = 2131099755;
        public static final int face_overlay_color = 2131099756;
        public static final int face_progress_color = 2131099757;
        public static final int face_recording_color = 2131099758;
        public static final int face_video_background = 2131099759;
        public static final int face_video_outline = 2131099760;
        public static final int face_video_recording_border = 2131099761;
        public static final int face_video_recording_error = 2131099762;
        public static final int face_video_recording_success = 2131099763;
        public static final int mrz_text_green = 2131099842;
        public static final int rectangle_default_color = 2131100266;
        public static final int rectangle_detect_color = 2131100267;
        public static final int text_color = 2131100282;

        private color() {
        }
    }

    public static final class dimen {
        public static final int face_detector_border_size = 2131165325;
        public static final int rectangle_detector_border_size = 2131165583;

        private dimen() {
        }
    }
}
