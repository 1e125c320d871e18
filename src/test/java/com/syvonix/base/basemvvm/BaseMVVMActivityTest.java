package com.syvonix.base.basemvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syvonix.ui.skin.support.SkinCompatManager;
import com.syvonix.ui.skin.support.app.SkinAppCompatViewInflater;
import com.syvonix.ui.skin.support.widget.SkinCompatTextView;
import com.syvonix.wallet.R;

import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.syvonix.testsupport.ShadowMMKV;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class BaseMVVMActivityTest {

    /** A binding as the generated ones are: a static inflate over a layout. */
    public static class ToastBinding implements ViewBinding {
        final View root;

        ToastBinding(View root) {
            this.root = root;
        }

        public static ToastBinding inflate(LayoutInflater inflater) {
            return new ToastBinding(inflater.inflate(R.layout.adw_custom_toast, null, false));
        }

        @NonNull
        @Override
        public View getRoot() {
            return root;
        }
    }

    public static class ToastViewModel extends BaseViewModel {
        public ToastViewModel(@NonNull Application application) {
            super(application);
        }
    }

    public static class ToastActivity extends BaseMVVMActivity<ToastBinding, ToastViewModel> {
        ToastViewModel observedViewModel;

        @Override
        public void initView() {
        }

        @Override
        public void initObserver() {
            observedViewModel = getViewModel();
        }
    }

    @BeforeClass
    public static void initLog() {
        XLog.init(LogLevel.ALL);
    }

    @Test
    public void inflatesItsBindingThroughTheSkinInflatersAndGetsItsViewModel() {
        SkinCompatManager.init(RuntimeEnvironment.getApplication()).addInflater(new SkinAppCompatViewInflater());

        ToastActivity activity = Robolectric.buildActivity(ToastActivity.class).setup().get();

        View content = activity.findViewById(R.id.toast_content);
        assertNotNull(content);
        assertSame(activity.getBinding().getRoot(), activity.findViewById(R.id.shadow_layout));
        assertTrue(content instanceof SkinCompatTextView);
        assertEquals(ToastViewModel.class, activity.getViewModel().getClass());
        assertSame(activity.getViewModel(), activity.observedViewModel);
    }
}
