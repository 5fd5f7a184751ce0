/*
 * Singleton BasePreferences over the user file, whose accepted keys are the UserKeys constants;
 * any other key makes a read return its default.
 */
package com.tordetia.storage.prefrence;

public class PreferenceStore extends BasePreferences {
    private static PreferenceStore instance = null;

    private PreferenceStore(Class keyClass) {
        super(keyClass);
    }

    public static PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore(UserKeys.class);
        }
        return instance;
    }

    @Override
    protected String getPreferencesName() {
        return "user";
    }

    public class UserKeys {
        /**
         * loadKeys collects these String constants by reflection, so a key added here is accepted.
         */
        public static final String CURRENCY = "currency";
        public static final String PHONE_NUM = "phone_num";

    }
}
