/*
 * Dialog action that opens the permission settings screen for the held permissions, using the
 * dialog's context, then dismisses the dialog.
 */
package com.garrilix.show.video.util

import com.hjq.permissions.XXPermissions
import com.garrilix.show.feed.ui.dialog.SetPermissionDialog

internal class SetHolderPermissionSettingDialogClosure(private val permissions: Array<out String>) :
    (SetPermissionDialog) -> Unit {
    override fun invoke(dialog: SetPermissionDialog) {
        XXPermissions.startPermissionActivity(dialog.context, permissions)
        dialog.dismiss()
    }
}
