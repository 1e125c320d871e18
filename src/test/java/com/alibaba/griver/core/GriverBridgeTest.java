package com.alibaba.griver.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.core.bridge.GriverBridgeManifest;
import com.alibaba.griver.core.web.GriverWebActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GriverBridgeTest {
    static Page seenPage;
    static JSONObject seenRequest;

    public static class EchoExtension implements BridgeExtension {
        @Override public void onInitialized() { }
        @Override public void onFinalized() { }
        @Override public Permission permit() { return null; }

        @ActionFilter
        public void echo(@BindingNode(Page.class) Page page, @BindingParam(name = "text") String text,
                         @BindingParam(name = "times") int times, @BindingRequest JSONObject request,
                         @BindingCallback BridgeCallback callback) {
            seenPage = page;
            seenRequest = request;
            JSONObject answer = new JSONObject();
            answer.put("echo", text.repeat(times));
            callback.sendJSONResponse(answer);
        }
    }

    @Test
    public void jsCallReachesBoundExtensionMethodAndAnswerComesBack() {
        Griver.registerBridge(new GriverBridgeManifest(EchoExtension.class, Collections.singletonList("echo")), null);
        GriverWebActivity page = Robolectric.buildActivity(GriverWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GriverWebActivity.class)
                        .putExtra(GriverWebActivity.EXTRA_URL, "about:blank")).setup().get();
        JSONObject params = new JSONObject();
        params.put("text", "ab");
        params.put("times", 3);
        JSONObject[] answer = new JSONObject[1];

        boolean handled = Griver.dispatch(page, "echo", params, r -> answer[0] = r);

        assertEquals("ababab", answer[0].getString("echo"));
        assertSame(page, seenPage);
        assertSame(params, seenRequest);
        assertSame(page, seenPage.getPageContext().getActivity());
        assertFalse(Griver.dispatch(page, "unknownAction", params, r -> { }));
        assertEquals(true, handled);
    }
}
