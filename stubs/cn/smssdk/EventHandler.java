/* Stand-in for SMSSDK's EventHandler: hears the results of SMSSDK calls. */
package cn.smssdk;

public class EventHandler {

    public void beforeEvent(int event, Object data) {
    }

    public void afterEvent(int event, int result, Object data) {
    }

    public void onRegister() {
    }

    public void onUnregister() {
    }
}
