/* Stand-in for Rong IM's Conversation: its conversation types. */
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        DISCUSSION(2, "discussion"),
        APP_PUBLIC_SERVICE(7, "app_public_service"),
        PUBLIC_SERVICE(8, "public_service");

        private final int value;
        private final String name;

        ConversationType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }
}
