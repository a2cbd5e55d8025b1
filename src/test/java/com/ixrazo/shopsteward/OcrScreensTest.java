/*
 * Runs the OCR library's capture, form and result screens, one scenario per test. Each test sets
 * the text the OCR read should return in the shopsteward.ocr property and registers a GarvoRixMax
 * listener that stores its payload in the one-slot result array. It then starts the screen, waits
 * for that slot to fill and checks fields of the JSON. Setup logs in and hands a platform token to
 * GarvoRixMax before any screen starts. Teardown stops the camera views of every screen capture
 * started and clears both properties and the PlatformKey override, so no test inherits another's
 * state.
 */
package com.ixrazo.shopsteward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.garvorix.max_library.R;
import com.garvorix.max_library.aifont.AiFontActivityXG;
import com.garvorix.max_library.bank_card.BankCardActivity;
import com.garvorix.max_library.bank_receipt.BankReciptDisplayActivity;
import com.garvorix.max_library.bank_receipt.BankReciptScanActivity;
import com.garvorix.max_library.base.GarvoRixMax;
import com.garvorix.max_library.business_license.BusinessLicenseActivity;
import com.garvorix.max_library.businessconnect.BusinessConnectActivity;
import com.garvorix.max_library.car_certificate.CarCertificateActivity;
import com.garvorix.max_library.car_driver.CarDriverActivity;
import com.garvorix.max_library.card.CardActivity;
import com.garvorix.max_library.carverify.CarDengjiContentFragment;
import com.garvorix.max_library.carverify.CarIdScanActivity;
import com.garvorix.max_library.carverify.CarInfoFragment;
import com.garvorix.max_library.common.ErrorActivity;
import com.garvorix.max_library.common.SuccessActivity;
import com.garvorix.max_library.common.WebViewActivity;
import com.garvorix.max_library.driving.CarDrivingActivity;
import com.garvorix.max_library.idcard.IdCardActivity;
import com.garvorix.max_library.idverifyFromh5.IdInputInfoActivity;
import com.garvorix.max_library.idverifyFromh5.IdInputInfoDetialsActivity;
import com.garvorix.max_library.idverifyFromh5.IdVerifyWebActivity;
import com.garvorix.max_library.interfaces.AuthenticationLinstener;
import com.garvorix.max_library.interfaces.LiveLinstener;
import com.garvorix.max_library.interfaces.MVRCLinstener;
import com.garvorix.max_library.livecheck.LiveCheckActivity;
import com.garvorix.max_library.livecheck.view.RoundView;
import com.garvorix.max_library.netlist_other.NetOtherSacnActivity;
import com.garvorix.max_library.netlist_other.NetOtherdisplayActivity;
import com.garvorix.max_library.receipt.ReceiptSacnActivity;
import com.garvorix.max_library.receipt_multiple.ReceiptSacnMultipleActivity;
import com.garvorix.max_library.util.RSAUtil;
import com.ixrazo.shopsteward.utils.UserCache;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.opencv.android.JavaCameraView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The OCR library's other screens, each started with its extras as a caller would: the
 * camera sees the tester's image file, the OCR service (backend stand-in) reads the text set in
 * shopsteward.ocr, and the result reaches the screen's GarvoRixMax listener. The model runtime
 * stand-in recognises nothing, so on the screens that send only what a model found (ID card,
 * vehicle licence, live check) the test makes the call the screen makes once its model found it.
 */
public class OcrScreensTest extends AppTest {

    /**
     * Blank 640 by 480 PNG written in setup; the camera property points at it, and tests also pass
     * it as a picked gallery file and as the driving-licence image path.
     */
    private File image;
    /** What the listener under test received. */
    private final String[] result = new String[1];
    /** The camera screens started, whose cameras are stopped after the test. */
    private final List<Activity> cameras = new ArrayList<>();

