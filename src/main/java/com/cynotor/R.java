package com.cynotor;

public final class R {

    public static final class attr {
        public static final int points = 2130772002;
        public static final int triangleHeight = 2130772003;
    }

    public static final class drawable {
        public static final int handh = 2130837668;
        public static final int handv = 2130837669;
        public static final int loading = 2130837697;
    }

    public static final class styleable {
        public static final int[] ModalView = {attr.points, attr.triangleHeight};
        public static final int ModalView_points = 0;
        public static final int ModalView_triangleHeight = 1;
    }
}
