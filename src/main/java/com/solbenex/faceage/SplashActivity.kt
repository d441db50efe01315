/*
 * Runs the main face-photo screen: the user adds a photo from the camera or gallery, the screen
 * shows it, and it offers sharing, a reward prompt, settings and a store link. A camera or gallery
 * tap goes through a permission check first. If access is granted, ImagePicker opens right away.
 * If not, a request goes out with code 103 or 104, and onRequestPermissionsResult opens the picker
 * once the user answers. The picker returns through onActivityResult with code 106 or 107, which
 * calls showSelectedImage, and Glide decodes the picked image into a FaceImageTarget. onCreate
 * must run before any click handler, because it assigns every lateinit view, the AnalysisManager
 * singleton and the face analyzer.
 */
package com.solbenex.faceage

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat

import com.bumptech.glide.Glide
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.huawei.hms.mlsdk.MLAnalyzerFactory
import com.huawei.hms.mlsdk.face.MLFaceAnalyzer
import com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting

import compat.WindowSetup

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import java.io.IOException

import rating.RateAppDialog
import rating.RateAppDialogOptions

import storage.PreferencesHolder

import support.AnalysisManager
import support.BannerAdListener
import support.DialogAction
import support.DialogActionClickListener
import support.DialogButtonListener
import support.FaceImageTarget
import support.RateDialogListener
import support.ScanAnimationListener
import support.SettingsMenuListener

/**
 * Acts as the click listener for its own cards and buttons, so onClick sorts every tap by view id.
 */
class SplashActivity : BaseActivity(), View.OnClickListener {
    /**
     * Assigned twice in onCreate: once before the network check and again inside the connected
     * branch, where the banner is loaded.
     */
    lateinit var adView: AdView
    /**
     * Created in onCreate from one MLFaceAnalyzerSetting and stopped in onDestroy; it stays null
     * until onCreate assigns it.
     */
    @JvmField
    var faceAnalyzer: MLFaceAnalyzer? = null
    lateinit var settingsButton: ImageView
    lateinit var changePhotoButton: ImageView

    /**
     * Shows the persisted "cart_badge" count; on first run that count is seeded to 10.
     */
    lateinit var cartBadge: TextView
    lateinit var ageText: TextView
    lateinit var genderText: TextView
    lateinit var emotionText: TextView
    lateinit var glassesText: TextView
    lateinit var photoView: ImageView
    lateinit var frameLayout: FrameLayout

    lateinit var rootLayout: LinearLayout
    @JvmField
    var preferencesHolder: PreferencesHolder? = null
    @JvmField
    var analysisManager: AnalysisManager? = null

    /**
     * The four result strings are only read here when the share text is built; any that are still
     * null are printed as the word "null" by the Kotlin string template.
     */
    @JvmField
    var estimatedAge: String? = null
    @JvmField
    var gender: String? = null
    @JvmField
    var emotion: String? = null
    @JvmField
    var glasses: String? = null


    /**
     * Shown when the screen opens; a tap sends the user to a store listing through the start_test
     * branch of onClick.
     */
    lateinit var startTestCard: CardView

    lateinit var resultCard: CardView

    lateinit var shareCard: CardView

