/*
 * Drives SplashActivity end to end under Robolectric. It covers the first-run disclaimer and
 * permission requests, the banner, the menus, outside links, permission results, the scanning
 * effect, photo analysis and sharing, coins from rewarded ads and the rating dialog. Helpers start
 * an activity, drain the main looper so posted callbacks run, and pick a photo through the picker
 * activity.
 */
package com.solbenex.faceage

import android.app.Activity
import android.content.DialogInterface.*
import android.content.Intent
import android.content.pm.*
import android.graphics.*
import android.net.*
import android.os.*
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import rating.RateAppDialog
import support.AnalysisManager
import support.FaceImageTarget
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val store = "https://play.google.com/store/apps/details?id="

    /**
     * setup() takes the activity through create, start and resume to visible, so its launch
     * dialogs are already shown.
     */
    private fun start() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /**
     * Ad loads, rewards and analyzer answers are posted to the main looper, and none of them run
     * until this drains the queue.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * Clicks the given button, positive by default, then drains the looper so work posted by the
     * click runs.
     */
    private fun click(dialog: Any?, button: Int = BUTTON_POSITIVE) {
        (dialog as AlertDialog).getButton(button).performClick()
        idle()
    }

    /**
     * Draws a 400 by 300 image of 100-pixel squares that cycle through colors. Two colors give a
     * checkerboard, three give diagonal stripes, and one gives a flat image with no contrast.
     */
    private fun photo(vararg colors: Int) = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply {
        for (x in 0 until 400) for (y in 0 until 300) setPixel(x, y, colors[(x / 100 + y / 100) % colors.size])
    }

    /** Picks [photo] (null: cancels) through the camera or gallery card and waits for the analysis. */
    private fun pick(a: SplashActivity, camera: Boolean, photo: Bitmap?) {
        a.findViewById<View>(R.id.add_photo).performClick()
        // The add-photo button opens a chooser dialog, and its camera or gallery card starts the
        // picker for a result.
        ShadowDialog.getLatestDialog().findViewById<View>(if (camera) R.id.camera_card else R.id.gallery_card).performClick()
        val request = shadowOf(a).nextStartedActivityForResult
        // The picker activity really runs, so it in turn starts a camera or gallery request, which
        // is answered below.
        val picker = shadowOf(Robolectric.buildActivity(ImagePickerActivity::class.java, request.intent).setup().get())
        // The camera answers with the bitmap in the data extra, and the gallery with a Uri to a
        // PNG in the cache. A null photo leaves the file empty, but that result is cancelled
        // anyway.
        val answer = if (camera) Intent().putExtra("data", photo) else Intent().setData(Uri.fromFile(
            File(app.cacheDir, "in.png").apply { outputStream().use { photo?.compress(Bitmap.CompressFormat.PNG, 100, it) } }))
        picker.receiveResult(picker.nextStartedActivityForResult.intent, if (photo == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, answer)
        val shown = a.photoView.drawable
        shadowOf(a).receiveResult(request.intent, picker.resultCode, picker.resultIntent)
        // Polls for up to about 10 s (501 rounds of 20 ms) until a new drawable is shown and the
        // analysis state is back to 0. A cancelled pick stops after one round.
        for (i in 0..500) {
            idle()
            if (photo == null || a.photoView.drawable !== shown && a.analysisManager!!.state == 0) break
            Thread.sleep(20)
        }
    }

    /** The manager outlives an activity, as in the app, not the test's application. */
    @Before
    fun newManager() {
        // The static instance would otherwise keep an earlier test's manager.
        AnalysisManager.instance = null
    }

    @Test
    fun disclaimerAsksForPermissionsOnFirstRunThenShowsUntilAccepted() {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className
        // One assertion checks both that the launcher entry is SplashActivity and that the
        // application class is App, whose onCreate fills the preferences.
        assertEquals(SplashActivity::class.java.name to true, launcher to (app is App))
        var a = start()
        assertEquals("10", a.cartBadge.text.toString())
        // On a first run the first dialog's OK must request permissions with code 105.
        click(ShadowDialog.getShownDialogs()[0])
        assertEquals(105, shadowOf(a).lastRequestedPermission.requestCode)
        // Forgets the recorded dialogs so that index 0 is the next launch's first dialog.
        ShadowDialog.reset()
        a = start()
        click(ShadowDialog.getShownDialogs()[0])
        // On the second launch OK requests nothing. From the third launch only the rating dialog
        // appears, so that OK stored the disclaimer as accepted.
        assertNull(shadowOf(a).lastRequestedPermission)
        ShadowDialog.reset()
        start()
        assertEquals(listOf(RateAppDialog::class.java), ShadowDialog.getShownDialogs().map { it.javaClass })
    }

    @Test
    fun bannerLoadsOnlyWithNetwork() {
        var a = start()
        // The banner only shows once the posted onAdLoaded has run.
        idle()
        assertEquals(View.VISIBLE, a.adView.visibility)
        assertEquals(1, a.adView.childCount)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        a = start()
        // This is checked without idle(), so with no network the banner must already be hidden
        // during start.
        assertEquals(View.GONE, a.adView.visibility)
    }

    @Test
    fun settingsPopupAndOptionsMenuToast() {
        val a = start()
        a.settingsButton.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The popup's listener is taken from the shadow and given the privacy item directly, and
        // it must produce the same toast as the options item below.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.privacy))
        assertEquals("ic_popup_sync selected", toast())
        ShadowToast.reset()
        shadowOf(a).clickMenuItem(R.id.share)
        assertEquals("ic_popup_sync selected", toast())
    }

    @Test
    fun linksOpenInstagramAndStoreAppElseAnyViewer() {
        val a = start()
        a.findViewById<View>(R.id.instagram_card).performClick()
        assertEquals("https://www.instagram.com/sample_profile", shadowOf(a).nextStartedActivity.dataString)
        a.startTestCard.performClick()
        // While nothing can resolve the page, the first click must target the store app's package.
        assertEquals("com.android.vending", shadowOf(a).nextStartedActivity.`package`)
        val page = Intent(Intent.ACTION_VIEW, Uri.parse(store + "com.personality21.test"))
        shadowOf(app.packageManager).addResolveInfoForIntent(page,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "viewer"; name = "Viewer" } })
        // Now an unresolvable intent throws, and only the added viewer resolves the page. The
        // second click must fall back to a plain view intent with no package.
        shadowOf(app).checkActivities(true)
        a.startTestCard.performClick()
        assertTrue(page.filterEquals(shadowOf(a).nextStartedActivity))
    }

    @Test
    fun permissionResultsOpenThePickerOrToast() {
        val a = start()
        assertFalse(SplashActivity.checkPermissionsForCamera(a))
        assertEquals(103, shadowOf(a).lastRequestedPermission.requestCode)
        // Empty result arrays are passed, so the outcome must follow from the permissions actually
        // held. With none granted, 104 toasts.
        a.onRequestPermissionsResult(104, arrayOf(), intArrayOf())
        assertEquals(app.getString(R.string.storage_permission_not_granted), toast())
        shadowOf(app).grantPermissions(*App.permissions())
        ShadowToast.reset()
        a.onRequestPermissionsResult(105, arrayOf(), intArrayOf())
        a.onRequestPermissionsResult(103, arrayOf(), intArrayOf())
        // Once everything is granted, 105 starts nothing, because the next request seen is 106
        // from code 103; 104 then gives 107 with no toast.
        assertEquals(106, shadowOf(a).nextStartedActivityForResult.requestCode)
        a.onRequestPermissionsResult(104, arrayOf(), intArrayOf())
        assertEquals(107, shadowOf(a).nextStartedActivityForResult.requestCode)
        assertNull(toast())
    }

    @Test
    fun scanningShowsProgressVibratesAndSweeps() {
        val a = start()
        val vibrator = shadowOf(a.getSystemService(Vibrator::class.java))
        val bar = a.findViewById<View>(R.id.bar)
        a.setScanning(true)
        assertTrue(a.progressDialog.isShowing)
        assertArrayEquals(longArrayOf(250, 250), vibrator.pattern)
        assertEquals(View.VISIBLE, bar.visibility)
        a.setScanning(false)
        // Stopping hides the scan bar at once and stops the vibration.
        assertEquals(View.GONE, bar.visibility)
        assertFalse(vibrator.isVibrating)
    }

    @Test
    fun photosFromCameraAndGalleryAreAnalysedAndShared() {
        val a = start()
        pick(a, true, photo(Color.BLACK, Color.WHITE))
        val first = a.estimatedAge + a.gender + a.emotion + a.glasses
        assertEquals(View.VISIBLE, a.resultCard.visibility)
        assertEquals(View.VISIBLE, a.shareCard.visibility)
        pick(a, false, photo(Color.RED, Color.YELLOW, Color.BLUE))
        // Differently coloured photos must give different combined results, so the answer follows
        // the photo.
        assertNotEquals(first, a.estimatedAge + a.gender + a.emotion + a.glasses)
        assertEquals(a.getString(R.string.age_result, a.estimatedAge), a.ageText.text.toString())
        a.shareCard.performClick()
        // Sharing goes through a chooser whose wrapped intent carries the text. Each of the four
        // results must follow a colon and a space.
        val text = shadowOf(a).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        for (value in listOf(a.estimatedAge, a.gender, a.emotion, a.glasses)) assertTrue(text.contains(": $value"))
    }

    @Test
    fun cancelledPickFlatPhotoAndLateAnswerShowNoResult() {
        val a = start()
        pick(a, false, null)
        assertEquals(View.GONE, a.photoView.visibility)
        // A single-colour photo has no contrast, so no face is found and the no-face toast shows.
        pick(a, true, photo(Color.GRAY))
        assertEquals(app.getString(R.string.no_face), toast())
        FaceImageTarget(a).onResourceReady(photo(Color.BLACK, Color.WHITE), null)
        // update() drops the pending analysis before idle delivers it. The late answer must still
        // close the progress dialog, yet leave the result card hidden.
        a.analysisManager!!.update()
        idle()
        assertFalse(a.progressDialog.isShowing)
        assertEquals(View.GONE, a.resultCard.visibility)
    }

    @Test
    fun watchingAdsAddsCoinsAndCancelDoesNot() {
        var a = start()
        repeat(2) {
            a.frameLayout.performClick()
            // click() drains the looper, so the posted ad load and its reward complete before the
            // next tap.
            click(ShadowDialog.getLatestDialog())
        }
        a.frameLayout.performClick()
        click(ShadowDialog.getLatestDialog(), BUTTON_NEGATIVE)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Two accepted ads and one cancelled dialog take the first-run 10 coins to 12.
        assertEquals("12", a.cartBadge.text.toString())
        a = start()
        // A new activity reads the stored count, so the coins survive a restart.
        assertEquals("12", a.cartBadge.text.toString())
    }

    @Test
    fun ratingAboveTwoOpensStorePageElseThanks() {
        val a = start()
        val dialog = ShadowDialog.getLatestDialog() as RateAppDialog
        val title = ArrayList<View>()
        dialog.window!!.decorView.findViewsWithText(title, a.getString(R.string.new_rate_dialog_title), View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, title.size)
        assertEquals(5, dialog.stars.size)
        // stars[2] is rating 3, which must close the dialog and open the store page; stars[1] is
        // rating 2, which must only give thanks.
        dialog.stars[2].performClick()
        assertFalse(dialog.isShowing)
        assertEquals(store + "com.solbenex.faceage", shadowOf(a).nextStartedActivity.dataString)
        dialog.stars[1].performClick()
        assertEquals(app.getString(R.string.feedback_thanks), toast())
    }
}
