/* Stand-in for Rong IM's kit RongContext: the user and public service caches, kept in memory. */
package io.rong.imkit;

import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongContext {
    private static final RongContext instance = new RongContext();

    private final Map<String, UserInfo> userInfoCache = new HashMap<String, UserInfo>();
    private final Map<String, PublicServiceProfile> publicServiceInfoCache = new HashMap<String, PublicServiceProfile>();

    public static RongContext getInstance() {
        return instance;
    }

    public Map<String, UserInfo> getUserInfoCache() {
        return userInfoCache;
    }

    public Map<String, PublicServiceProfile> getPublicServiceInfoCache() {
        return publicServiceInfoCache;
    }
}
