/* Stand-in for ShareSDK's OnekeyShareTheme. */
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
    SKYBLUE
}
