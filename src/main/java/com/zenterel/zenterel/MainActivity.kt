/*
 * MainActivity hosts the navigation graph and the bottom navigation bar, and turns
 * push-notification extras and deep-link data from launch or new intents into deep-link requests
 * on MainViewModel. The view model replies through globalEventLD, and handleGlobalEvent maps each
 * event to a navigation, an update dialog or a return to the landing screen. Every navigation goes
 * through withNavController, which falls back to the home deep link when the target can't be
 * reached. Lifecycle hooks are paired: onStart/onStop register the fragment callbacks, and
 * onResume/onPause register the offline network callback and the two badge listeners. The activity
 * also forwards file-picker results to one weakly held listener.
 */
package com.zenterel.zenterel

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.res.AssetManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.core.net.toUri
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.messaging.FirebaseMessaging
import com.zenterel.analytics.legacy.helper.DeviceInfo
import com.zenterel.consent.ConsentManager
import com.zenterel.consent.OnConsentActionListener
import com.zenterel.core.RedirectionManager
import com.zenterel.core.entities.appevent.GlobalEvent
import com.zenterel.core.toUriData
import com.zenterel.core.utils.DeepLinkUtils
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.RedirectionUtils
import com.zenterel.core.utils.file.ActivityFilePickerResultHandler
import com.zenterel.zenterel.databinding.ActivityMainBinding
import com.zenterel.uicommon.BottomNavigationActivity
import com.zenterel.uicommon.utils.getThemeColor
import com.zenterel.uicommon.utils.gone
import com.zenterel.uicommon.utils.resetStatusBar
import com.zenterel.uicommon.utils.showUpdateDialog
import com.zenterel.uicommon.utils.visible
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import timber.log.Timber
import java.lang.ref.WeakReference

/**
 * Single activity that implements the bottom-navigation contract, the file-picker bridge and the
 * consent listener, delegating most work to MainViewModel.
 */
