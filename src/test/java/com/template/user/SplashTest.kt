/*
 * Robolectric tests of the splash flow: the consent dialog, the Umeng start, the config fetch and
 * the screen the config picks, plus the news calls and the routing of config JSON. launchSplash
 * points the shared Retrofit service at a MockWebServer through the api.host property, queues
 * answers, stores the consent flag and builds the splash screen. awaitStarted then runs the main
 * looper until some screen is started. The system property, the preferences and PrivacyUtils.time
 * are static and carry over between tests, so tearDown clears the day and each launch sets the
 * rest again.
 */
package com.template.user

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import com.template.common.net.RetrofitManager
import com.template.common.net.SinaDetailResp
import com.template.common.net.SportNewsRequest
import com.template.common.utils.DateUtils
import com.template.common.utils.SPUtils
import com.template.user.activity.H5Activity2
import com.template.user.activity.MainActivity
import com.template.user.activity.SkipRequest
import com.template.user.activity.SplashJavaActivity
import com.template.user.utils.PrivacyUtils
import com.template.user.utils.SPKeys
import com.umeng.commonsdk.UMConfigure
import com.zm.skip.SkipCallback
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog.getLatestDialog
import org.robolectric.shadows.ShadowLog
import zendesk.core.Zendesk
import java.io.File
import java.util.concurrent.TimeUnit.SECONDS

/**
 * Order matters: answers are queued and api.host is set before the activity is built, because
 * setup() runs onCreate, which may fetch the config at once.
 */
fun launchSplash(server: MockWebServer, consented: Boolean, vararg configs: String): SplashJavaActivity {
    configs.forEach { server.enqueue(MockResponse().setBody(it)) }
    // server.url("/") carries the server's scheme, host and port, which the interceptor copies
    // into each request.
    System.setProperty("api.host", server.url("/").toString())
    SPUtils.put(getApplication(), SPKeys.getPrivacyKey(getApplication()), consented)
    // Logging is enabled so that umengStarted can find Umeng's start message in ShadowLog.
    UMConfigure.setLogEnabled(true)
    // setup() drives create, start, resume and visible, so the dialog or navigation has begun
    // before this returns.
    return buildActivity(SplashJavaActivity::class.java).setup().get()
}

/**
 * Polls up to 500 rounds, about five seconds of sleep. Each round runs pending main-looper tasks
 * so that Rx results posted to the main thread are delivered. It returns the first started intent
 * and throws if none appears.
 */
