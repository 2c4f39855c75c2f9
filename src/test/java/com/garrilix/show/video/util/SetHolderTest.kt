package com.garrilix.show.video.util

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.os.Bundle
import android.os.Process
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.garrilix.show.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.SpHelper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SetHolderTest {

    class HostFragment : Fragment() {
        val holder = SetHolder()
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            holder.attachFragment(this)
        }
    }

    private val url = "http://127.0.0.1/ring/rain.mp3"
    private var done: Boolean? = null
    private lateinit var activity: AppCompatActivity
    private lateinit var holder: SetHolder

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val fragment = HostFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "host").commitNow()
        holder = fragment.holder
        holder.callback = object : SetHolder.ResultCallback {
            override fun onSetDone(success: Boolean, msg: String) {
                done = success
            }
        }
        // The ringtone was downloaded before: SetHolder finds it in its download folder.
        File(holder.getCachedVideoPath(activity, url)).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(64)) }
    }

    @Test
    fun setRingSetsTheCachedFileAsRingtone() {
        holder.setRing2(url, "rain")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, done)
        assertEquals(holder.getCachedVideoPath(activity, url), SpHelper.getString("KEY_RING_SAVE_PATH"))
        assertEquals("rain", SpHelper.getString("SET_SOUND_NAME"))
    }

    @Test
    fun withoutWriteSettingsTheSystemScreenOpensAndNothingIsSet() {
        val appOps = activity.getSystemService(AppOpsManager::class.java)
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.packageName, AppOpsManager.MODE_ERRORED)
        holder.setRing2(url, "rain")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(done)
        assertEquals("", SpHelper.getString("KEY_RING_SAVE_PATH"))
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun alarmChosenBeforeWriteSettingsIsGrantedIsSetAsAlarmOnReturn() {
        val appOps = activity.getSystemService(AppOpsManager::class.java)
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.packageName, AppOpsManager.MODE_ERRORED)
        holder.setRing2(url, "rain", SetType.Clock)
        shadowOf(Looper.getMainLooper()).idle()
        val settings = shadowOf(activity).nextStartedActivityForResult.intent
        // The user grants write-settings access on the system screen and comes back.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.packageName, AppOpsManager.MODE_ALLOWED)
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, done)
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_ALARM))
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE))
    }

    /** Storage refused for good: SetHolder's permission dialog comes up. */
    private fun permissionDialog(): View {
        holder.setRing2(url, "rain")
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        // Leaves out the system's permission request from the screens started.
        shadowOf(activity.application).clearNextStartedActivities()
        return activity.window.decorView
    }

    @Test
    fun permissionDialogCancelOnlyClosesAndConfirmOpensTheAppSettings() {
        shadowOf(activity.application).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        permissionDialog().findViewById<View>(R.id.cancelButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.window.decorView.findViewById(R.id.cancelButton))
        assertNull(shadowOf(activity.application).nextStartedActivity)

        permissionDialog().findViewById<View>(R.id.confirmButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.window.decorView.findViewById(R.id.confirmButton))
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity.application).nextStartedActivity.action)
        assertNull(done)
    }

}