    /**
     * Both checks below differ only in request code: 103 for the camera, 104 for the gallery. That
     * code is how onRequestPermissionsResult knows which picker to open once the user answers.
     */
    companion object Permissions {
        /** Checks the camera and image permissions and requests them when missing.  */
        @JvmStatic
        fun checkPermissionsForCamera(activity: Activity): Boolean {
            // The storage permission depends on API level. For example, API 33 and up pairs CAMERA
            // with READ_MEDIA_IMAGES, API 29 to 32 uses READ_EXTERNAL_STORAGE, and API 28 or lower
            // uses WRITE_EXTERNAL_STORAGE. A false return means a request has been started, so the
            // caller must wait for the callback instead of opening the picker.
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED)  {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(
                                Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES
                            ),
                            103
                        )
                        return false
                    }
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)  {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(
                                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE
                            ),
                            103
                        )
                        return false
                    }
                }
                else -> {
                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)  {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(
                                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ),
                            103
                        )
                        return false
                    }
                }
            }
            // True only when both permissions for this API level are already granted; no request
            // is made then.
            return true
        }

        @JvmStatic
        fun checkPermissionsForGallery(activity: Activity): Boolean {
            // Same API split as the camera check, and it also requires CAMERA. Only the request
            // code 104 tells the gallery flow apart.
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED)  {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(
                                Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES
                            ),
                            104
                        )
                        return false
                    }
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)  {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(
                                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE
                            ),
                            104
                        )
                        return false
                    }
                }
                else -> {
                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)  {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(
                                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ),
                            104
                        )
                        return false
                    }
                }
            }
            return true
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context with ViewPump sends layout inflation for this activity through
        // ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }


    /**
     * Swaps the empty placeholder for the photo: it hides the add icon and instruction and reveals
     * the change-photo button. Glide then decodes the URI as a Bitmap and delivers it to
     * FaceImageTarget, which is given this activity.
     */
    fun showSelectedImage(uri: Uri?) {
        photoView.visibility = View.VISIBLE
        findViewById<View>(R.id.icon_add).visibility = View.GONE
        findViewById<View>(R.id.instruction_text).visibility = View.GONE
        changePhotoButton.visibility = View.VISIBLE
        Glide.with(this)
            .asBitmap()
            .load(uri)
            .into(FaceImageTarget(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick leaves the screen unchanged. The codes match the start()
        // calls: 106 comes from openCamera and 107 from openGallery, and both are handled the same
        // way.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                106 -> {
                    showSelectedImage(data!!.data)
                }
                107 -> {
                    showSelectedImage(data!!.data)
                }
            }
        }

    }

    override fun onClick(v: View) {
        val id = v.id
        // The ids checked here belong to views whose listener is this activity. The picker dialog
        // built below sets its own lambdas on its camera and gallery cards, and those call
        // openCamera and openGallery directly.
        if (id == R.id.camera_card) {
            if (checkPermissionsForCamera(this)) {
                openCamera()
            }
        } else if (id == R.id.gallery_card) {
            if (checkPermissionsForGallery(this)) {
                openGallery()
            }
        } else if (id == R.id.add_photo || id == R.id.changePhotoBtn) {
            // The dialog is rebuilt on every tap, and each card dismisses it before starting the
            // picker so it does not stay on top of the picker screen.
            val imagePickerDialog = LayoutInflater.from(this).inflate(R.layout.custome_dialog, null)
            val alertDialog = AlertDialog.Builder(this).create()
            val cameraCard: View = imagePickerDialog.findViewById(R.id.camera_card)
            val photoGalleryCard: View = imagePickerDialog.findViewById(R.id.gallery_card)
            alertDialog.setView(imagePickerDialog)
            cameraCard.setOnClickListener {
                alertDialog.dismiss()
                openCamera()
            }

            photoGalleryCard.setOnClickListener {
                alertDialog.dismiss()
                openGallery()
            }

            alertDialog.show()
        } else if (id == R.id.start_test) {
            // Tries the store app first by pinning the intent to its package. If that app is
            // missing, startActivity throws ActivityNotFoundException and the same URL is opened
            // without a package, so any handler for the link can take it.
            try {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.personality21.test")
                )
                intent.setPackage("com.android.vending")
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.personality21.test")
                    )
                )
            }
        } else if (id == R.id.share) {
            // The Arabic share message embeds the four result fields. trimIndent strips the shared
            // leading indentation, so the lines are sent flush left.
            val shareText = """
                🔍 تم تحليلي باستخدام تطبيق FaceAge:
                
                العمر التقديري: ${estimatedAge} سنة
                الجنس: $gender
                العاطفة: $emotion
                نظارات: ${glasses}
                
                📲 جربه الآن:
                https://play.google.com/store/apps/details?id=com.solbenex.faceage
                """.trimIndent()

            // A plain-text ACTION_SEND wrapped in a chooser lets the user pick any app that
            // accepts text.
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, shareText)
                type = "text/plain"
            }
            startActivity(Intent.createChooser(sendIntent, "شارك عبر..."))
        } else if (id == R.id.frame_layout) {
            val title = getString(R.string.get_reward)
            val message = getString(R.string.watch_ad)
            // The positive button passes this DialogAction, built with argument 2, through
            // DialogActionClickListener. The negative button uses DialogButtonListener instead.
            val listener = DialogAction(this, 2)
            val builder = AlertDialog.Builder(this)
            builder.setTitle(title)
            builder.setMessage(message)
            // The positive button label is built from an HTML font tag, so the "watch" string is
            // shown in red.
            val spanned: Spanned = Html.fromHtml("<font color='#f44141'>" + getApplicationContext().getString(R.string.watch) + "</font>")

            builder.setPositiveButton(spanned, DialogActionClickListener(listener, 0))

            builder.setNegativeButton(R.string.cancel, DialogButtonListener(this, 0))

            builder.create().show()
        } else if (id == R.id.settings) {
            // The popup is anchored to the settings icon and reuses menu_main, the same menu
            // resource the options menu inflates.
            val popupMenu = PopupMenu(this, settingsButton)
            popupMenu.menuInflater.inflate(R.menu.menu_main, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener(SettingsMenuListener(this))
            popupMenu.show()
        } else if (id == R.id.instagram_card) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.instagram.com/sample_profile")
                )
            )
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window decor is set up before super.onCreate and setContentView. On API 30 and up
        // WindowSetup handles it; older versions only get the LAYOUT_STABLE flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowSetup.configureDecor(window)
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)


        // get or create the shared manager instance
        val manager = synchronized(AnalysisManager::class.java) {
            // Lazy creation under the class lock means two activities created at the same moment
            // cannot build two managers; whichever runs second reuses the stored instance.
            if (AnalysisManager.instance == null) {
                AnalysisManager.instance = AnalysisManager(this)
            }
            AnalysisManager.instance
        }
        analysisManager = manager
        manager.mode = 1
        manager.update()

        // Create a face analyzer. You can create an analyzer using the provided customized face detection parameter: MLFaceAnalyzerSetting
        val setting = MLFaceAnalyzerSetting.Factory()
            .setPerformanceType(1)
            .setFeatureType(1)
            .setKeyPointType(1)
            .setShapeType(2)
            .setPoseDisabled(false)
            .create()
        // One analyzer per activity instance, built from the setting above; onDestroy stops it.
        faceAnalyzer = MLAnalyzerFactory.getInstance().getFaceAnalyzer(setting)

        frameLayout = findViewById(R.id.frame_layout)
        photoView = findViewById(R.id.imageView)
        val addPhotoCard = findViewById<CardView>(R.id.add_photo)
        // Initial state is the empty placeholder: photo, result card, share card and change button
        // are hidden, and only the add prompt and start-test card are visible.
        photoView.visibility = View.GONE
        findViewById<View>(R.id.icon_add).visibility = View.VISIBLE
        findViewById<View>(R.id.instruction_text).visibility = View.VISIBLE
        resultCard = findViewById(R.id.result_card)
        resultCard.visibility = View.GONE
        startTestCard = findViewById(R.id.start_test)
        shareCard = findViewById(R.id.share)
        changePhotoButton = findViewById(R.id.changePhotoBtn)
        startTestCard.visibility = View.VISIBLE
        shareCard.visibility = View.GONE
        changePhotoButton.visibility = View.GONE
        cartBadge = findViewById(R.id.cart_badge)
        ageText = findViewById(R.id.tv_age)
        emotionText = findViewById(R.id.tv_emotion)
        genderText = findViewById(R.id.tv_gender)
        glassesText = findViewById(R.id.tv_glasses)
        rootLayout = findViewById(R.id.root)

        settingsButton = findViewById(R.id.settings)
        // Each registered view routes to onClick; the id checks there decide the action.
        addPhotoCard.setOnClickListener(this)
        settingsButton.setOnClickListener(this)
        frameLayout.setOnClickListener(this)
        startTestCard.setOnClickListener(this)
        shareCard.setOnClickListener(this)
        changePhotoButton.setOnClickListener(this)

        // this preferences will be used to save and load persisted data
        preferencesHolder = PreferencesHolder.getInstance()

        // check for first run of app to show disclaimer dialog
        if (preferencesHolder!!.preferences.getBoolean("my_first_time", true)) {
            val title = getString(R.string.disclaimer)
            val message = getString(R.string.disclaimer_des)
            setDisclaimer(title, message, DialogAction(this, 0))

            preferencesHolder!!.editor.putInt("cart_badge", 10)
            // Each commit writes synchronously, so the badge value is stored before the first-run
            // flag is cleared.
            preferencesHolder!!.editor.commit()
            preferencesHolder!!.editor.putBoolean("my_first_time", false)
            preferencesHolder!!.editor.commit()
        } else {
            if (preferencesHolder!!.preferences.getBoolean("disclaimer", true)) {
                val title = getString(R.string.disclaimer)
                val message = getString(R.string.disclaimer_des)
                setDisclaimer(title, message, DialogAction(this, 1))
            }
        }
        // Concatenating with an empty string turns the stored Int into the text shown; a missing
        // key shows 0.
        cartBadge.text = "" + preferencesHolder!!.preferences.getInt("cart_badge", 0) // set cart badge
        adView = findViewById(R.id.adView)


        ////////////////ADMOB ADVIEW/////////////////////

        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // With no active network, activeNetworkInfo is null, so isConnected is null. The == true
        // test treats that the same as false and hides the banner.
        val isConnected = activeNetworkInfo?.isConnected


        // if there is an active network connection open a MobileAds instance to display the Banner
        if (isConnected == true) {
            adView = findViewById(R.id.adView)
            val extras = Bundle()
            // The "collapsible" = "bottom" network extra is passed to the AdMob adapter with the
            // banner request.
            extras.putString("collapsible", "bottom")
            val adRequest =
                AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    .build()
            adView.loadAd(adRequest)
            adView.adListener = BannerAdListener(this)
        } else {
            adView.visibility = View.GONE
        }

        ////////////////END ADMOB ADVIEW//////////////////

        val ratingDialog = RateAppDialogOptions(this).apply {
            icon = getResources().getDrawable(R.drawable.logo)
            // Threshold 2, the colours and both listeners are only handed to RateAppDialog here.
            // show() is called on every onCreate, and RateAppDialog decides what the user actually
            // sees.
            threshold = 2
            title = getString(R.string.new_rate_dialog_title)
            textColorRes = R.color.black
            starColorRes = R.color.yellow_color_picker
            ratingListener = RateDialogListener(this@SplashActivity)
            feedbackListener = RateDialogListener(this@SplashActivity)
        }

        val dialog = RateAppDialog(this, ratingDialog)
        dialog.show()

    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Returning true makes the inflated menu_main items appear as the options menu.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onDestroy() {
        // The IOException from stop() is caught so that super.onDestroy still runs.
        if (faceAnalyzer != null) {
            try {
                faceAnalyzer!!.stop()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id: Int = item.getItemId()
        // Both listed ids are consumed with a toast and true; any other item goes to the default
        // handling.
        if (id == R.id.share || id == R.id.privacy) {
            Toast.makeText(this, "ic_popup_sync selected", Toast.LENGTH_SHORT).show()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Sets the shared manager's state to 0 before the activity is paused.
        analysisManager!!.state = 0
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request codes come from the two permission checks. After the user answers,
        // App.hasPermissions decides between opening the matching picker and showing the
        // not-granted toast. Code 105 only ever shows the toast and opens no picker.
        when (requestCode) {
            103 -> if (App.hasPermissions(this)) {
                openCamera()
            } else {
                Toast.makeText(
                    this, R.string.storage_permission_not_granted,
                    Toast.LENGTH_SHORT
                ).show()
            }
            104 -> if (App.hasPermissions(this)) {
                openGallery()
            } else {
                Toast.makeText(
                    this, R.string.storage_permission_not_granted,
                    Toast.LENGTH_SHORT
                ).show()
            }
            105 -> if (!App.hasPermissions(this)) {
                Toast.makeText(
                    this, R.string.storage_permission_not_granted,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Starting a scan creates a new progress dialog and runs the scan-bar animation with
     * vibration. Stopping it hides the bar, clears the animation and cancels the vibration.
     */
    fun setScanning(scan: Boolean) {
        if (scan) {
            progressDialog = ProgressDialog(this)
            progressDialog.setMessage("please wait...")
            progressDialog.show()
        }
        val imageView = findViewById<View>(R.id.bar)
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        val animation: Animation = AnimationUtils.loadAnimation(this, R.anim.animation_scan)
        // ScanAnimationListener is given the bar view that the animation runs on.
        animation.setAnimationListener(ScanAnimationListener(imageView))
        if (scan) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and up the waveform waits 250 ms, vibrates for 250 ms and does not
                // repeat, because the repeat index is -1. Older versions vibrate once for 500 ms.
                vibrator.vibrate(VibrationEffect.createWaveform(longArrayOf(250, 250), -1))
            } else {
                vibrator.vibrate(500)
            }
            imageView.visibility = View.VISIBLE
            imageView.startAnimation(animation)
        } else {
            imageView.visibility = View.GONE
            imageView.clearAnimation()
            vibrator.cancel()
        }
    }

    /**
     * Returns through onActivityResult with code 107. The result is cropped to a 1:1 square,
     * limited to PNG and JPEG sources, and scaled down to fit within 1080 wide by 1920 high.
     */
    fun openGallery() {
        ImagePicker.with(this)
            .crop(1.0F, 1.0F)
            .galleryOnly()
            .galleryMimeTypes(arrayOf("image/png", "image/jpg", "image/jpeg"))
            .maxResultSize(1080, 1920)
            .start(107)
    }

    /**
     * Returns through onActivityResult with code 106. It uses the same square crop and size cap,
     * and the capture is saved in the app's external Pictures directory, which must be non-null
     * because of !!.
     */
    fun openCamera() {
        ImagePicker.with(this)
            .crop(1.0F, 1.0F)
            .cameraOnly()
            .saveDir(getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!)
            .maxResultSize(1080, 1920)
            .start(106)
    }
}