fun awaitStarted(): Intent {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity consumes the intent, so a later wait sees only newer starts.
        shadowOf(getApplication()).nextStartedActivity?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("no screen opened")
}

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server.
     */
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
        // Stops a no-Umeng day set by one test from reaching the next.
        PrivacyUtils.time = ""
    }

    private fun umengStarted() = ShadowLog.getLogsForTag("UMConfigure").any { it.msg.contains("common version") }

    private fun awaitMain() = assertEquals(MainActivity::class.java.name, awaitStarted().component!!.className)

    private fun consented() = SPUtils.getBoolean(getApplication(), SPKeys.getPrivacyKey(getApplication()))

    @Test
    fun firstLaunchAgreeSavesConsentAndLoadsConfig() {
        // No consent yet, and an empty config object is queued for the load that follows
        // agreement.
        val splash = launchSplash(server, false, "{}")
        val dialog = getLatestDialog()
        // Back must not close the dialog, and touching outside must not cancel it either.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing && !shadowOf(dialog).isCancelableOnTouchOutside)
        dialog.requireViewById<TextView>(R.id.tvAgree).performClick()
        // Checked without idling, so agreeing must store consent and start Umeng and Zendesk
        // synchronously.
        assertTrue(consented() && umengStarted())
        assertEquals("https://support.example", Zendesk.INSTANCE.url)
        // An empty config sets no switches, so routing falls back to the main screen.
        awaitMain()
        assertEquals("GET /app/config HTTP/1.1", server.takeRequest(5, SECONDS).requestLine)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun firstLaunchShowsSloganAndCancelFinishes() {
        // Nothing is queued: cancelling must finish the splash and leave consent false.
        val splash = launchSplash(server, false)
        assertEquals("欢迎使用体育资讯", splash.requireViewById<TextView>(R.id.tvSlogan).text)
        getLatestDialog().requireViewById<TextView>(R.id.tvCancel).performClick()
        assertTrue(splash.isFinishing && !consented())
    }

    @Test
    fun laterLaunchSkipsDialogAndUmengOnItsDayAndABrokenConfigOpensMain() {
        // Today becomes the no-Umeng day, so stored consent alone must not start Umeng.
        PrivacyUtils.time = DateUtils.formatYYYYMMDD(System.currentTimeMillis())
        // "[" is broken JSON; the failed parse must still lead to the main screen.
        launchSplash(server, true, "[")
        assertFalse(getLatestDialog() != null || umengStarted())
        awaitMain()
    }

    @Test
    fun configRoutesToWebPageOrUpdate() {
        // isWap 1 with a wapUrl and no webType opens the in-app page, ahead of isUpdate.
        val splash = launchSplash(server, true, """{"isWap":"1","wapUrl":"http://w.example/","isUpdate":"1"}""")
        val intent = awaitStarted()
        assertEquals(H5Activity2::class.java.name, intent.component!!.className)
        // Builds the web screen from the intent the splash started, which checks that the url
        // extra carries wapUrl.
        val page = buildActivity(H5Activity2::class.java, intent).setup().get()
        assertEquals("http://w.example/", shadowOf(page.requireViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertTrue(splash.isFinishing)
        // isUpdate given as the number 1 still reads as "1" in the String field. Without isWap,
        // updateUrl opens in an external ACTION_VIEW intent.
        launchSplash(server, true, """{"isUpdate":1,"updateUrl":"http://u.example/"}""")
        val update = awaitStarted()
        assertEquals(Intent.ACTION_VIEW + " http://u.example/", update.action + " " + update.dataString)
    }

    @Test
    fun permissionResultRecordsDenialsAndLoadsConfigWhoseFailureOpensMain() {
        val splash = launchSplash(server, true, "{}")
        awaitMain()
        // A 500 answer for the config load that the permission result starts.
        server.enqueue(MockResponse().setResponseCode(500))
        // Request code 1 for two permissions: 0 means granted and the second is denied, so only
        // "b" must be recorded.
        splash.onRequestPermissionsResult(1, arrayOf("a", "b"), intArrayOf(0, PackageManager.PERMISSION_DENIED))
        val denied = SplashJavaActivity::class.java.getDeclaredField("unGrantedPermissions").apply { isAccessible = true }
        assertEquals(listOf("b"), denied.get(splash))
        // The failed load must still end on the main screen.
        awaitMain()
    }

    /**
     * Runs SkipRequest.init on a JSON string and records every callback, so a test can check that
     * exactly one route fires.
     */
    private fun route(json: String) = mutableListOf<String>().also { calls ->
        SkipRequest.init(json, object : SkipCallback {
            override fun onSkipMainActivity() { calls += "main" }
            override fun onSkipForceUpdateActivity(url: String) { calls += "update $url" }
            override fun onSkipWebView(url: String) { calls += "web $url" }
            override fun onSkipBrowser(url: String) { calls += "browser $url" }
        })
    }

    @Test
    fun skipRequestGivesEachConfigExactlyOneRoute() {
        // With webType 1, isWap sends wapUrl to the browser, ahead of the update.
        assertEquals(listOf("browser w"), route("""{"isWap":"1","webType":"1","wapUrl":"w","isUpdate":"1","updateUrl":"u"}"""))
        // webType 2, or no webType, keeps the page in the app.
        assertEquals(listOf("web w"), route("""{"isWap":"1","webType":"2","wapUrl":"w"}"""))
        assertEquals(listOf("web w"), route("""{"isWap":"1","wapUrl":"w"}"""))
        // isWap without a wapUrl falls through to the update.
        assertEquals(listOf("update u"), route("""{"isWap":"1","isUpdate":"1","updateUrl":"u"}"""))
        // isUpdate without an updateUrl falls through to main.
        assertEquals(listOf("main"), route("""{"isUpdate":"1"}"""))
        // Text that does not parse routes to main.
        assertEquals(listOf("main"), route("not json"))
    }

    @Test
    fun newsCallsSendTheirBodyAndQueryAndParseTheAnswer() {
        server.enqueue(MockResponse().setBody("""{"data":[{"title":"t","url":"http://n.example/1"}]}"""))
        server.enqueue(MockResponse().setBody("""{"title":"t","content":"c"}"""))
        // Set here because no launch runs; since the interceptor reads it for each request, an
        // already-built service follows it.
        System.setProperty("api.host", server.url("/").toString())
        val api = RetrofitManager.apiService
        // The empty SportNewsRequest is posted as the body {}, and the answer's data list must
        // hold exactly one item.
        val news = api.loadSportsNews(SportNewsRequest()).blockingFirst().data!!.single()
        val post = server.takeRequest(5, SECONDS)
        // "POST /headline/get_common_information HTTP/1.1" is cut before " HTTP", and the body is
        // appended.
        assertEquals("POST /headline/get_common_information {}", post.requestLine.substringBefore(" HTTP") + " " + post.body.readUtf8())
        assertEquals(SinaDetailResp("t", "c"), api.loadNewsDetail(news.url).blockingFirst())
        val get = server.takeRequest(5, SECONDS)
        // The item's url goes out as the url query parameter of a GET.
        assertEquals("GET " + news.url, get.method + " " + get.requestUrl.queryParameter("url"))
    }
}

/** The start: a first launch against stubs/config.json. */
@RunWith(RobolectricTestRunner::class)
class Start {

    @Test
    fun start() {
        // A first launch with no stored consent, answered with the text of config.json read from
        // the working directory.
        val splash = launchSplash(MockWebServer(), false, File("stubs/config.json").readText())
        println(splash.requireViewById<TextView>(R.id.tvSlogan).text)
        println(splash.getString(R.string.privacy_text))
        // Agreeing starts the config load against that answer.
        getLatestDialog().requireViewById<TextView>(R.id.tvAgree).performClick()
        val screen = awaitStarted()
        // Prints the class for an in-app screen or the action for an external intent, then the url
        // extra or else the data URI.
        println("opened: " + (screen.component?.className ?: screen.action) + " " + (screen.getStringExtra("url") ?: screen.dataString ?: ""))
    }
}
