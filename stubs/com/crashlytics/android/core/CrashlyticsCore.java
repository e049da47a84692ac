// Stand-in for Crashlytics' core kit, which is not served: called members only.
package com.crashlytics.android.core;

public class CrashlyticsCore {

    public static class Builder {
        /**
         * The flag is ignored here, whereas CrashlyticsCore switches crash reporting off when it
         * is true.
         */
        public Builder disabled(boolean disabled) {
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore();
        }
    }
}
