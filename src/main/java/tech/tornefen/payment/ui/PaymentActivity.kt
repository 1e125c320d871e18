/*
 * Hosts the SDK's payment screens in one container and swaps the card, result and browser
 * fragments as PaymentActivityViewModel emits destinations. onCreate blocks screenshots and
 * applies the theme and layout direction before super.onCreate. It then reads PaymentDetails from
 * the launch intent and passes them to the view model only while no destination is held, so a
 * recreated activity keeps its screen. Fragments drive it through navigate, setLoading,
 * setBackClickEnabled and setClearFocus. Back presses go into onBackClick, which reports the
 * outcome to the PaymentSDK callbacks, and the activity finishes only through backPressed, which
 * the enabledBackClick flag gates.
 */
package tech.tornefen.payment.ui

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.util.Locale
import tech.tornefen.payment.PaymentSDK
import tech.tornefen.payment.R
import tech.tornefen.payment.config.Language
import tech.tornefen.payment.databinding.ActivityPaymentBinding
import tech.tornefen.payment.domain.Destination
import tech.tornefen.payment.domain.models.PaymentDetails
import tech.tornefen.payment.exception.SdkRuntimeException
import tech.tornefen.payment.ui.browser.BrowserFragment
import tech.tornefen.payment.ui.card.CardFragment
import tech.tornefen.payment.ui.result.ResultFragment
import tech.tornefen.payment.ui.utils.setStatusBarColor

class PaymentActivity: AppCompatActivity() {

	private lateinit var binding: ActivityPaymentBinding
	private lateinit var viewModel: PaymentActivityViewModel
	/**
	 * When false, backPressed ignores calls and the activity stays open; toClose sets it back to
	 * true first.
	 */
	private var enabledBackClick = true
	/**
	 * Set by a fragment through setClearFocus and run by the back callback right after it hides
	 * the keyboard.
	 */
	private var clearFocus: (() -> Unit)? = null
	/**
	 * The fragment last put in nav_host_fragment, or the one re-linked from it after recreation;
	 * touch dispatch, back handling and onActivityResult read it.
	 */
	private var currentFragment: Fragment? = null