class MainActivity : BottomNavigationActivity(),
  KoinComponent,
  ActivityFilePickerResultHandler,
  OnConsentActionListener {

  /**
   * Set in onCreate right after super.onCreate; until then the binding getter below throws on the
   * non-null assertion.
   */
  private var _binding: ActivityMainBinding? = null

  private val viewModel: MainViewModel by viewModel()
  private val fragmentLifecycleCallback by inject<FragmentManager.FragmentLifecycleCallbacks>()
  /**
   * Both badges are held only between onResume and onPause; outside that window they are null, so
   * late badge callbacks change nothing.
   */
  private var savedBadge: BadgeDrawable? = null
  private var profileBadge: BadgeDrawable? = null

  /**
   * Held weakly, so the activity doesn't keep the caller's lambda alive; once it is collected or
   * deleteResultListener runs, a returning result is dropped.
   */
  private var filePickerActivityResultListener: WeakReference<((ActivityResult) -> Unit)>? = null

  /**
   * Registered while the activity is being constructed, since the Activity Result API only accepts
   * registrations made before the activity reaches STARTED.
   */
  private val resultPickerLauncher = registerForActivityResult(
    /* contract = */ ActivityResultContracts.StartActivityForResult(),
  ) { result: ActivityResult ->
    filePickerActivityResultListener?.get()?.invoke(result)
  }

  private val binding: ActivityMainBinding get() = _binding!!
  private val activityToolbar get() = binding.activityToolbar

  override fun onCreate(savedInstanceState: Bundle?) {
    ConsentManager.setupUI(this)
    // The splash screen stays up while viewModel.keepSplashScreen is true; the splashscreen
    // library requires installSplashScreen before super.onCreate.
    installSplashScreen().setKeepOnScreenCondition { viewModel.keepSplashScreen }

    val notificationType = intent?.getStringExtra(NOTIFICATION_TYPE)
    // Read only on first creation, so a recreated activity (savedInstanceState non-null) neither
    // tracks nor redirects the same notification again.
    val clickAction =
      if (savedInstanceState == null) intent?.getStringExtra(CLICK_ACTION) else null
    val notificationId = intent?.getStringExtra(NOTIFICATION_IDENTIFIER)
    // The link data is captured and cleared before super.onCreate, so the navigation host set up
    // during creation doesn't act on it itself; the link reaches navigation only through
    // setDeeplink.
    val dataIntent = intent.data
    intent.data = null
    super.onCreate(savedInstanceState)
    _binding = ActivityMainBinding.inflate(layoutInflater)

    setContentView(binding.root)

    setSupportActionBar(activityToolbar)

    getBottomNavView()
    val actionBar: ActionBar? = supportActionBar
    actionBar?.setTitle(null)
    actionBar?.elevation = this.resources.getDimension(R.dimen.actionbar_elevation)
    actionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_green)

    setupBottomNav()
    initFirebase()
    resetStatusBar()

    // The observer is registered before setDeeplink runs, so events caused by the launch deep link
    // are already observed.
    viewModel.globalEventLD.observe(this) {
      handleGlobalEvent(it)
    }
    setDeeplink(notificationType, clickAction, notificationId, dataIntent)
  }

  /**
   * Events whose contentIfNotHandled is null are skipped, so a LiveData value replayed to a new
   * observer, for example after rotation, is not acted on twice.
   */
  private fun handleGlobalEvent(globalEventLD: Event<out GlobalEvent>?) {
    globalEventLD?.contentIfNotHandled?.also { globalEvent ->
      // The start's profile can reach the repository (which tells only a registered listener)
      // before onResume, and the view model only with this event: the badge follows it here.
      profileBadge?.isVisible = !viewModel.isShortlistable()
      // Checked for every event type, before the type-specific branch, so a Maintenance or Logged
      // event can also raise the optional update dialog.
      if (globalEvent.isUpdateAvailable) showUpdateAlert()
      when (globalEvent) {
        is GlobalEvent.Maintenance -> navigateToMaintenanceScreen()
        is GlobalEvent.Deeplink.Link -> navigateToUniversalLink(globalEvent)
        is GlobalEvent.Deeplink.ClickAction -> withNavController { navController ->
          val navOption = globalEvent.takeIf { it.isDeeplinkOfTab() }?.let {
            val navGraph = navController.graph.findStartDestination()
            navOptions { popUpTo(navGraph.id) { saveState = true }; restoreState = true }
          }
          navController.navigate(globalEvent.action.toUri(), navOption)
        }
        is GlobalEvent.Deeplink.Signin -> withNavController {
          it.navigate(globalEvent.action.toUri())
        }
        is GlobalEvent.LoginError -> navigateToLanding()
        is GlobalEvent.UpdateRequired -> {
          navigateToLanding()
          showMandatoryUpdateAlert()
        }
        is GlobalEvent.UserNotLogged -> navigateToLanding()
        is GlobalEvent.Logged -> Unit
      }
    }
  }

  private fun GlobalEvent.Deeplink.ClickAction.isDeeplinkOfTab() = this.action.startsWith(
    "zenterel://action?type=event",
  ) || this.action.startsWith("zenterel://action?type=search") ||
    this.action.startsWith("zenterel://events") ||
    this.action.startsWith("zenterel://search") ||
    this.action.startsWith("zenterel://saved") ||
    this.action.startsWith("zenterel://profile") ||
    this.action.startsWith("zenterel://action?type=profile") ||
    this.action.startsWith("zenterel://action?type=innoTest") ||
    this.action.startsWith("zenterel://action?type=addExperience") ||
    this.action.startsWith("app://ProfileFragment")

  private fun navigateToMaintenanceScreen() {
    withNavController { navController ->
      navController.navigate(getString(R.string.deeplink_to_maintenance).toUri())
    }
  }

  /**
   * Three parse routes build the target from the payload through RedirectionManager, with a null
   * payload passed as an empty string. Any other non-zero navId is read as a string resource
   * holding the target, and navId 0 falls back to the home deep link.
   */
  private fun navigateToUniversalLink(globalEvent: GlobalEvent.Deeplink.Link) {
    withNavController { navController ->
      val navOption = getUniversalLinkNavOptions(navController, globalEvent)

      val uri = when (globalEvent.navId) {
        R.string.deeplink_to_parse_event_url ->
          RedirectionManager.getFormattedEventRedirection(this, globalEvent.payload.orEmpty())
        R.string.deeplink_to_parse_job_url ->
          RedirectionManager.getFormattedJobAdRedirection(this, globalEvent.payload.orEmpty())
        R.string.deeplink_to_parse_shortlist_answer ->
          RedirectionManager.getFormattedShortlistAnswerRedirection(
            this,
            globalEvent.payload.orEmpty(),
          )
        else -> if (globalEvent.navId != 0) {
          getString(globalEvent.navId).toUri()
        } else {
          navController.context.resources.getString(R.string.deeplink_to_home).toUri()
        }
      }
      navController.navigate(uri, navOption)
    }
  }

  /**
   * Only these keys reuse the tab back-stack options used for tab click actions; any other key
   * returns null, so its screen is pushed onto the current stack.
   */
  private fun getUniversalLinkNavOptions(
    navController: NavController,
    globalEvent: GlobalEvent.Deeplink.Link,
  ): NavOptions? {
    return when (globalEvent.key) {
      RedirectionManager.RedirectionKey.FEED,
      RedirectionManager.RedirectionKey.SAVED,
      RedirectionManager.RedirectionKey.SEARCH,
      RedirectionManager.RedirectionKey.EVENT_LIST,
      RedirectionManager.RedirectionKey.PROFILE,
      RedirectionManager.RedirectionKey.ADD_EXP,
      RedirectionManager.RedirectionKey.FREYA,
      RedirectionManager.RedirectionKey.FREYA_RESULT,
      RedirectionManager.RedirectionKey.MARCO,
      RedirectionManager.RedirectionKey.MARCO_RESULT,
      RedirectionManager.RedirectionKey.EVENT,
      ->
        {
          val navGraph = navController.graph.findStartDestination()
          navOptions { popUpTo(navGraph.id) { saveState = true }; restoreState = true }
        }
      else -> null
    }
  }

  /**
   * Unlike onCreate, the click action is read whether or not the activity was recreated.
   */
  private fun handleDeeplink(intent: Intent) {
    val notificationType = intent.getStringExtra(NOTIFICATION_TYPE)
    val clickAction = intent.getStringExtra(CLICK_ACTION)
    val notificationId = intent.getStringExtra(NOTIFICATION_IDENTIFIER)
    setDeeplink(notificationType, clickAction, notificationId, intent.data)
  }

  /**
   * The UTM values come from the activity's current intent, not from the parameters. Tracking
   * happens only when clickAction is non-null, and a missing notificationId is replaced by a fixed
   * constant id. The redirection request is sent even when both clickAction and intentData are
   * null.
   */
  private fun setDeeplink(
    notificationType: String?,
    clickAction: String?,
    notificationId: String?,
    intentData: Uri?,
  ) {
    val utmSource = intent?.getStringExtra(UTM_SOURCE)
    val utmMedium = intent?.getStringExtra(UTM_MEDIUM)
    val utmCampaign = intent?.getStringExtra(UTM_CAMPAIGN)
    val utmContent = intent?.getStringExtra(UTM_CONTENT)

    clickAction?.let {
      viewModel.trackNotificationOpened(
        notificationType,
        notificationId
          ?: "00000000-0000-0000-0000-000000000000",
        it,
        utmSource,
        utmMedium,
        utmCampaign,
        utmContent,
      )
    }
    viewModel.setDeeplinkRedirection(clickAction, intentData?.toUriData())
    (application as? App)?.isAppOpenCold = false
  }

  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    // setDeeplink reads the UTM values from the activity's intent, so it becomes the new one.
    setIntent(intent)
    intent?.let { handleDeeplink(it) }
    // Cleared after handling so later reads of the activity intent no longer see the link.
    intent?.data = null
  }

  private fun showMandatoryUpdateAlert() {
    // The dialog's only button sends the user to the store through OnClickListenerUpgrade.
    MaterialAlertDialogBuilder(this)
      .setTitle(resources.getString(R.string.update_required_title))
      .setMessage(resources.getString(R.string.update_required_message))
      .setPositiveButton(resources.getString(R.string.button_update_now_title), OnClickListenerUpgrade())
      .show()
  }

  private fun showUpdateAlert() {
    // The view model is told before the dialog is shown.
    viewModel.hasShownAvailableUpdate()
    showUpdateDialog()
  }

  inner class OnClickListenerUpgrade : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
      RedirectionUtils.redirectToPlayStore(this@MainActivity)
    }
  }

  /**
   * Fills the {errorValidationAccount} slot in the deep-link template with "true" or "false";
   * every call here passes the default false. The bar is hidden even if navigation fails, since
   * that call sits outside withNavController.
   */
  private fun navigateToLanding(errorInAccountValidation: Boolean = false) {
    withNavController {
      val formattedDeeplink = getString(R.string.deeplink_to_landing_with_args)
        .replace("{errorValidationAccount}", errorInAccountValidation.toString())
      it.navigate(formattedDeeplink.toUri())
    }
    useBottomNavigation(false)
  }

  override fun onStart() {
    super.onStart()
    // The true flag also covers child fragments; the matching unregister is in onStop.
    supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallback, true)

    viewModel.onActivityStart()
    // When DeviceInfo returns null, no device-info event is tracked.
    val deviceInfoEvent = DeviceInfo.getDeviceInfoAnalytics(this)
    deviceInfoEvent?.let {
      viewModel.trackDeviceInfo(deviceInfoEvent)
    }
  }

  override fun onResume() {
    super.onResume()
    // A new network callback is registered on every resume and released in onPause, so at most one
    // is active at a time.
    offlineCallback = showOfflineSnackBar()

    viewModel.onActivityResumed()
    initBottomNavBadgesListeners()
  }

  private fun initBottomNavBadgesListeners() {
    // getOrCreateBadge returns the existing badge for a menu id, so repeated resumes recolor the
    // same badges rather than adding new ones.
    val badgeColor = this.getThemeColor(R.attr.iconColorAlert)
    getBottomNavView().getOrCreateBadge(R.id.job_saved_nav_graph).also {
      savedBadge = it
    }.setBackgroundColor(badgeColor)
    // The initial visibility is read synchronously, and the listeners registered below keep it
    // current until onPause.
    savedBadge?.isVisible = viewModel.getHasUnseenJobs()

    getBottomNavView().getOrCreateBadge(R.id.profile_nav_graph).also {
      profileBadge = it
    }.setBackgroundColor(badgeColor)
    // The profile badge shows when the profile is not shortlistable; the listener inverts its flag
    // the same way.
    profileBadge?.isVisible = !viewModel.isShortlistable()

    viewModel.registerToUnseenJobs {
      savedBadge?.isVisible = it
    }
    viewModel.registerToShortlistableProfile {
      profileBadge?.isVisible = !it
    }
  }

  /**
   * Undoes onResume in reverse: the network callback, then the badge listeners, then the badge
   * references.
   */
  override fun onPause() {
    unregisterOfflineCallback()

    viewModel.unregisterToUnseenJobs()
    viewModel.unregisterToShortlistableProfile()
    savedBadge = null
    profileBadge = null

    super.onPause()
  }

  /**
   * Non-null only between onResume and onPause.
   */
  private var offlineCallback: ConnectivityManager.NetworkCallback? = null

  private fun unregisterOfflineCallback() {
    offlineCallback?.let {
      val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
      connectivityManager.unregisterNetworkCallback(it)
    }
    offlineCallback = null
  }

  override fun onStop() {
    viewModel.onActivityStopped()
    supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallback)
    super.onStop()
  }

  /**
   * The toolbar up arrow acts as back; other items return false without calling super.
   */
  override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
    android.R.id.home -> {
      onBackPressed()
      true
    }
    else -> false
  }

  override fun getAssets(): AssetManager {
    // Assets come from the activity's current Resources object.
    return resources.assets
  }

  /**
   * The destination listener shows the bar only on the six top-level screens and hides it
   * elsewhere. The item listener set afterwards replaces the one installed by
   * setupWithNavController, so a tap goes straight to NavigationUI.onNavDestinationSelected.
   */
  private fun setupBottomNav() {
    getBottomNavView().apply {
      val bottomNav = this
      findNavController().apply {
        addOnDestinationChangedListener { _, destination, _ ->
          // Control visibility of bottomNav menu based on the list of fragments in which it should appear.
          val needBottomNav = when (destination.id) {
            R.id.homeFragment,
            R.id.searchFragment,
            R.id.algoliaSearchFragment,
            R.id.savedAppliedTabsFragment,
            R.id.eventListFragment,
            R.id.profileFragment,
            ->
              true

            else -> false
          }
          useBottomNavigation(needBottomNav)
        }
        bottomNav.setupWithNavController(this)
      }
      setOnItemSelectedListener {
        NavigationUI.onNavDestinationSelected(it, findNavController())
      }
    }
  }

  override fun getBottomNavView(): BottomNavigationView {
    return binding.bottomNavView
  }

  /**
   * Showing makes the bar visible before fading in; hiding fades out and only then sets it gone.
   * Exceptions are logged, for example the one the binding assertion throws when this runs after
   * the binding is cleared.
   */
  override fun useBottomNavigation(needed: Boolean) {
    try {
      val bnv = getBottomNavView()
      if (needed) {
        bnv.visible()
        bnv.animate()
          .alpha(1f)
          .setDuration(ANIM_DURATION)
      } else {
        bnv.animate()
          .alpha(0f)
          .withEndAction { bnv.gone() }
          .setDuration(ANIM_DURATION)
      }
    } catch (exception: Exception) {
      Timber.w(exception)
    }
  }

  override fun goToHome() {
    // Selecting the item fires the item listener from setupBottomNav, which performs the
    // navigation.
    getBottomNavView().selectedItemId = R.id.home_nav_graph
  }

  override fun savePushToken() {
    initFirebase()
  }

  /**
   * The token arrives asynchronously; on failure it is only logged, and a null result saves
   * nothing. Runs in onCreate and whenever savePushToken is requested.
   */
  private fun initFirebase() {
    FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
      if (!task.isSuccessful) {
        Timber.w("getInstanceId failed:  ${task.exception}")
        return@addOnCompleteListener
      }
      task.result?.let { token ->
        Timber.d("New PushToken =  $token")
        viewModel.savePushToken(token)
      }
    }
  }

  /**
   * Shows a long toast with a custom card view rather than a snackbar. onLost fires for each lost
   * network matching the default request, not only when all connectivity is gone.
   */
  private fun showOfflineSnackBar(): ConnectivityManager.NetworkCallback {
    val networkCallback: ConnectivityManager.NetworkCallback

    val connectivityManager: ConnectivityManager =
      getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
    val request: NetworkRequest = NetworkRequest.Builder().build()
    val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
    networkCallback = object : ConnectivityManager.NetworkCallback() {

      override fun onLost(network: Network) {
        // Network callbacks don't run on the main thread, so inflating the view and showing the
        // toast are posted to it.
        runOnUiThread {
          try {
            val customSnackView: View = inflater.inflate(R.layout.layout_custom_snack_card, null)
            Toast(this@MainActivity).apply {
              setDuration(Toast.LENGTH_LONG)
              view = customSnackView
            }.show()
          } catch (e: IllegalStateException) {
            Timber.w(e)
          }
        }
        super.onLost(network)
      }
    }

    connectivityManager.registerNetworkCallback(
      request,
      networkCallback,
    )
    return networkCallback
  }

  /**
   * Callers set the listener with setResultListener before launching; the result goes to whatever
   * listener is current when it returns.
   */
  override fun launchPicker(intent: Intent) {
    resultPickerLauncher.launch(intent)
  }

  override fun setResultListener(listener: (ActivityResult) -> Unit) {
    filePickerActivityResultListener = WeakReference(listener)
  }

  override fun deleteResultListener() {
    filePickerActivityResultListener = null
  }

  private fun findNavController(): NavController {
    // Throws if nav_host is missing or is not a NavHostFragment; withNavController catches that.
    val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
    return navHostFragment.navController
  }

  /**
   * A failure inside the navigation lambda is logged and followed by a navigation to the home deep
   * link. If that also fails, it is only logged, so no exception leaves this method.
   */
  private fun Activity.withNavController(navigation: (NavController) -> Unit) {
    runCatching {
      navigation(findNavController())
    }.onFailure {
      // fail safe on error, goto home
      runCatching {
        Timber.e(it, "expected screen can't be reached")
        findNavController().navigate(DeepLinkUtils.getHomeDeeplink(this).toUri())
      }.onFailure { e -> Timber.e(e, "failSafe screen redirection can't be reached") }
    }
  }

  /**
   * Forwards the profile-update request to the view model.
   */
  override fun updateProfile() {
    viewModel.updateProfile()
  }

  override fun onUpdateConsentStatus() {
    // Each consent status change is reported to tracking.
    viewModel.trackConsent()
  }

  companion object {
    /**
     * One millisecond, so the show and hide fades of the bottom bar are effectively instant.
     */
    private const val ANIM_DURATION = 1L

    /**
     * [String] representation of the notification identifier.
     */
    private const val notificationIdTag = "notification_identifier"

    /**
     * Key used for passing NotificationType to the activity using an intent.
     */
    const val NOTIFICATION_TYPE = "notification-type"

    /**
     * Key used for passing the clicked notification action to the activity using an intent.
     */
    const val CLICK_ACTION = "click-action"

    /**
     * Key used for passing [android.app.Notification]'ID to the activity using an intent.
     */
    const val NOTIFICATION_IDENTIFIER = "notification_identifier"

    /**
     * Key used for passing [utm_source] to the activity using an intent.
     */
    const val UTM_SOURCE = "utm_source"

    /**
     * Key used for passing [utm_medium] to the activity using an intent.
     */
    const val UTM_MEDIUM = "utm_medium"

    /**
     * Key used for passing [utm_campaign] to the activity using an intent.
     */
    const val UTM_CAMPAIGN = "utm_campaign"

    /**
     * Key used for passing [utm_content] to the activity using an intent.
     */
    const val UTM_CONTENT = "utm_content"

    /**
     * Key used for passing [isClickActionFromNotif] to the activity using an intent.
     */
    const val IS_CLICK_ACTION_FROM_NOTIF = "isClickActionFromNotif"
  }
}
