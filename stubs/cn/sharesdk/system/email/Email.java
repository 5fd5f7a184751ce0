/* Stand-in for ShareSDK's Email platform: its name only. */
package cn.sharesdk.system.email;

public class Email {
    public static final String NAME = "Email";
}
