package com.fenvevo.identity.auth.api.token.provider;

import com.fenvevo.identity.auth.api.sso.model.response.error.TokenError;

/**
 * Hands a fresh access token to the callback, refreshing it first when it has expired.
 */
public interface TokenProvider {
    void getToken(TokenCallback callback);

    interface TokenCallback {
        void onSuccess(String accessToken);

        /**
         * The error's type says whether retrying can help or a new login is needed.
         */
        void onError(TokenError error);
    }
}
