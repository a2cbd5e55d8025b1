package cn.bertsir.zbar;

/**
 * Stand-in for the ZBar scanner's screen settings. The stand-in scanner draws no scan screen,
 * so the settings (texts, colours, flags, sizes) are accepted and not kept.
 */
public class QrConfig {

    /** Builder with the setters under the ProGuard names the app calls; each returns the Builder. */
    public static class Builder {

        public Builder a(String value) {
            return this;
        }

        public Builder b(String value) {
            return this;
        }

        public Builder c(String value) {
            return this;
        }

        public Builder a(boolean value) {
            return this;
        }

        public Builder b(boolean value) {
            return this;
        }

        public Builder c(boolean value) {
            return this;
        }

        public Builder d(boolean value) {
            return this;
        }

        public Builder e(boolean value) {
            return this;
        }

        public Builder f(boolean value) {
            return this;
        }

        public Builder g(boolean value) {
            return this;
        }

        public Builder h(boolean value) {
            return this;
        }

        public Builder i(boolean value) {
            return this;
        }

        public Builder j(boolean value) {
            return this;
        }

        public Builder k(boolean value) {
            return this;
        }

        public Builder l(boolean value) {
            return this;
        }

        public Builder m(boolean value) {
            return this;
        }

        public Builder n(boolean value) {
            return this;
        }

        public Builder a(int value) {
            return this;
        }

        public Builder b(int value) {
            return this;
        }

        public Builder c(int value) {
            return this;
        }

        public Builder e(int value) {
            return this;
        }

        public Builder f(int value) {
            return this;
        }

        public Builder g(int value) {
            return this;
        }

        public Builder h(int value) {
            return this;
        }

        public Builder i(int value) {
            return this;
        }

        public Builder k(int value) {
            return this;
        }

        public Builder l(int value) {
            return this;
        }

        public Builder m(int value) {
            return this;
        }

        /** build */
        public QrConfig a() {
            // Every setter above ignores its value, so this returns a config that carries none of
            // them, unlike the library's Builder, which keeps the settings it is given.
            return new QrConfig();
        }
    }
}
