/* Stand-in for Rong IM's Conversation: its conversation types. */
package io.rong.imlib.model;

public class Conversation {

    /**
     * Only three types here; Rong IM's enum also has PRIVATE, GROUP and others.
     */
    public enum ConversationType {
        DISCUSSION("discussion"),
        APP_PUBLIC_SERVICE("app_public_service"),
        PUBLIC_SERVICE("public_service");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
