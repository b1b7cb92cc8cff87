/*
 * Supplies a fixed header map to the Google API client, returning the map given at construction on
 * every request.
 */
package app.adapter;

import com.google.api.gax.rpc.HeaderProvider;

import java.util.Map;

public final class HeadersProvider implements HeaderProvider {

    public final Map headers;

    public HeadersProvider(Map headers) {
        this.headers = headers;
    }

    @Override
    public final Map<String, String> getHeaders() {
        return this.headers;
    }

}
