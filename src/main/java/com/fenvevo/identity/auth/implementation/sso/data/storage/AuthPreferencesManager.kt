/*
 * Persists the AppAuth AuthState as a JSON string in a private SharedPreferences file named
 * "auth". Reads fall back to a state from FreshAuthStateProvider when nothing is stored or the
 * stored JSON fails to parse. Writing null stores a serialized fresh state rather than removing
 * the key, so later reads deserialize that fresh state.
 */
package com.fenvevo.identity.auth.implementation.sso.data.storage

import android.content.Context
import androidx.core.content.edit
import com.fenvevo.android.logging.Log
import com.fenvevo.identity.auth.implementation.helper.FreshAuthStateProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import net.openid.appauth.AuthState
import org.json.JSONException

/**
 * Auth state manager to save, restore and access [AuthState]
 */
class AuthPreferencesManager @Inject constructor(
    @ApplicationContext context: Context,
    private val freshAuthStateProvider: FreshAuthStateProvider
) : AuthStorage {

    private val sharedPreferences = context.getSharedPreferences("auth", Context.MODE_PRIVATE)

    override fun getAuthState(): AuthState {
        Log.v("getAuthState() called")
        val stateJson = sharedPreferences.getString(PREFERENCE_AUTH_STATE_JSON, null)
            ?: return freshAuthStateProvider.getFreshAuthState()

        // Unparseable JSON is left in place; each later read falls back again until setAuthState
        // overwrites it.
        return try {
            AuthState.jsonDeserialize(stateJson)
        } catch (ex: JSONException) {
            ex.printStackTrace()
            freshAuthStateProvider.getFreshAuthState()
        }
    }

    override fun setAuthState(state: AuthState?) {
        Log.v("setAuthState() called with: state = [$state]")
        sharedPreferences.edit {
            putString(
                PREFERENCE_AUTH_STATE_JSON,
                state?.jsonSerializeString() ?: freshAuthStateProvider.getFreshAuthState()
                    .jsonSerializeString()
            )
        }
    }

    companion object {
        private const val PREFERENCE_AUTH_STATE_JSON = "authStateJson"
    }
}
