package com.zalnerix.chat.ui.activities

import android.Manifest
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class VideoCallActivityTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After fun tearDown() { stopKoin() }

    @Test fun theCallAsksForCameraAndMicrophoneAndAsksAgainAfterARefusal() {
        val intent = Intent(context, VideoCallActivity::class.java)
            .putExtra("isOneToOne", true).putExtra("roomId", "room-7").putExtra("roomToken", "room-room-7-1")
        val controller = Robolectric.buildActivity(VideoCallActivity::class.java, intent).setup()
        val shadow = shadowOf(controller.get())
        val request = shadow.lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), request.requestedPermissions)
        // refused: the next resume asks again
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1, -1))
        controller.pause().resume()
        val again = shadow.lastRequestedPermission
        org.junit.Assert.assertNotSame(request, again)
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), again.requestedPermissions)
        // back is swallowed during a call
        controller.get().onBackPressed()
        org.junit.Assert.assertFalse(controller.get().isFinishing)
    }
}
