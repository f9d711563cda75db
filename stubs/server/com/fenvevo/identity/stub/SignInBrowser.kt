package com.fenvevo.identity.stub

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import net.openid.appauth.AuthorizationManagementActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Stand-in for the device's browser under Robolectric (a device part, not rebuilt): a package that
 * answers web links, so AppAuth finds a browser, and the browser's part of a login: it opens the
 * authorization URL at the [SignInServer] and hands the redirect back, through AppAuth's own
 * management activity, as the caller activity's result.
 */
object SignInBrowser {
    private const val PACKAGE = "com.fenvevo.identity.stub.browser"

    fun install(context: Context) {
        val packageManager = shadowOf(context.packageManager)
        val component = ComponentName(PACKAGE, "$PACKAGE.BrowserActivity")
        packageManager.installPackage(PackageInfo().apply {
            packageName = PACKAGE
            applicationInfo = ApplicationInfo().apply { packageName = PACKAGE }
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("0a"))
        })
        packageManager.addActivityIfNotPresent(component)
        packageManager.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    /** Completes the login that [caller] started last. */
    fun signIn(caller: Activity, server: SignInServer) {
        val started = shadowOf(caller).nextStartedActivityForResult
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, started.intent)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar) }
            .setup()
        val authorizationUrl = shadowOf(management.get()).nextStartedActivity.data!!
        val redirect = Uri.parse(server.browse(authorizationUrl.toString()))
        management.pause().newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(caller, redirect)).resume()
        val result = shadowOf(management.get())
        shadowOf(caller).receiveResult(started.intent, result.resultCode, result.resultIntent)
    }
}
