package com.alipay.plus.android.cdp.ui;

import androidx.annotation.NonNull;

import com.alipay.plus.android.cdp.ui.delegate.ClickService;
import com.alipay.plus.android.cdp.ui.delegate.ImageService;
import com.alipay.plus.android.cdp.ui.delegate.defaults.DefaultImageServices;

/**
 * cdp ui delegate holder
 *
 */
public class CdpUiDelegateHost {

    /**
     * The instance is created when the class loads, so getInstance needs no locking and never
     * returns null.
     */
    private static final CdpUiDelegateHost INSTANCE = new CdpUiDelegateHost();

    /**
     * Get the singleton instance
     *
     * @return The{@link CdpUiDelegateHost} singleton instance
     */
    public static CdpUiDelegateHost getInstance() {
        return INSTANCE;
    }

    private ClickService clickService;

    private ImageService imageService;

    /**
     * Private constructor
     */
    private CdpUiDelegateHost() {
    }

    /**
     * Set ClickService
     *
     * @param clickService {@link ClickService}
     */
    public void setClickService(@NonNull ClickService clickService) {
        this.clickService = clickService;
    }

    /**
     * Get the ClickService, may be null if none was set
     *
     * @return {@link ClickService}
     */
    public ClickService getClickService() {
        // Unlike the image service, there is no default here. Callers must handle null.
        return clickService;
    }

    /**
     * Set ImageService, override the default image service
     *
     * @param imageService {@link ImageService}
     */
    public void setImageService(@NonNull ImageService imageService) {
        this.imageService = imageService;
    }

    /**
     * Get the ImageService, falls back to the default one if none was set
     *
     * @return {@link ImageService}
     */
    public ImageService getImageService() {
        // The default is looked up on every call rather than stored, so a service set later takes
        // effect at once.
        return imageService != null ? imageService : DefaultImageServices.getDefaultImageService();
    }

}
