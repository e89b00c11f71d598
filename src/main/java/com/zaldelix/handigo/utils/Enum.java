package com.zaldelix.handigo.utils;

/**
 * Constants shared by the app's screens.
 */
public class Enum {
    /** Intent extra keys, used through String.valueOf(key). */
    public enum BUNDLE_KEY {
        KEY_PASS_DATA
    }

    /** Application ids of the hotel apps built from this code. */
    public enum APP_ID {
        SALAGROUP("com.zaldelix.salagroup"),
        JWMARRIOTT("com.zaldelix.jwmarriott"),
        SILAVADEE("com.zaldelix.silavadee"),
        MAMAKA("com.zaldelix.mamaka"),
        SAII("com.zaldelix.saii"),
        SAIILIFESTYLE("com.zaldelix.saiilifestyle"),
        FARMSANBENITO("com.zaldelix.farmsanbenito"),
        AVANARETREAT("com.zaldelix.avanaretreat"),
        THERACHA("com.zaldelix.theracha"),
        CAPEKANTARY("com.zaldelix.capekantary");

        private final String value;

        APP_ID(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** Login modes as the app stores them. */
    public enum LOGIN_MODE {
        GUEST("guest");

        private final String value;

        LOGIN_MODE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
