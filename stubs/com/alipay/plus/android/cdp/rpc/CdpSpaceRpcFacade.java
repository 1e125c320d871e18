// Stand-in for the Alipay+ CDP SDK's space info RPC (com.alipay.plus.android.cdp): operation ap.mobile.cdp.querySpaceInfo
// of the wallet gateway.
package com.alipay.plus.android.cdp.rpc;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.plus.android.cdp.model.CdpSpaceInfo;

public interface CdpSpaceRpcFacade {

    @OperationType("ap.mobile.cdp.querySpaceInfo")
    QuerySpaceInfoResult querySpaceInfo(QuerySpaceInfoRequest request);

    class QuerySpaceInfoRequest {
        public String spaceCode;
        public String userId;
        public String locale;
    }

    /**
     * resultCode SUCCESS carries the space info; any other code is a business error with its message.
     */
    class QuerySpaceInfoResult {
        public String resultCode;
        public String resultMessage;
        public CdpSpaceInfo spaceInfo;
    }
}