	/**
	 * Disable any kind of screenshots
	 */
	private fun disableScreenshots() {
		window.setFlags(
			WindowManager.LayoutParams.FLAG_SECURE,
			WindowManager.LayoutParams.FLAG_SECURE
		)

		// Extra security for Android 13+ (API 33)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			setRecentsScreenshotEnabled(false)
		}
	}

	/**
	 * If the cvv info popup is showing, then we should hide it
	 */
	private fun dismissCardCvvInfoPopup(): Boolean {
		// Hide cvv info popupView if it is showing
		if (currentFragment != null) {
			// Only a CardFragment has this popup. A true result tells onBackClick that closing the
			// popup used up the back press.
			return (currentFragment as? CardFragment)?.dismissCvvHelpPopupView() ?: false
		}
		return false
	}

	private fun initLoader() {
		// The GIF is loaded without disk caching; whether the overlay shows is driven separately
		// by the loading observer.
		Glide.with(this).asGif().load(R.drawable.loading_white)
			.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
			.into(binding.loader.ivLoader)
	}

	private fun observe() {
		viewModel.loading.observe(this) {
			binding.loader.root.isVisible = it
		}

		viewModel.destination.observe(this) {
			// After recreation the fragment manager restores the back stack but currentFragment
			// starts as null, so the destination replayed by the view model only re-links the
			// restored fragment instead of adding a duplicate.
			if (currentFragment == null && supportFragmentManager.backStackEntryCount > 0) {
				currentFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
			} else setDestinationFragment(it)
		}
	}

	/**
	 * Set app locale from config
	 */
	private fun setAppLocale(context: Context): Context {
		var localizedContext = context
		val sdk = PaymentSDK
		// With Language.SYSTEM the context is returned unchanged; otherwise the JVM default locale
		// is also switched and a configuration context carries the chosen language code.
		if (sdk.config.language != Language.SYSTEM) {
			val locale = Locale(sdk.config.language.code)
			Locale.setDefault(locale)
			val configuration = localizedContext.resources.configuration
			configuration.setLocale(locale)
			localizedContext = localizedContext.createConfigurationContext(configuration)
		}
		return localizedContext
	}

	/**
	 * Card and Result replace the container's content, while Browser is added on top so the screen
	 * beneath stays in place; every screen goes onto the back stack.
	 */
	private fun setDestinationFragment(destination: Destination) {
		when (destination) {
			is Destination.Card -> {
				val fragment = CardFragment.createFragment(destination)
				supportFragmentManager.beginTransaction()
					.replace(R.id.nav_host_fragment, fragment)
					.addToBackStack(null)
					.commit()
				currentFragment = fragment
			}

			is Destination.Result -> {
				val fragment = ResultFragment.createFragment(destination)
				supportFragmentManager.beginTransaction()
					.replace(R.id.nav_host_fragment, fragment)
					.addToBackStack(null)
					.commit()
				currentFragment = fragment
			}

			is Destination.Browser -> {
				val fragment = BrowserFragment.createFragment(destination)
				supportFragmentManager.beginTransaction()
					.add(R.id.nav_host_fragment, fragment)
					.addToBackStack(null)
					.commit()
				currentFragment = fragment
			}
		}
	}

	/**
	 * Turns back clicks on first so backPressed finishes even if a fragment had locked it.
	 */
	private fun toClose() {
		setBackClickEnabled(true)
		backPressed()
	}

	override fun attachBaseContext(newBase: Context) {
		// The locale is applied here because the activity's resources come from the context
		// attached at this point.
		val context = setAppLocale(newBase)
		val wrapper = ContextWrapper(context)
		super.attachBaseContext(wrapper)
	}

	fun backPressed() {
		if (enabledBackClick) {
			// Clearing the store drops PaymentActivityViewModel before finishing, so its
			// destination and loading state do not outlive the activity.
			viewModelStore.clear()
			finish()
		}
	}

	override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
		// A touch anywhere closes the CVV popup first, and the event is still passed on even when
		// the popup was closed.
		dismissCardCvvInfoPopup()
		return super.dispatchTouchEvent(ev)
	}

	fun navigate(screen: ToScreen, nonPaymentOperation: Boolean) {
		// If enabled in config, skip
		// ResultFragment and
		// go back to merchant application directly
		val sdk = PaymentSDK
		// Example: a Failure with skipResultScreen on invokes onError with screen.error and closes
		// at once; with it off it becomes Destination.Result.Failure and the loader is hidden.
		// Browser is never skipped.
		if (sdk.config.skipResultScreen
			&& (screen is ToScreen.Success || screen is ToScreen.Failure)
		) {
			when (screen) {
				is ToScreen.Failure -> sdk.onError?.invoke(screen.error)
				else -> sdk.onSuccess?.invoke()
			}
			toClose()
		}

		// Continue as normal
		else {
			val destination = when (screen) {
				is ToScreen.Success -> {
					setLoading(false)
					Destination.Result.Success(nonPaymentOperation)
				}
				is ToScreen.Failure -> {
					setLoading(false)
					Destination.Result.Failure(nonPaymentOperation, screen.error)
				}
				is ToScreen.Browser -> Destination.Browser(screen.cardData, screen.paymentResult, screen.paymentDetails)
			}
			// Posting through the view model lets the destination observer run the fragment
			// transaction on the main thread.
			viewModel.setDestination(destination)
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Google Pay request
		if (requestCode == 991) {
			// Only a CardFragment takes this result; any other current fragment ignores it.
			when (val fragment = currentFragment) {
				is CardFragment -> {
					fragment.onGooglePayResult(resultCode, data)
				}
			}
		}
	}

	/**
	 * A back press on the card screen hands the activity and a finishing continuation to
	 * sdkExitCallback if one is set. From the browser it raises an error that shows a Failure
	 * result instead of closing. From a result screen it reports onError or onSuccess before
	 * finishing.
	 */
	fun onBackClick() {
		val dismissCvvInfoPopup = dismissCardCvvInfoPopup()
		if (dismissCvvInfoPopup) return

		if (!enabledBackClick) {
			backPressed()
		} else {
			when (viewModel.destination.value) {
				is Destination.Card -> {
					val exitCallback = PaymentSDK.sdkExitCallback
					if (exitCallback != null) {
						exitCallback(this) { backPressed() }
					} else backPressed()
				}
				is Destination.Browser -> {
					viewModel.handleError(SdkRuntimeException("Browser flow is interrupted!"))
				}
				else -> {
					when (val destination = viewModel.destination.value) {
						is Destination.Result.Failure -> PaymentSDK.onError?.invoke(destination.errorText)
						else -> PaymentSDK.onSuccess?.invoke()
					}
					backPressed()
				}
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {

		// Screenshot blocking, night mode and layout direction are set before super.onCreate and
		// setContentView, so the first inflation already uses them.
		disableScreenshots()

		val sdk = PaymentSDK
		AppCompatDelegate.setDefaultNightMode(sdk.config.theme.code)
		window.decorView.layoutDirection = sdk.config.writingDirection.code

		super.onCreate(savedInstanceState)
		binding = ActivityPaymentBinding.inflate(layoutInflater)

		setStatusBarColor(false)

		// ViewModelProvider returns the same instance across configuration changes, which the
		// destination check below relies on.
		viewModel = ViewModelProvider(this).get(PaymentActivityViewModel::class.java)

		setContentView(binding.root)

		// extract startup params
		val paymentDetails = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			intent.getParcelableExtra(PAYMENT_DETAILS, PaymentDetails::class.java)
		} else {
			@Suppress("DEPRECATION")
			intent.getParcelableExtra(PAYMENT_DETAILS) as? PaymentDetails
		}

		// Launching without the PAYMENT_DETAILS extra throws IllegalArgumentException here.
		requireNotNull(paymentDetails) {
			"Missing PaymentDetails from app to sdk via intent!"
		}

		// A view model kept over a recreation already holds the destination shown before.
		if (viewModel.destination.value == null) viewModel.setPaymentDetails(paymentDetails)

		// Only above API 33 is the platform dispatcher used, at overlay priority; older versions
		// route back presses to onBackClick through the AndroidX dispatcher.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
			// Back first hides the keyboard if it is showing, otherwise it is handled as a back click
			onBackInvokedDispatcher.registerOnBackInvokedCallback(
				OnBackInvokedDispatcher.PRIORITY_OVERLAY
			) {
				try {
					val insets = ViewCompat.getRootWindowInsets(binding.root)
					// Null insets count as a hidden keyboard.
					val isKeyboardVisible = insets?.isVisible(WindowInsetsCompat.Type.ime()) == true
					val inputMethodManager =
						getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
					if (isKeyboardVisible) {
						inputMethodManager.hideSoftInputFromWindow(binding.root.windowToken, 0)
						clearFocus?.invoke()
					} else onBackClick()
				} catch (ex: Exception) {
				}
			}
		} else {
			// Tied to this activity's lifecycle and always enabled.
			onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
				override fun handleOnBackPressed() {
					onBackClick()
				}
			})
		}

		initLoader()
		observe()
	}

	fun setBackClickEnabled(enabled: Boolean) {
		enabledBackClick = enabled
	}

	fun setClearFocus(clearFocus: () -> Unit) {
		this.clearFocus = clearFocus
	}

	/**
	 * Goes through the view model so the loader overlay follows the loading LiveData that observe
	 * watches.
	 */
	fun setLoading(isLoading: Boolean) {
		viewModel.setLoading(isLoading)
	}

	companion object {
		/**
		 * Intent extra key under which the caller passes the PaymentDetails parcelable.
		 */
		const val PAYMENT_DETAILS = "PAYMENT_DETAILS"
	}
}
