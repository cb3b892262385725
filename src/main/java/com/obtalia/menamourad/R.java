package com.obtalia.menamourad;

public final class R {
    public static final class attr {
        public static final int buttonBarButtonStyle=0x7f010001;
        public static final int buttonBarStyle=0x7f010000;
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f050000;
        public static final int ga_reportUncaughtExceptions=0x7f050001;
    }
    public static final class color {
        public static final int black_overlay=0x7f060000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
        public static final int maxwidthfortext=0x7f070002;
    }
    public static final class drawable {
        public static final int bctest=0x7f020000;
        public static final int bk222222=0x7f020001;
        public static final int cminder2=0x7f020002;
        public static final int ic_launcher=0x7f020003;
        public static final int ic_launcher2=0x7f020004;
        public static final int icon=0x7f020005;
        public static final int welcome=0x7f020006;
    }
    public static final class id {
        public static final int EditText01=0x7f0b0016;
        public static final int action_settings=0x7f0b001c;
        public static final int addbt=0x7f0b0004;
        public static final int button2=0x7f0b001a;
        public static final int button3=0x7f0b0018;
        public static final int button4=0x7f0b0019;
        public static final int buttonsplash=0x7f0b0017;
        public static final int editText1=0x7f0b0015;
        public static final int imageButton1=0x7f0b0012;
        public static final int linearLaym=0x7f0b0013;
        public static final int textView1=0x7f0b0014;
        public static final int tog1=0x7f0b0007;
        public static final int tog2=0x7f0b0005;
        public static final int tog3=0x7f0b0008;
        public static final int tog4=0x7f0b0009;
        public static final int tog5=0x7f0b000a;
        public static final int tog6=0x7f0b000b;
        public static final int tog7=0x7f0b000c;
        public static final int txtv1=0x7f0b0003;
        public static final int txtv2=0x7f0b0006;
        public static final int txtv3=0x7f0b0011;
        public static final int txtv4=0x7f0b0010;
        public static final int txtv5=0x7f0b000f;
        public static final int txtv6=0x7f0b000e;
        public static final int txtv7=0x7f0b000d;
        public static final int linearLayout=0x7f0b0000;
        public static final int mbutton1=0x7f0b0001;
        public static final int mbutton2=0x7f0b0002;
        public static final int linearLayouts=0x7f0b001b;
    }
    public static final class integer {
        public static final int maxline1=0x7f080000;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_second=0x7f030001;
        public static final int activity_splash=0x7f030002;
    }
    public static final class menu {
        public static final int main=0x7f0a0000;
        public static final int second=0x7f0a0001;
        public static final int splash=0x7f0a0002;
    }
    public static final class string {
        public static final int action_settings=0x7f040002;
        public static final int app_name=0x7f040001;
        public static final int dummy_button=0x7f040008;
        public static final int dummy_content=0x7f040009;
        public static final int ga_trackingId=0x7f040000;
        public static final int hello_world=0x7f040003;
        public static final int menatest=0x7f040005;
        public static final int reminder=0x7f040006;
        public static final int title_activity_fullscreen=0x7f040007;
        public static final int title_activity_second=0x7f040004;
        public static final int title_activity_splash=0x7f04000a;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        public static final int ButtonBar=0x7f090003;
        public static final int ButtonBarButton=0x7f090004;
        public static final int FullscreenActionBarStyle=0x7f090005;
        public static final int FullscreenTheme=0x7f090002;
    }
    public static final class styleable {
        public static final int[] ButtonBarContainerTheme = {
            0x7f010000, 0x7f010001
        };
        /**
          <p>This symbol is the offset where the {@link com.obtalia.menamourad.R.attr#buttonBarButtonStyle}
          attribute's value can be found in the {@link #ButtonBarContainerTheme} array.
        */
        public static final int ButtonBarContainerTheme_buttonBarButtonStyle = 1;
        /**
          <p>This symbol is the offset where the {@link com.obtalia.menamourad.R.attr#buttonBarStyle}
          attribute's value can be found in the {@link #ButtonBarContainerTheme} array.
        */
        public static final int ButtonBarContainerTheme_buttonBarStyle = 0;
    }
}
