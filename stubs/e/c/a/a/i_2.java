// Stand-in for Play Billing's BillingResult (mangled e.c.a.a.i_2): a response code and a debug
// message.
package e.c.a.a;

public class i_2 {

    private final int responseCode;
    private final String debugMessage;

    public i_2(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
