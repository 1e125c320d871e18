package com.alipay.plus.android.cdp.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.plus.android.cdp.CdpDataManager;
import com.alipay.plus.android.cdp.CdpGetSpaceInfoCallback;
import com.alipay.plus.android.cdp.model.CdpContentInfo;
import com.alipay.plus.android.cdp.model.CdpSpaceInfo;

import java.lang.ref.WeakReference;

/**
 * Cdp Layout, it's used to dynamically load the cdp view in a space
 */
public class CdpLayout extends LinearLayout {

    private static final String LOG_TAG = CdpLayout.class.getSimpleName();

    /**
     * Current space code
     */
    private String spaceCode;

    /**
     * Current space info
     */
    private CdpSpaceInfo spaceInfo;

    /**
     * The view listener
     */
    private CdpViewListener viewListener;

    /**
     * The view click listener
     */
    private OnCdpViewClickListener clickListener;

    /**
     * Constructor
     * 
     * @param context
     */
    public CdpLayout(Context context) {
        super(context);
        init();
    }

    /**
     * Constructor
     * 
     * @param context
     * @param attrs
     */
    public CdpLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Constructor
     * 
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public CdpLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Init the container, set it's gravity to center
     */
    private void init() {
        setGravity(Gravity.CENTER);
    }

    /**
     * Get the space info of the given space code, then show it
     *
     * @param spaceCode The space code
     */
    public void createView(@NonNull String spaceCode) {
        // The space code is stored before fetching so that callbacks from an earlier createView
        // with another code are dropped in shouldSkip. getSpaceInfo returns null until this fetch
        // answers.
        this.spaceCode = spaceCode;
        this.spaceInfo = null;
        fetchSpaceInfo(this, spaceCode);
    }

    /**
     * Get the current cdp view, return null if there's no cdp view now
     *
     * @return The current {@link ICdpView}
     */
    public ICdpView getCdpView() {
        if (getChildCount() == 0) {
            return null;
        }

        // Only one child is ever kept, because showView removes all views before adding. Any child
        // here must implement ICdpView, or this cast throws ClassCastException.
        return (ICdpView) getChildAt(0);
    }

    /**
     * Get the current cdp view, return null if there is no cdp view now or the view is not instance of the given class.
     * The most common case is to get the Banner view.
     *
     * @param cdpViewClass The class of cdp view you want to cast.
     * @param <T>          The type of cdp view you want to cast.
     * @return The current cdp view
     */
    public <T> T getCdpView(@NonNull Class<T> cdpViewClass) {
        ICdpView cdpView = getCdpView();
        if (cdpView != null && cdpViewClass.isInstance(cdpView)) {
            return cdpViewClass.cast(cdpView);
        } else {
            return null;
        }
    }

    /**
     * Get the cdp space info
     *
     * @return The {@link CdpSpaceInfo}
     */
    public CdpSpaceInfo getSpaceInfo() {
        return spaceInfo;
    }

