/*
 * Gives typed access to the fragment_card layout, a card payment form. The four card inputs are
 * nested ItemInputBinding objects. The two buttons, toolbar, amount row, labels, logo and input
 * frames are held as plain views. inflate builds the tree without attaching and passes it to bind,
 * which looks up twenty children by id in a fixed order and throws NullPointerException naming the
 * first one missing. The root itself fills both rootView and layRoot.
 */
package tech.tornefen.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tech.tornefen.payment.R;

public final class FragmentCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same instance as layRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatImageView btnGooglePay;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final AppCompatImageView icBack;

  /**
   * Nested binding: the views inside each input are reached through this object, not through
   * fields of this class.
   */
  @NonNull
  public final ItemInputBinding inputCardHolder;

  @NonNull
  public final ItemInputBinding inputCardNumber;

  @NonNull
  public final ItemInputBinding inputCvv;

  @NonNull
  public final ItemInputBinding inputExpireDate;

  @NonNull
  public final ImageView ivCardLogo;

  @NonNull
  public final FrameLayout layCardHolder;

  @NonNull
  public final FrameLayout layCardNumber;

  @NonNull
  public final FrameLayout layCvv;

  @NonNull
  public final FrameLayout layExpireDate;

  /**
   * Not looked up by id; bind assigns the root view itself.
   */
  @NonNull
  public final CoordinatorLayout layRoot;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final ScrollView svCard;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCardExpire;

  @NonNull
  public final TextView tvCardHolder;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvTitleScreen;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private FragmentCardBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final AppCompatButton btnConfirm, @NonNull final AppCompatImageView btnGooglePay,
      @NonNull final ConstraintLayout clToolbar, @NonNull final AppCompatImageView icBack,
      @NonNull final ItemInputBinding inputCardHolder,
      @NonNull final ItemInputBinding inputCardNumber, @NonNull final ItemInputBinding inputCvv,
      @NonNull final ItemInputBinding inputExpireDate, @NonNull final ImageView ivCardLogo,
      @NonNull final FrameLayout layCardHolder, @NonNull final FrameLayout layCardNumber,
      @NonNull final FrameLayout layCvv, @NonNull final FrameLayout layExpireDate,
      @NonNull final CoordinatorLayout layRoot, @NonNull final LinearLayout llAmount,
      @NonNull final ScrollView svCard, @NonNull final TextView tvAmount,
      @NonNull final TextView tvCardExpire, @NonNull final TextView tvCardHolder,
      @NonNull final TextView tvCardNumber, @NonNull final TextView tvTitleScreen) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnGooglePay = btnGooglePay;
    this.clToolbar = clToolbar;
    this.icBack = icBack;
    this.inputCardHolder = inputCardHolder;
    this.inputCardNumber = inputCardNumber;
    this.inputCvv = inputCvv;
    this.inputExpireDate = inputExpireDate;
    this.ivCardLogo = ivCardLogo;
    this.layCardHolder = layCardHolder;
    this.layCardNumber = layCardNumber;
    this.layCvv = layCvv;
    this.layExpireDate = layExpireDate;
    this.layRoot = layRoot;
    this.llAmount = llAmount;
    this.svCard = svCard;
    this.tvAmount = tvAmount;
    this.tvCardExpire = tvCardExpire;
    this.tvCardHolder = tvCardHolder;
    this.tvCardNumber = tvCardNumber;
    this.tvTitleScreen = tvTitleScreen;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardBinding inflate(@NonNull final LayoutInflater inflater) {
    return FragmentCardBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated with attachToParent false so that the returned view is the layout root; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    final View root = inflater.inflate(R.layout.fragment_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentCardBinding.bind(root);
  }

  /**
   * Accepts any view whose descendants carry these ids, but the root must be a CoordinatorLayout
   * because it is cast to that type twice.
   */
  @NonNull
  public static FragmentCardBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in a fixed order; if several children are missing, only the first reaches the
      // error, so btn_confirm is reported before tv_amount.
      id = R.id.btn_confirm;
      final AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_google_pay;
      final AppCompatImageView btnGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (btnGooglePay == null) {
        break missingId;
      }

      id = R.id.cl_toolbar;
      final ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.ic_back;
      final AppCompatImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.input_card_holder;
      // Found as a plain View and then handed to ItemInputBinding.bind, which maps that input's
      // own child views.
      final View inputCardHolder = ViewBindings.findChildViewById(rootView, id);
      if (inputCardHolder == null) {
        break missingId;
      }
      // Each input is wrapped right after it is found, so a failure inside ItemInputBinding.bind
      // happens before any later id is checked.
      final ItemInputBinding binding_inputCardHolder = ItemInputBinding.bind(inputCardHolder);

      id = R.id.input_card_number;
      final View inputCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputCardNumber == null) {
        break missingId;
      }
      final ItemInputBinding binding_inputCardNumber = ItemInputBinding.bind(inputCardNumber);

      id = R.id.input_cvv;
      final View inputCvv = ViewBindings.findChildViewById(rootView, id);
      if (inputCvv == null) {
        break missingId;
      }
      final ItemInputBinding binding_inputCvv = ItemInputBinding.bind(inputCvv);

      id = R.id.input_expire_date;
      final View inputExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (inputExpireDate == null) {
        break missingId;
      }
      final ItemInputBinding binding_inputExpireDate = ItemInputBinding.bind(inputExpireDate);

      id = R.id.iv_card_logo;
      final ImageView ivCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCardLogo == null) {
        break missingId;
      }

      id = R.id.lay_card_holder;
      final FrameLayout layCardHolder = ViewBindings.findChildViewById(rootView, id);
      if (layCardHolder == null) {
        break missingId;
      }

      id = R.id.lay_card_number;
      final FrameLayout layCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (layCardNumber == null) {
        break missingId;
      }

      id = R.id.lay_cvv;
      final FrameLayout layCvv = ViewBindings.findChildViewById(rootView, id);
      if (layCvv == null) {
        break missingId;
      }

      id = R.id.lay_expire_date;
      final FrameLayout layExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (layExpireDate == null) {
        break missingId;
      }

      // The root serves as layRoot without a lookup; if it is not a CoordinatorLayout, this cast
      // throws ClassCastException rather than the missing-view error.
      final CoordinatorLayout layRoot = (CoordinatorLayout) rootView;

      id = R.id.ll_amount;
      final LinearLayout llAmount = ViewBindings.findChildViewById(rootView, id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.sv_card;
      final ScrollView svCard = ViewBindings.findChildViewById(rootView, id);
      if (svCard == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      final TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_card_expire;
      final TextView tvCardExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvCardExpire == null) {
        break missingId;
      }

      id = R.id.tv_card_holder;
      final TextView tvCardHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvCardHolder == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      final TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_title_screen;
      final TextView tvTitleScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleScreen == null) {
        break missingId;
      }

      // Arguments are positional and must keep the constructor's order; rootView and layRoot
      // receive the same view.
      return new FragmentCardBinding((CoordinatorLayout) rootView, btnConfirm, btnGooglePay,
          clToolbar, icBack, binding_inputCardHolder, binding_inputCardNumber, binding_inputCvv,
          binding_inputExpireDate, ivCardLogo, layCardHolder, layCardNumber, layCvv, layExpireDate,
          layRoot, llAmount, svCard, tvAmount, tvCardExpire, tvCardHolder, tvCardNumber,
          tvTitleScreen);
    }
    // getResourceName returns the full package:type/entry name, so a missing tv_title_screen is
    // reported by its id entry rather than as a bare number.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
