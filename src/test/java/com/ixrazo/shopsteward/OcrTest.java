/*
 * Drives licence-plate and VIN scanning through the scanning library's camera screens and checks
 * where the recognised text ends up. Before each test an empty 640x480 RGB PNG is written, its
 * path is handed over through a system property, permissions are granted and the app logs in.
 * After each test that property and the OCR-text property are cleared. The helpers run in a fixed
 * order: scanFromHome starts the plate scan, appStarted takes the intent the app started, and
 * capture launches that camera screen, waits and presses the shutter.
 */
package com.ixrazo.shopsteward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.garvorix.max_library.car_plate.CarPlateActivity;
import com.garvorix.max_library.car_vin.CarVinActivity;
import com.ixrazo.shopsteward.ui.activity.AddAndEditUserActivity;
import com.ixrazo.shopsteward.ui.activity.MainActivity;
import com.ixrazo.shopsteward.ui.activity.ReadyExamineActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;

import javax.imageio.ImageIO;

/**
 * Plate and VIN scanning through the OCR library (J16's scan part, the VIN scans of J16 and J28):
 * the camera sees the tester's image file and the OCR service reads the text set in shopsteward.ocr.
 */
public class OcrTest extends AppTest {

    @Before
    public void camera() throws Exception {
        // The image is the same for every test; what a scan yields is chosen per test through the
        // OCR-text property, and a test that sets none gets a failed read.
        File image = new File(folder.getRoot(), "camera.png");
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "png", image);
        System.setProperty("shopsteward.camera", image.getPath());
        // Granted before any screen opens, so the camera screens launched later find these
        // permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login("13800000000", "123456");
    }

    @After
    public void clear() {
        // System properties live for the whole JVM, so without clearing them a text set by one
        // test would still be visible to the next.
        System.clearProperty("shopsteward.camera");
        System.clearProperty("shopsteward.ocr");
    }

    /** The scan card's own flow, started behind the membership gate that MainActivity checks first. */
    private MainActivity scanFromHome() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        // getDeclaredMethod with setAccessible reaches the method whatever its access modifier, so
        // the scan starts without tapping through the home screen.
        Method scan = MainActivity.class.getDeclaredMethod("startScanPlate");
        scan.setAccessible(true);
        scan.invoke(main);
        return main;
    }

    private static Intent appStarted() throws Exception {
        // A one-slot array holds the intent because the lambda can only capture effectively final
        // locals; the intent is kept, not fetched again, since Robolectric's
        // getNextStartedActivity removes the intent it returns.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the camera screen the library started, lets frames arrive, then presses the shutter. */
    private static Activity capture(Class<? extends Activity> screen) throws Exception {
        Intent started = appStarted();
        // Checks that the library started the expected camera class, then launches it with that
        // very intent so its extras reach the screen.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        Activity camera = launch(screen, started);
        // The deadline is fixed once, so the condition turns true only after about two seconds of
        // wall time have passed.
        long frames = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > frames);
        click(camera.getWindow().getDecorView(), com.garvorix.max_library.R.id.btn_capat);
        return camera;
    }

    @Test
    public void plateScanOpensReadyExamineWithThePlate() throws Exception {
        System.setProperty("shopsteward.ocr", "京A12345");
        MainActivity main = scanFromHome();
        capture(CarPlateActivity.class);
        Intent ready = appStarted();
        assertEquals(ReadyExamineActivity.class.getName(), ready.getComponent().getClassName());
        // "y" marks the path where a plate was read; the manual-entry test below expects "n".
        assertEquals("y", ready.getStringExtra("type"));
        assertEquals("京A12345", ready.getStringExtra("carNum"));
        // The plate appearing anywhere in the backend's serialized data shows the scan reached the
        // server; the data is read under its own monitor.
        waitFor(() -> {
            synchronized (backend.data()) {
                return backend.data().toString().contains("京A12345");
            }
        });
    }

    @Test
    public void manualEntryOpensReadyExamineWithoutPlate() throws Exception {
        scanFromHome();
        // No capture here: the screen is launched straight from the started intent and iv_capt is
        // tapped instead of the shutter, which brings up a confirm dialog whose tv_yes leads to
        // the manual path.
        Activity camera = launch(CarPlateActivity.class, appStarted());
        click(camera.getWindow().getDecorView(), com.garvorix.max_library.R.id.iv_capt);
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.getWindow().getDecorView(), com.garvorix.max_library.R.id.tv_yes);
        Intent ready = appStarted();
        assertEquals(ReadyExamineActivity.class.getName(), ready.getComponent().getClassName());
        assertEquals("n", ready.getStringExtra("type"));
    }

    @Test
    public void unreadablePlateShowsRecognitionFailed() throws Exception {
        scanFromHome();
        capture(CarPlateActivity.class);
        // The latest dialog is fetched again on every check, since a newer dialog can replace it
        // while waiting.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && dialogText(ShadowDialog.getLatestDialog()).contains("识别失败"));
    }

    private static String dialogText(Dialog dialog) {
        TextView title = dialog.findViewById(com.garvorix.max_library.R.id.tv_title);
        // Returning an empty string when the dialog lacks the title view keeps the wait polling
        // instead of throwing.
        return title == null ? "" : title.getText().toString();
    }

    @Test
    public void vinScanFillsReadyExamineVin() throws Exception {
        System.setProperty("shopsteward.ocr", "LSVAU2180N2183294");
        // Opened directly with type "n", the value the manual-entry path sends, rather than
        // through a plate scan.
        ReadyExamineActivity ready = launch(ReadyExamineActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReadyExamineActivity.class).putExtra("type", "n"));
        click(ready.getWindow().getDecorView(), R.id.iv_ready_discernCarNum);
        capture(CarVinActivity.class);
        waitFor(() -> ((TextView) ready.findViewById(R.id.et_ready_inputCarNum)).getText().toString()
                .equals("LSVAU2180N2183294"));
    }

    @Test
    public void vinScanFillsCustomerVin() throws Exception {
        System.setProperty("shopsteward.ocr", "LSVAU2180N2183294");
        AddAndEditUserActivity add = launch(AddAndEditUserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddAndEditUserActivity.class).putExtra("type", "add"));
        click(add.getWindow().getDecorView(), R.id.iv_addAndEdit_discernCarNum);
        capture(CarVinActivity.class);
        waitFor(() -> ((TextView) add.findViewById(R.id.et_addAndEdit_inputCarNum)).getText().toString()
                .equals("LSVAU2180N2183294"));
        // isShown is true only if the field and every ancestor are visible, so the VIN lands in a
        // field the user can see.
        assertTrue(add.findViewById(R.id.et_addAndEdit_inputCarNum).isShown());
    }
}
