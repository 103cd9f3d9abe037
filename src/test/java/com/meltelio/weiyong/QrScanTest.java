/*
 * Tests the QR scanner with two shadows installed through @Config. TestCamera can make Camera.open
 * fail and counts one-shot preview requests. TestPlayer counts sounds started. A test fires the
 * preview surface's callbacks to open the camera, then hands it NV21 frames built by frame()
 * through the shadow camera's preview callback. A frame holding a QR code leads to a
 * WebViewActivity start, one sound and the scanner finishing. The counters are static, so
 * freshCamera resets them before each test.
 */
package com.meltelio.weiyong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zf.myzxing.CaptureActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

/** Job 17: the QR scanner, with Robolectric's camera standing in for the device camera. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { QrScanTest.TestCamera.class, QrScanTest.TestPlayer.class })
public class QrScanTest extends ScreenSupport {

    /** The shadow camera, which can also fail to open and counts the frames asked for. */
    @Implements(Camera.class)
    public static class TestCamera extends ShadowCamera {
        /**
         * The camera that open() last returned, kept so frame() and show() can reach its
         * parameters and its shadow.
         */
        static Camera opened;
        static boolean broken;
        static int frameRequests;

        @Implementation
        protected static Camera open() {
            // With broken set, open() throws instead of opening, which the second test uses to
            // reach the error dialog.
            if (broken) {
                throw new RuntimeException("Fail to connect to camera service");
            }
            opened = ShadowCamera.open(0);
            return opened;
        }

        @Implementation
        @Override
        protected void setOneShotPreviewCallback(Camera.PreviewCallback cb) {
            // Each one-shot request is counted before the shadow stores the callback. The scanner
            // asks again after each frame it cannot decode.
            frameRequests++;
            super.setOneShotPreviewCallback(cb);
        }
    }

    /** Counts sounds played. */
    @Implements(android.media.MediaPlayer.class)
    public static class TestPlayer extends ShadowMediaPlayer {
        static int starts;

        @Implementation
        @Override
        protected void start() {
            starts++;
            super.start();
        }
    }

    @Before
    public void freshCamera() {
        TestCamera.opened = null;
        TestCamera.broken = false;
        TestCamera.frameRequests = 0;
        TestPlayer.starts = 0;
        // Every media source reports a 100 ms duration and no preparation delay, so the scanner's
        // sound can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** The preview surface appears, as it does on a device once the scanner shows. */
    private static void surfaceAppears(CaptureActivity capture) {
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) capture.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
    }

    /** An NV21 preview frame of the camera's preview size, white, with a QR code of text in its middle. */
    private static byte[] frame(String text) throws Exception {
        Camera.Size size = TestCamera.opened.getParameters().getPreviewSize();
        // NV21 holds a full-size Y plane followed by interleaved VU at quarter resolution, so it
        // needs width·height·3/2 bytes; 640×480 gives 460800.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // Y at 0xff makes every pixel white. The chroma half gets 0x80, the neutral value, so the
        // image has no colour.
        Arrays.fill(nv21, (byte) 0xff);
        Arrays.fill(nv21, size.width * size.height, nv21.length, (byte) 0x80);
        if (text != null) {
            // A 300×300 code is centred in the frame, which needs a preview of at least 300 pixels
            // on each side.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            int left = (size.width - 300) / 2;
            int top = (size.height - 300) / 2;
            for (int y = 0; y < 300; y++) {
                for (int x = 0; x < 300; x++) {
                    if (code.get(x, y)) {
                        // The Y plane is row-major: row top+y times the width, plus column left+x.
                        // Only dark modules are set, to black.
                        nv21[(top + y) * size.width + left + x] = 0;
                    }
                }
            }
        }
        return nv21;
    }

    private static void show(byte[] frame) {
        ((ShadowCamera) Shadow.extract(TestCamera.opened)).invokePreviewCallback(frame);
    }

    @Test
    public void scanButtonOpensScannerWhichOpensTheScannedUrl() throws Exception {
        storeUser();
        // the home tab's user guide was seen before
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().putString("MYWEYOOPAGE", "1").commit();
        MainTabActivity tab = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Starts made during setup are drained, so the next intent read is the scanner's.
        while (shadowOf(tab).getNextStartedActivity() != null) {
            // earlier starts
        }
        tab.findViewById(R.id.erweima_btn).performClick();
        Intent scan = shadowOf(tab).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        surfaceAppears(capture);
        // Creating the surface opens the camera and starts the preview with one frame request.
        assertEquals(1, TestCamera.frameRequests);

        // the torch button works from one second on, and toggles the camera light
        assertFalse(capture.findViewById(R.id.btn_torch).isEnabled());
        // The torch button stays disabled until one second of looper time has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(capture.findViewById(R.id.btn_torch).isEnabled());
        capture.findViewById(R.id.btn_torch).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, TestCamera.opened.getParameters().getFlashMode());
        capture.findViewById(R.id.btn_torch).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, TestCamera.opened.getParameters().getFlashMode());

        // a frame without a code: the scanner asks for the next frame and stays
        show(frame(null));
        // A frame without a code leads to a second request and starts nothing.
        waitFor(() -> TestCamera.frameRequests == 2);
        assertNull(shadowOf(capture).peekNextStartedActivity());
        assertFalse(capture.isFinishing());

        // This URL is only encoded and compared; no request is made to it in this test.
        String url = "http://127.0.0.1:1/page?id=7";
        show(frame(url));
        waitFor(() -> shadowOf(capture).peekNextStartedActivity() != null);
        Intent web = shadowOf(capture).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getBundleExtra("EXTRAWEBBUNDLE").getString("EXTRAWEBURL"));
        // A successful decode plays the sound exactly once.
        assertEquals(1, TestPlayer.starts);
        assertTrue(capture.isFinishing());
    }

    @Test
    public void cameraThatFailsToOpenShowsErrorThenCloses() {
        // With open() throwing, the surface callback shows the error dialog instead of a preview.
        // Its positive button finishes the scanner once the looper runs.
        TestCamera.broken = true;
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        surfaceAppears(capture);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("抱歉，相机出现问题，您可能需要重启设备", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(capture.isFinishing());
    }
}
