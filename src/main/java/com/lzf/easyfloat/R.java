package com.lzf.easyfloat;

public final class R {

    private R() {
    }

    public static final class attr {
        public static final int arcWidth = 2130968633;
        public static final int circleColor = 2130968852;
        public static final int dotAngle = 2130968969;
        public static final int dotSize = 2130968970;
        public static final int durationTime = 2130968988;
        public static final int inRangeColor = 2130969110;
        public static final int loadingColor = 2130969237;
        public static final int normalColor = 2130969296;
        public static final int progressBgColor = 2130969348;
        public static final int progressColor = 2130969349;
        public static final int progressText = 2130969350;
        public static final int progressTextColor = 2130969351;
        public static final int progressTextSize = 2130969352;
        public static final int progressWidth = 2130969353;
        public static final int radius = 2130969357;
        public static final int shapeTypeEasy = 2130969590;
        public static final int zoomSize = 2130969809;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int add_normal = 2131231109;
        public static final int add_selected = 2131231110;
        public static final int icon_delete_normal = 2131231532;
        public static final int icon_delete_selected = 2131231533;

        private drawable() {
        }
    }

    public static final class id {
        public static final int circle = 2131296431;
        public static final int iv_add = 2131296589;
        public static final int iv_delete = 2131296595;
        public static final int oval = 2131296693;
        public static final int rect = 2131296734;
        public static final int tv_add = 2131297199;
        public static final int tv_delete = 2131297216;

        private id() {
        }
    }

    public static final class layout {
        public static final int default_add_layout = 2131493036;
        public static final int default_close_layout = 2131493037;

        private layout() {
        }
    }

    public static final class string {
        public static final int add_floating_window = 2131689499;
        public static final int app_name = 2131689504;
        public static final int delete_floating_window = 2131689825;

        private string() {
        }
    }

    public static final class styleable {
        public static final int CircleLoadingView_arcWidth = 0;
        public static final int CircleLoadingView_dotAngle = 1;
        public static final int CircleLoadingView_dotSize = 2;
        public static final int CircleLoadingView_durationTime = 3;
        public static final int CircleLoadingView_loadingColor = 4;
        public static final int DefaultCloseView_inRangeColor = 0;
        public static final int DefaultCloseView_normalColor = 1;
        public static final int DefaultCloseView_shapeTypeEasy = 2;
        public static final int DefaultCloseView_zoomSize = 3;
        public static final int TasksCompletedView_circleColor = 0;
        public static final int TasksCompletedView_progressBgColor = 1;
        public static final int TasksCompletedView_progressColor = 2;
        public static final int TasksCompletedView_progressText = 3;
        public static final int TasksCompletedView_progressTextColor = 4;
        public static final int TasksCompletedView_progressTextSize = 5;
        public static final int TasksCompletedView_progressWidth = 6;
        public static final int TasksCompletedView_radius = 7;
        public static final int[] CircleLoadingView = {R.attr.arcWidth, R.attr.dotAngle, R.attr.dotSize, R.attr.durationTime, R.attr.loadingColor};
        public static final int[] DefaultCloseView = {R.attr.inRangeColor, R.attr.normalColor, R.attr.shapeTypeEasy, R.attr.zoomSize};
        public static final int[] TasksCompletedView = {R.attr.circleColor, R.attr.progressBgColor, R.attr.progressColor, R.attr.progressText, R.attr.progressTextColor, R.attr.progressTextSize, R.attr.progressWidth, R.attr.radius};

        private styleable() {
        }
    }
}
