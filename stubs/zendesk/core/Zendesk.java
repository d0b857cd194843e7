// Stand-in for the Zendesk support SDK (not served): it keeps the account's URL.
package zendesk.core;

import android.content.Context;

public enum Zendesk {
    INSTANCE;

    public String url;

    public void init(Context context, String url, String appId, String clientId) {
        this.url = url;
    }
}
