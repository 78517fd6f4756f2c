// Part of the Google Mobile Ads SDK stand-in (play-services-ads is not served):
// the SDK's settings holder with its server-side feature flags. With no server, every flag is off.
package app.ads;

public final class AdsSettings {
    public static final AdsSettings instance = new AdsSettings();

    public final Flags flags = new Flags();

    private AdsSettings() {
    }

    public static final class Flags {
        private Flags() {
        }

        public boolean get(String flag) {
            return false;
        }
    }
}
