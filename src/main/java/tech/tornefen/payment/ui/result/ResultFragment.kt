/*
 * Shows the final screen of the payment flow. onCreateView reads the Destination.Result that
 * createFragment put in the arguments and hands it to ResultViewModel. onViewCreated then wires
 * the button, observes the LiveData and chooses between the success animation and the static icon.
 * The view model must be initialised before startAnimation runs, because that method reads
 * result.value directly. Pressing the button fires the SDK callback and then asks the activity to
 * go back.
 */
package tech.tornefen.payment.ui.result

import android.animation.Animator
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import tech.tornefen.payment.R
import tech.tornefen.payment.databinding.FragmentResultBinding
import tech.tornefen.payment.domain.Destination
import tech.tornefen.payment.ui.PaymentActivity
import tech.tornefen.payment.ui.utils.setOnDebouncedClickListener

internal class ResultFragment : Fragment() {

    private var _binding: FragmentResultBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView; reading it outside that span
     * throws NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: ResultViewModel

    /**
     * For non-payment operations the resource ids in Result are bypassed. For example, an Error
     * with nonPaymentOperation true shows tornefen_pay_sdk_result_add_failure instead of titleRes.
     */
    private fun getTitleText(data: Result): String {
        return if (!data.nonPaymentOperation) getString(data.titleRes)
        else when (data) {
            is Result.Success -> getString(R.string.tornefen_pay_sdk_result_add_success)
            is Result.Error -> getString(R.string.tornefen_pay_sdk_result_add_failure)
        }
    }

    private fun getDescriptionText(data: Result): String {
        return if (!data.nonPaymentOperation) getString(data.descriptionRes)
        else when (data) {
            is Result.Success -> getString(R.string.tornefen_pay_sdk_result_add_success_description)
            is Result.Error -> getString(R.string.tornefen_pay_sdk_result_add_failure_description)
        }
    }

    private fun initObservers() {
        viewModel.result.observe(viewLifecycleOwner) { result ->
            binding.icResult.setImageResource(result.iconRes)
            binding.tvResult.text = getTitleText(result)
            binding.tvDescription.text = getDescriptionText(result)
            // The button label is chosen as follows: a payment success gets continue shopping, a
            // non-payment success gets continue, and any error gets try again.
            binding.btnContinue.text =
                getString(
                    when (result) {
                        is Result.Success -> {
                            if (!result.nonPaymentOperation) R.string.tornefen_pay_sdk_continue_shopping else R.string.tornefen_pay_sdk_continue
                        }

                        is Result.Error -> {
                            R.string.tornefen_pay_sdk_try_again
                        }
                    }
                )
        }
    }

    private fun initView() {
        with(binding) {
            btnContinue
                .setOnDebouncedClickListener {
                    // The SDK callback fires before the activity handles back, so the host
                    // receives onSuccess or onError first.
                    viewModel.onContinueClick()
                    (requireActivity() as PaymentActivity).backPressed()
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this)[ResultViewModel::class.java]
        // The type-safe getParcelable exists from API 33. Older versions use the untyped call with
        // a safe cast, so a value of the wrong type becomes null. A missing or null argument then
        // throws IllegalArgumentException.
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(RESULT_TYPE, Destination.Result::class.java)
        } else {
            arguments?.getParcelable<Parcelable>(RESULT_TYPE) as? Destination.Result
        } ?: throw IllegalArgumentException("No card data for the screen!")

        // This runs on every view creation, including after recreation, and rebuilds the same
        // Result from the arguments.
        viewModel.init(result)

        _binding = FragmentResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after they are destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as PaymentActivity).setBackClickEnabled(true)
        initView()
        initObservers()
        // This must follow viewModel.init in onCreateView, because it reads result.value
        // synchronously rather than through the observer.
        startAnimation()
    }

    private fun startAnimation() {
        if (viewModel.result.value is Result.Success) {
            binding.laSuccessAnimation.visibility = View.VISIBLE
            binding.icResult.visibility = View.GONE
            binding.laSuccessAnimation.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        } else {
            binding.laSuccessAnimation.visibility = View.GONE
            binding.icResult.visibility = View.VISIBLE
        }
    }

    companion object {
        private const val RESULT_TYPE = "RESULT_TYPE"

        /**
         * Storing data in the arguments lets it survive fragment recreation, and bundleOf accepts
         * it as a Parcelable.
         */
        fun createFragment(data: Destination.Result): ResultFragment {
            return ResultFragment()
                .apply { arguments = bundleOf(RESULT_TYPE to data) }
        }
    }
}
