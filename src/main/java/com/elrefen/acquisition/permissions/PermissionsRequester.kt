/*
 * Wraps the camera-only permissions manager for one activity, reporting whether permission is
 * missing and starting the request from that activity.
 */
package com.elrefen.acquisition.permissions

import android.app.Activity
import android.content.Context
import com.elrefen.ioc.ForActivity
import com.elrefen.messenger.permissions.CameraOnlyPermissionsManager
import javax.inject.Inject

class PermissionsRequester @Inject constructor(@ForActivity activityContext: Context, private val cameraOnlyPermissionsManager: CameraOnlyPermissionsManager) {

    /**
     * The injected context must be an Activity, or this cast throws when the requester is
     * constructed.
     */
    val activity: Activity = activityContext as Activity

    fun isPermissionMissing() = !cameraOnlyPermissionsManager.hasPermissions()

    fun requestPermissions() {
        cameraOnlyPermissionsManager.requestPermissions(activity)
    }

}