    /**
     * Set a viewListener to notify the changes of cdp view.
     * For example, when a cdp view is showing, {@link CdpViewListener#onShow(ICdpView)} will be called.
     *
     * @param viewListener the {@link CdpViewListener}
     */
    public void setCdpViewListener(CdpViewListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Set a clickListener, it will be called if the view which has set own clickListener and some content in this
     * cdp view is clicked.
     *
     * @param clickListener the {@link OnCdpViewClickListener}
     */
    public void setOnCdpViewClickListener(OnCdpViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Take some changes, to show the space info
     *
     * @param spaceInfo
     */
    private void showSpaceInfo(CdpSpaceInfo spaceInfo) {
        // A successful fetch with no space info passes null to showFallbackView, which shows
        // nothing.
        if (spaceInfo == null) {
            showFallbackView("space info is null", null);
            return;
        }

        String type = spaceInfo.type;
        if (TextUtils.isEmpty(type)) {
            showFallbackView("space info's type is empty", spaceInfo);
            return;
        }

        ICdpView cdpView = getCdpView();

        // A view of the same type is reused instead of rebuilt. If updating it throws, the old
        // content stays and onShow is still called.
        if (cdpView != null && type.equals(cdpView.getType())) {

            try {
                cdpView.updateSpaceInfo(spaceInfo);
            } catch (Exception e) {
                LoggerWrapper.d(LOG_TAG, "can't update the " + type + " cdp view by " + spaceInfo
                        + ". Just apply no changes");
            }

            if (viewListener != null) {
                viewListener.onShow(cdpView);
            }

            return;
        }

        // For a new or different type, a view is built by the factory registered for that type.
        // Any failure on this path falls back.
        ICdpViewFactory cdpViewFactory = CdpViewFactoryRegistry.getInstance().getCdpViewFactory(type);
        if (cdpViewFactory == null) {
            showFallbackView("no " + type + " cdp view factory registered", spaceInfo);
            return;
        }

        try {
            cdpView = cdpViewFactory.createCdpView(getContext(), spaceInfo);
        } catch (Exception e) {
            showFallbackView("create a " + type + " cdp view failed with exception " + e, spaceInfo);
            return;
        }

        if (cdpView == null) {
            showFallbackView("the created " + type + " cdp view is null", spaceInfo);
            return;
        }

        showView(cdpView);
    }

    /**
     * Fetch the space info
     *
     * @param cdpLayout CdpLayout
     * @param spaceCode The space code
     */
    private static void fetchSpaceInfo(@NonNull CdpLayout cdpLayout, @NonNull String spaceCode) {
        // The method is static and holds the layout only weakly, so a pending request does not
        // keep the layout alive. A collected layout makes shouldSkip drop the result.
        final WeakReference<CdpLayout> weakReference = new WeakReference<>(cdpLayout);

        CdpDataManager.getInstance().getSpaceInfo(spaceCode, new CdpGetSpaceInfoCallback() {
            @Override
            public void onSuccess(@Nullable CdpSpaceInfo spaceInfo) {
                LoggerWrapper.d(LOG_TAG, "get space info of space code " + spaceCode + " success: " + spaceInfo);
                CdpLayout cdpLayout = weakReference.get();
                if (shouldSkip(cdpLayout)) {
                    return;
                }

                // The result is stored even when null, so getSpaceInfo reflects the latest
                // accepted response.
                cdpLayout.spaceInfo = spaceInfo;
                cdpLayout.showSpaceInfo(spaceInfo);
            }

            @Override
            public void onFailure(IAPError iapError) {
                LoggerWrapper.d(LOG_TAG, "get space info of space code " + spaceCode + " failure: " + iapError);
                CdpLayout cdpLayout = weakReference.get();
                if (shouldSkip(cdpLayout)) {
                    return;
                }

                cdpLayout.spaceInfo = null;
                // A null info here means the fallback leaves the container as it was.
                cdpLayout.showFallbackView(iapError.toString(), null);
            }

            private boolean shouldSkip(CdpLayout cdpLayout) {
                if (cdpLayout == null) {
                    LoggerWrapper.d(LOG_TAG, "cdpLayout has already detached from window. No need to display.");
                    return true;
                }

                // A response for a code other than the current one is stale and ignored. Two
                // requests for the same code both pass this check.
                if (!TextUtils.equals(spaceCode, cdpLayout.spaceCode)) {
                    LoggerWrapper.d(LOG_TAG, "the space code (" + spaceCode
                            + ") used to get space info is not equal to the current space code ("
                            + cdpLayout.spaceCode + ") in CdpLayout. No need to display.");
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * Remove all current views and add new cdp view, set some listeners
     *
     * @param cdpView ICdpView
     */
    private void showView(ICdpView cdpView) {
        // Listeners are set before the popup check, so popup views, which are never added here,
        // still get them.
        if (clickListener != null) {
            cdpView.setOnCdpViewClickListener(clickListener);
        }

        if (viewListener != null) {
            cdpView.setCdpViewListener(viewListener);
        }

        // A popup is not added to the container and onShow is not called here. The current child
        // stays unchanged.
        if ("POPUP".equals(cdpView.getType())) {
            // a popup view shows itself, it is not added to the container
            LoggerWrapper.d(LOG_TAG, "Popup cdp view already showed.");
            return;
        }

        // for other types of view
        removeAllViews();
        addView((View) cdpView);

        // DEFAULT views are fallbacks, so they are not reported through onShow.
        if (!"DEFAULT".equals(cdpView.getType()) && viewListener != null) {
            viewListener.onShow(cdpView);
        }
    }

    /**
     * Show default cdp view about an error. Will not create default view of popup and announcement type.
     *
     * @param reason The reason to show default view
     * @param info   The space info
     */
    private void showFallbackView(String reason, CdpSpaceInfo info) {
        // Any view already shown is kept on error. A fallback appears only in an empty container.
        if (getCdpView() != null) {
            LoggerWrapper.d(LOG_TAG,
                "" + reason + ". Because an cdp view already exists, no changes applied. The space info is " + info);
            return;
        }

        if (info == null) {
            LoggerWrapper.d(LOG_TAG, "" + reason + ". Because spaceInfo is null, do not show default view.");
            return;
        }

        // POPUP view and ANNOUNCEMENT view should not show default view
        if ("POPUP".equals(info.type) || "ANNOUNCEMENT".equals(info.type)) {
            LoggerWrapper.d(LOG_TAG, "" + reason + ". Popup and announcement should not show default view. "
                + "The space info is " + info);
            return;
        }

        // Now, create a default view for the error
        ICdpViewFactory defaultViewFactory = CdpViewFactoryRegistry.getInstance().getCdpViewFactory("DEFAULT");
        if (defaultViewFactory == null) {
            // Unlike other types, a missing DEFAULT factory or a null DEFAULT view is thrown to
            // the caller. Exceptions from createCdpView here are not caught either.
            throw new RuntimeException("no default cdp view factory");
        }

        ICdpView cdpView = defaultViewFactory.createCdpView(getContext(), info);

        if (cdpView == null) {
            throw new RuntimeException("the created default cdp view is null for: " + info);
        }

        showView(cdpView);
    }

    /**
     * OnCdpViewClickListener
     */
    public static interface OnCdpViewClickListener {

        /**
         * The callback for the view clicked
         *
         * @param spaceCode The space code of the view
         * @param type      The type of view
         * @param actionCode The action code of the action
         */
        void onClick(String spaceCode, String type, String actionCode);

        /**
         * The callback for the view clicked
         *
         * @param spaceCode The space code of the view
         * @param type      The type of view
         * @param actionCode The action code of the action
         * @param contentInfo the content info of the view
         */
        void onClick(String spaceCode, String type, String actionCode, CdpContentInfo contentInfo);

    }

    /**
     * CdpViewListener
     */
    public static interface CdpViewListener {

        /**
         * The callback for the view closed
         *
         * @param cdpView ICdpView
         */
        void onClose(@NonNull ICdpView cdpView);

        /**
         * The callback for the view showed
         *
         * @param cdpView ICdpView
         */
        void onShow(@NonNull ICdpView cdpView);

    }
}