    /**
     * Runs before every test, and its order matters: the token request posts UserCache.getToken(),
     * so it has to follow login, and both tokens have to be set in GarvoRixMax before any screen
     * is started.
     */
    @Before
    public void ocrService() throws Exception {
        image = new File(folder.getRoot(), "camera.png");
        // A fresh BufferedImage is zero-filled, so the file is all black; no test here inspects
        // its pixels, only its path and existence.
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "png", image);
        // Every screen started in the test reads its camera frames from this path until clear()
        // removes the property.
        System.setProperty("shopsteward.camera", image.getPath());
        // Granted up front so the screens find camera and storage access already held when they
        // start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login("13800000000", "123456");
        // Exchanges the logged-in user's token for the OCR platform token and platform number; if
        // the response's data object lacks either key, getString throws and every test fails in
        // setup.
        okhttp3.Request request = new okhttp3.Request.Builder().url(backend.baseUrl() + "/v1/garvorix/getToken")
                .post(new okhttp3.FormBody.Builder().add("token", UserCache.getToken()).build()).build();
        // try-with-resources closes the response, and with it the body, once both values have been
        // read.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            JSONObject data = new JSONObject(response.body().string()).getJSONObject("data");
            // The same token string is passed both here and to setGaussToken on the next line.
            GarvoRixMax.initToken(data.getString("token"), data.getString("platformno"));
            GarvoRixMax.setGaussToken(data.getString("token"));
        }
        GarvoRixMax.upOutside("1700000000000u1");
    }

    /**
     * Runs after each test, including failed ones. Only views under the two ids that really are
     * JavaCameraView are stopped; instanceof is also false for null, so a layout lacking either id
     * is skipped.
     */
    @After
    public void clear() {
        for (Activity camera : cameras) {
            for (int id : new int[] {R.id.camera, R.id.cameraview}) {
                if (camera.findViewById(id) instanceof JavaCameraView) {
                    ((JavaCameraView) camera.findViewById(id)).disableView();
                }
            }
        }
        System.clearProperty("shopsteward.camera");
        System.clearProperty("shopsteward.ocr");
        // Back to null, so the next test signs with whatever key RSAUtil's caller passes unless it
        // sets one again.
        PlatformKey.key = null;
    }

    /**
     * Explicit intent from the application context with no extras; callers add extras with
     * putExtra on the returned Intent.
     */
    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Builds the camera screen and starts it after a garbage collection (the callbacks it made must
     * outlive one), lets frames arrive (and its models load), then presses the button.
     */
    private <T extends Activity> T capture(Class<T> screen, Intent intent, int button) throws Exception {
        // Added to launched before setup runs, so the controller is recorded even if creating or
        // starting the screen throws.
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        launched.add(controller);
        System.gc();
        T activity = controller.setup().get();
        cameras.add(activity);
        // Fixed wall-clock wait of 1.5 s: frames is the deadline, so a capture begun at 1000 ms
        // can press its button only once the clock passes 2500 ms.
        long frames = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > frames);
        // Zero means press nothing; the ID card, live check and single-receipt tests pass 0 and
        // drive the screen themselves.
        if (button != 0) {
            click(activity.getWindow().getDecorView(), button);
        }
        return activity;
    }

    /**
     * Waits until a listener fills the slot, then parses it again on every call, so a test may
     * call result() several times. A payload that is not a JSON object throws JSONException, which
     * is why the multiple-receipt test reads its array directly.
     */
    private JSONObject result() throws Exception {
        waitFor(() -> result[0] != null);
        return new JSONObject(result[0]);
    }

    /** The next activity started through the library's router (from the application context). */
    private static Intent routed() throws Exception {
        // The one-element array lets the lambda both fetch and keep the intent;
        // getNextStartedActivity removes it from the application's queue, so a later call sees the
        // next one.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Throws ClassCastException when the view is not a TextView and NullPointerException when the
     * id is missing from the layout.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Besides the number, the listener's JSON names the saved capture under imgPath, and that file
     * must exist on disk.
     */
    @Test
    public void bankCardReachesItsListener() throws Exception {
        System.setProperty("shopsteward.ocr", "{\"bank_card_number\":\"6222020200112233445\",\"bank_name\":\"工商银行\"}");
        GarvoRixMax.setBankCardLinstener(data -> result[0] = data);
        capture(BankCardActivity.class, intent(BankCardActivity.class), R.id.iv_capt);
        assertEquals("6222020200112233445", result().getString("bank_card_number"));
        assertTrue(new File(result().getString("imgPath")).isFile());
    }

    @Test
    public void businessCardReachesItsListener() throws Exception {
        // Registered with setCardLinstener and captured with tv_capt rather than iv_capt as the
        // other card screens use.
        System.setProperty("shopsteward.ocr", "{\"name\":\"张三\",\"mobile\":\"13812345678\"}");
        GarvoRixMax.setCardLinstener(data -> result[0] = data);
        capture(CardActivity.class, intent(CardActivity.class), R.id.tv_capt);
        assertEquals("13812345678", result().getString("mobile"));
    }

    @Test
    public void businessLicenceReachesItsListener() throws Exception {
        System.setProperty("shopsteward.ocr", "{\"reg_num\":\"91440300MA5DXXXX1X\",\"name\":\"星原汽修\"}");
        GarvoRixMax.setBusinessLicenseLinstener(data -> result[0] = data);
        capture(BusinessLicenseActivity.class, intent(BusinessLicenseActivity.class), R.id.iv_capt);
        assertEquals("91440300MA5DXXXX1X", result().getString("reg_num"));
    }

    @Test
    public void vehicleCertificateReachesItsListener() throws Exception {
        // Plain text rather than JSON; the listener's payload carries it unchanged under the key
        // text.
        System.setProperty("shopsteward.ocr", "合格证编号WAB123456789");
        GarvoRixMax.carCertificateLinstener = data -> result[0] = data;
        capture(CarCertificateActivity.class, intent(CarCertificateActivity.class), R.id.iv_capt);
        assertEquals("合格证编号WAB123456789", result().getString("text"));
    }

    @Test
    public void idCardFrontAndBackReachItsListener() throws Exception {
        System.setProperty("shopsteward.ocr", "{\"name\":\"李四\",\"id_no\":\"11010519491231002X\","
                + "\"issued_by\":\"北京市公安局\",\"valid_date\":\"20200101-20400101\"}");
        GarvoRixMax.setIdcard(data -> result[0] = data);
        IdCardActivity scan = capture(IdCardActivity.class, intent(IdCardActivity.class), 0);
        waitFor(() -> new File(scan.getExternalCacheDir(), "idcard.pb").isFile());
        Bitmap side = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        scan.getP().getCardMsg(side, "0");
        scan.getP().getCardMsg(side, "1");
        assertEquals("11010519491231002X", result().getString("id_no"));
        assertEquals("北京市公安局", result().getString("issued_by"));
    }

    @Test
    public void driverLicenceReachesItsListener() throws Exception {
        System.setProperty("shopsteward.ocr", "{\"name\":\"王五\",\"license_no\":\"440301199001011234\"}");
        GarvoRixMax.setCarDriver(data -> result[0] = data);
        capture(CarDriverActivity.class, intent(CarDriverActivity.class), R.id.btn_capt);
        assertEquals("440301199001011234", result().getString("license_no"));
        assertEquals("0", result().getString("type"));
    }

    @Test
    public void vehicleLicenceReachesItsListener() throws Exception {
        System.setProperty("shopsteward.ocr", "{\"plate_num\":\"粤B12345\",\"vin\":\"LSVAU2180N2183294\"}");
        GarvoRixMax.setCarDriving(data -> result[0] = data);
        CarDrivingActivity scan = capture(CarDrivingActivity.class, intent(CarDrivingActivity.class), R.id.btn_capt);
        assertNotNull("the camera sent frames", scan.getCaptRect());
        scan.getP().getDrivingCar(image.getPath(), "face");
        assertEquals("粤B12345", result().getString("plate_num"));
        assertEquals("face", result().getString("config_str"));
    }

    @Test
    public void registrationCertificateReachesItsListenerAndFragments() throws Exception {
        System.setProperty("shopsteward.ocr", "{\"cjsbdhOrCjh\":\"LSVAU2180N2183294\",\"机动车登记证书编号\":\"440001234567\"}");
        GarvoRixMax.mVRC = new MVRCLinstener() {
            @Override
            public void onSuccess(String data) {
                result[0] = data;
            }

            @Override
            public void onError(int code, String msg) {
                result[0] = "{\"error\":\"" + msg + "\"}";
            }
        };
        capture(CarIdScanActivity.class, intent(CarIdScanActivity.class), R.id.tv_capture);
        // The fields arrive nested under res, not at the top level of the payload.
        assertEquals("LSVAU2180N2183294", result().getJSONObject("res").getString("cjsbdhOrCjh"));
        // A bare FragmentActivity hosts both fragments; each gets the raw payload as its data
        // argument, and commitNow attaches it at once so getView() is set when the assertions read
        // the fields.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment info = new CarInfoFragment();
        Fragment pages = new CarDengjiContentFragment();
        for (Fragment fragment : new Fragment[] {info, pages}) {
            android.os.Bundle arguments = new android.os.Bundle();
            arguments.putString("data", result[0]);
            fragment.setArguments(arguments);
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        }
        assertEquals("LSVAU2180N2183294", ((TextView) info.getView().findViewById(R.id.edit_cjh)).getText().toString());
        assertEquals("440001234567", ((TextView) pages.getView().findViewById(R.id.et_jdcdjzsbh)).getText().toString());
    }

    /**
     * The platform's own signing key, which the build doesn't hold: while a test gives one (Base64
     * PKCS#8), RSAUtil signs with it instead of the key value that its caller passes.
     */
    @Implements(RSAUtil.class)
    public static class PlatformKey {
        /**
         * Static so the test method and the shadow share it; null means no override.
         */
        static String key;

        @Implementation
        protected static String getSignByRespData(String privateKey, String data) {
            // The reflector call runs RSAUtil's real method rather than this shadow, so only the
            // key argument changes: with key set, whatever privateKey the library passes is
            // ignored.
            return reflector(Signer.class).getSignByRespData(key != null ? key : privateKey, data);
        }

        @ForType(RSAUtil.class)
        interface Signer {
            @Static
            @Direct
            String getSignByRespData(String privateKey, String data);
        }
    }

    /**
     * The shadow is active only in this test, through this annotation.
     */
    @Test
    @Config(shadows = PlatformKey.class)
    public void liveCheckIsRefusedWithTheCodesKeyAndChargedWithThePlatformsOne() throws Exception {
        // A new RSA pair each run; the backend gets the public half (X.509 encoding, Base64) as
        // ocrPlatformKey, and the test expects checks signed with the private half to be charged
        // and others refused.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        backend.data().addProperty("ocrPlatformKey", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        GarvoRixMax.setLiveListener(new LiveLinstener() {
            @Override
            public void onSuccess(String data) {
                result[0] = data;
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        LiveCheckActivity check = capture(LiveCheckActivity.class, intent(LiveCheckActivity.class), 0);
        // Waits for the keypoint model file before calling verifySuccess, which the screen would
        // call once its model found a face.
        waitFor(() -> new File(check.getExternalCacheDir(), "face_keypoint.pb").isFile());
        // The prompt is drawn over the mask around the face circle, not under it.
        RoundView round = check.findViewById(R.id.roundView);
        round.setMsg("请缓慢张嘴");
        List<String> drawn = new ArrayList<>();
        // The recording canvas keeps only drawPath and drawText calls, in call order, over a real
        // 100 by 100 bitmap; the expected list means exactly one path is drawn, then exactly one
        // text, the prompt.
        round.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPath(Path path, Paint paint) {
                drawn.add("mask");
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        assertEquals(Arrays.asList("mask", "请缓慢张嘴"), drawn);
        // The code's own key value signs nothing, so the charging service refuses the check.
        check.verifySuccess(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        // The refusal appears as a dialog, and its title must carry the signature-failure message
        // before anything is charged.
        android.view.View refused = dialogWith(R.id.tv_title);
        assertEquals("签名验证失败", ((TextView) refused.findViewById(R.id.tv_title)).getText().toString());
        // No charge list exists after the refused check.
        assertFalse(backend.data().has("ocrCharges"));
        // The dialog is dismissed before the second attempt.
        click(refused, R.id.tv_yes);

        // PKCS#8 encoding of the private half, which the shadow now uses in place of the key the
        // library passes.
        PlatformKey.key = Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded());
        check.verifySuccess(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        // The success screen is started through the router from the application context, so it is
        // found with routed() rather than from the check activity.
        SuccessActivity success = launch(SuccessActivity.class, routed());
        assertEquals("恭喜你,完成了活体检测", text(success, R.id.tv_succer_msg));
        click(success.getWindow().getDecorView(), R.id.text_back);
        assertTrue(result().getBoolean("success"));
        // Exactly one charge: the second, correctly signed check, and none for the refused one.
        assertEquals(1, backend.data().getAsJsonArray("ocrCharges").size());
    }

    @Test
    public void idVerificationGoesThroughTheLiveCheckToItsListener() throws Exception {
        GarvoRixMax.setAuthentication(new AuthenticationLinstener() {
            @Override
            public void onSuccess(String data) {
                result[0] = data;
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        IdInputInfoActivity input = launch(IdInputInfoActivity.class, intent(IdInputInfoActivity.class));
        type(input, R.id.edit_name, "李四");
        type(input, R.id.edit_idno, "11010519491231002X");
        click(input.getWindow().getDecorView(), R.id.btn_next);
        IdInputInfoDetialsActivity details = launch(IdInputInfoDetialsActivity.class, nextStarted(input));
        // Masks the name to its last character and the 18-character ID to its first two and last
        // two, with 14 stars between, so "11", 14 stars, "2X".
        assertEquals("*四, 11**************2X", text(details, R.id.tv_name_mubner));
        click(details.getWindow().getDecorView(), R.id.btn_next);
        // The live check is started from the intent the details screen sent, with no button
        // pressed.
        LiveCheckActivity check = capture(LiveCheckActivity.class, nextStarted(details), 0);
        waitFor(() -> new File(check.getExternalCacheDir(), "face_keypoint.pb").isFile());
        check.verifySuccess(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        click(launch(SuccessActivity.class, routed()).getWindow().getDecorView(), R.id.text_back);
        assertEquals("11010519491231002X", result().getString("idNo"));

        // With isH5 set, the same input leads to IdVerifyWebActivity instead of the details
        // screen.
        IdInputInfoActivity h5 = launch(IdInputInfoActivity.class, intent(IdInputInfoActivity.class).putExtra("isH5", true));
        type(h5, R.id.edit_name, "李四");
        type(h5, R.id.edit_idno, "11010519491231002X");
        click(h5.getWindow().getDecorView(), R.id.btn_next);
        Intent web = nextStarted(h5);
        assertEquals(IdVerifyWebActivity.class.getName(), web.getComponent().getClassName());
        // The web screen has to launch without throwing; nothing on it is asserted.
        launch(IdVerifyWebActivity.class, web);
    }

    @Test
    public void receiptIsReadVerifiedAndReachesItsListener() throws Exception {
        System.setProperty("shopsteward.ocr", "{\"type\":\"10100\",\"number\":\"12345678\",\"code\":\"044001900111\","
                + "\"check_code\":\"12345678901234567890\",\"pretax_amount\":\"100.00\",\"total\":\"113.00\",\"date\":\"2024年01月02日\"}");
        GarvoRixMax.setReceiptLinstener(data -> result[0] = data);
        ReceiptSacnActivity scan = capture(ReceiptSacnActivity.class, intent(ReceiptSacnActivity.class), 0);
        // Advances the main looper's clock by 7 seconds, so any main-thread work the screen
        // delayed has run before the capture is pressed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        click(scan.getWindow().getDecorView(), R.id.ll_capt);
        assertEquals("核验一致", result().getString("chaeck_receipt_state"));
        // The read fields are nested under result, then index 0, then details, while the
        // verification state sits at the top level.
        assertEquals("12345678", result().getJSONArray("result").getJSONObject(0).getJSONObject("details").getString("number"));
    }

    @Test
    public void multipleReceiptsAreUploadedAndReachTheirListener() throws Exception {
        System.setProperty("shopsteward.ocr", "{\"type\":\"10105\",\"number\":\"87654321\",\"code\":\"044001900222\","
                + "\"check_code\":\"09876543210987654321\",\"total\":\"58.00\",\"date\":\"2024年02月03日\"}");
        GarvoRixMax.setReceiptMultipleLinstener(data -> result[0] = data);
        // The invoice token and device id are passed as extras, as a caller of this screen would.
        capture(ReceiptSacnMultipleActivity.class, intent(ReceiptSacnMultipleActivity.class)
                .putExtra("invoiceToken", "invoice-token").putExtra("invoiceDeviceId", "device-1"), R.id.ll_capt);
        // Capturing opens a dialog; cancelling it is what delivers the list to the listener.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_cancel);
        // Waits on the slot directly rather than through result(), because this payload is a JSON
        // array, which result() cannot parse as an object.
        waitFor(() -> result[0] != null);
        JSONObject receipt = new JSONArray(result[0]).getJSONObject(0);
        assertEquals("核验一致", receipt.getString("chaeck_receipt_state"));
        assertEquals("1", receipt.getString("upLoadId"));
        // The backend recorded the upload, with the receipt number under no.
        assertEquals("87654321", backend.data().getAsJsonArray("invoiceUploads").get(0).getAsJsonObject().get("no").getAsString());
    }

    @Test
    public void bankSlipScanReachesItsListener() throws Exception {
        System.setProperty("shopsteward.ocr", "{\"RN\":\"星原汽修\",\"PN\":\"配件供应商\",\"M\":\"2000.00\"}");
        GarvoRixMax.setBankOcrLinstener(data -> result[0] = data);
        capture(BankReciptScanActivity.class, intent(BankReciptScanActivity.class), R.id.btn_capat);
        assertEquals("2000.00", result().getString("M"));
    }

    @Test
    public void bankSlipFromGalleryReachesItsListenerAndShowsInItsFragment() throws Exception {
        System.setProperty("shopsteward.ocr", "{\"RA\":\"6222000011112222\",\"M\":\"350.00\"}");
        // As the app does with a slip it got, it hands it back to the display to show.
        GarvoRixMax.setBankOcrLinstener(data -> GarvoRixMax.getBankOcr().onSuccess(result[0] = data));
        // No camera here: the display screen's collection action opens a picker for a result.
        BankReciptDisplayActivity display = launch(BankReciptDisplayActivity.class, intent(BankReciptDisplayActivity.class));
        click(display.getWindow().getDecorView(), R.id.tv_collection);
        Intent pick = shadowOf(display).getNextStartedActivityForResult().intent;
        // Answers the picker with RESULT_OK and a file Uri for the test image, so imgPath must
        // equal that very path.
        shadowOf(display).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertEquals(image.getPath(), result().getString("imgPath"));
        // The fragment's field is inflated asynchronously after the listener hands the payload
        // back, so the test waits until the view exists.
        waitFor(() -> display.findViewById(R.id.edit_RA) != null);
        assertEquals("6222000011112222", text(display, R.id.edit_RA));
    }

    @Test
    public void otherNetListShowsTheBankSlipRead() throws Exception {
        System.setProperty("shopsteward.ocr", "{\"PA\":\"6222000033334444\",\"M\":\"88.00\"}");
        NetOtherSacnActivity scan = capture(NetOtherSacnActivity.class,
                intent(NetOtherSacnActivity.class).putExtra("title", "银行回单"), R.id.btn_capat);
        Intent next = routed();
        assertEquals("88.00", new JSONObject(next.getStringExtra("jsonData")).getString("M"));
        assertTrue(scan.isFinishing());
        NetOtherdisplayActivity display = launch(NetOtherdisplayActivity.class, next);
        // The title passed to the scan screen as an extra reaches the display screen's title.
        assertEquals("银行回单", text(display, R.id.tv_title));
        assertEquals(2, ((android.widget.LinearLayout) display.findViewById(R.id.ll_content)).getChildCount());
    }

    @Test
    public void aiFontCaptureReachesItsListener() throws Exception {
        // No OCR text is set; the payload has type 0 and the path of an image file under img.
        GarvoRixMax.aiFountImgLinstener = data -> result[0] = data;
        capture(AiFontActivityXG.class, intent(AiFontActivityXG.class), R.id.iv_capt);
        assertEquals(0, result().getInt("type"));
        assertTrue(new File(result().getString("img")).isFile());
    }

    @Test
    public void businessConnectFormIsSent() throws Exception {
        BusinessConnectActivity form = launch(BusinessConnectActivity.class, intent(BusinessConnectActivity.class));
        // Submitting the empty form shows the empty-name toast and sends nothing; after name,
        // mobile and company are filled, a second submit succeeds.
        click(form.getWindow().getDecorView(), R.id.btn_ensure);
        waitForToast("姓名不能为空");
        type(form, R.id.edit_name, "赵六");
        type(form, R.id.edit_mobile, "13700000000");
        type(form, R.id.edit_company, "星原汽修");
        click(form.getWindow().getDecorView(), R.id.btn_ensure);
        waitForToast("提交成功");
        assertTrue(form.isFinishing());
        // The backend stored the message with the company under companyName.
        assertEquals("星原汽修", backend.data().getAsJsonArray("contactMessages").get(0).getAsJsonObject()
                .get("companyName").getAsString());
    }

    @Test
    public void errorPageReportsToItsListenerAndWebPageShowsItsTitle() throws Exception {
        GarvoRixMax.setAuthentication(new AuthenticationLinstener() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onError(int code, String msg) {
                result[0] = "{\"code\":" + code + ",\"msg\":\"" + msg + "\"}";
            }
        });
        // Opened through the Kotlin companion, which starts the page through the router, hence
        // routed().
        ErrorActivity.Companion.open("身份认证", 401, "身份证号码错误");
        click(launch(ErrorActivity.class, routed()).getWindow().getDecorView(), R.id.text_back);
        assertEquals(401, result().getInt("code"));
        // The title passed to open must appear in the web page's title view.
        WebViewActivity.Companion.open("个人信息使用授权书", WebViewActivity.Companion.getSqs());
        assertEquals("个人信息使用授权书", text(launch(WebViewActivity.class, routed()), R.id.tv_title));
    }
}
