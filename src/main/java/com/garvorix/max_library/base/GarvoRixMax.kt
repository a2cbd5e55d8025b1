package com.garvorix.max_library.base

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.garvorix.max_library.car_plate.CarPlateActivity
import com.garvorix.max_library.car_vin.CarVinActivity
import com.garvorix.max_library.idverifyFromh5.IdInputInfoActivity
import com.garvorix.max_library.interfaces.AiFontLinstener
import com.garvorix.max_library.interfaces.AuthenticationLinstener
import com.garvorix.max_library.interfaces.BankCardLinstener
import com.garvorix.max_library.interfaces.BankLinstener
import com.garvorix.max_library.interfaces.BusinessLicenseLinstener
import com.garvorix.max_library.interfaces.CarCertificateLinstener
import com.garvorix.max_library.interfaces.CarDriverLinstener
import com.garvorix.max_library.interfaces.CarDrivingLinstener
import com.garvorix.max_library.interfaces.CarPlateLinstener
import com.garvorix.max_library.interfaces.CarVinLinstener
import com.garvorix.max_library.interfaces.CardLinstener
import com.garvorix.max_library.interfaces.IdCardLinstener
import com.garvorix.max_library.interfaces.LiveLinstener
import com.garvorix.max_library.interfaces.MVRCLinstener
import com.garvorix.max_library.interfaces.ReceiptLinstener
import com.garvorix.max_library.interfaces.ReceiptMultipleLinstener

/**
 * The library's entry point: the app hands it the OCR service token, the platform number and the
 * caller's order number, starts a scan screen and receives the result through the listener it set.
 * The token, platform number, order number, registration-certificate listener and certificate and
 * AI-font listeners are plain fields with getter functions, as the library reads them both ways.
 */
object GarvoRixMax {

    /** Set by the app's Application, which also gives the library's page router (StartUtlis) its context. */
    @JvmStatic
    var application: Application? = null

    @JvmField
    var token: String = ""

    @JvmField
    var platformNo: String = ""

    @JvmField
    var outside_no: String = ""

    /** The token sent to the gauss services that take their own one (bank card, card, licences...). */
    @JvmStatic
    var gaussToken: String = ""

    @JvmStatic
    var carPlateLinstener: CarPlateLinstener? = null

    @JvmStatic
    var carVinLinstener: CarVinLinstener? = null

    @JvmStatic
    var bankCardLinstener: BankCardLinstener? = null

    @JvmStatic
    var cardLinstener: CardLinstener? = null

    @JvmStatic
    var businessLicenseLinstener: BusinessLicenseLinstener? = null

    @JvmStatic
    var carDriver: CarDriverLinstener? = null

    @JvmStatic
    var carDriving: CarDrivingLinstener? = null

    @JvmStatic
    var receiptLinstener: ReceiptLinstener? = null

    @JvmStatic
    var receiptMultipleLinstener: ReceiptMultipleLinstener? = null

    @JvmStatic
    var bankOcrLinstener: BankLinstener? = null

    @JvmStatic
    var bankOcr: BankLinstener? = null

    @JvmStatic
    var idcard: IdCardLinstener? = null

    @JvmStatic
    var liveListener: LiveLinstener? = null

    @JvmStatic
    var authentication: AuthenticationLinstener? = null

    @JvmField
    var mVRC: MVRCLinstener? = null

    @JvmField
    var carCertificateLinstener: CarCertificateLinstener? = null

    @JvmField
    var aiFountImgLinstener: AiFontLinstener? = null

    /** The open AI-font screen (it does not close itself), null once it is destroyed. */
    @JvmField
    var aiFontActivity: Activity? = null

    @JvmStatic
    fun getToken(): String = token

    @JvmStatic
    fun getPlatformNo(): String = platformNo

    @JvmStatic
    fun getOutside_no(): String = outside_no

    @JvmStatic
    fun getMVRC(): MVRCLinstener? = mVRC

    @JvmStatic
    fun getCarCertificateLinstener(): CarCertificateLinstener? = carCertificateLinstener

    @JvmStatic
    fun getAiFountImgLinstener(): AiFontLinstener? = aiFountImgLinstener

    @JvmStatic
    fun setAiFontActivity(activity: Activity?) {
        aiFontActivity = activity
    }

    @JvmStatic
    fun initToken(token: String, platformNo: String) {
        this.token = token
        this.platformNo = platformNo
    }

    @JvmStatic
    fun updateToken(token: String) {
        this.token = token
    }

    @JvmStatic
    fun upOutside(outsideNo: String) {
        outside_no = outsideNo
    }

    @JvmStatic
    fun setCarPlate(listener: CarPlateLinstener) {
        carPlateLinstener = listener
    }

    @JvmStatic
    fun setCarVin(listener: CarVinLinstener) {
        carVinLinstener = listener
    }

    @JvmStatic
    fun startCarPlate() {
        start(CarPlateActivity::class.java)
    }

    @JvmStatic
    fun startCarVin() {
        start(CarVinActivity::class.java)
    }

    /** Opens the identity check: name and ID number, then the live check against them. */
    @JvmStatic
    fun startIdVerify() {
        start(IdInputInfoActivity::class.java)
    }

    private fun start(screen: Class<out Activity>) {
        val app = application ?: return
        app.startActivity(Intent(app, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
