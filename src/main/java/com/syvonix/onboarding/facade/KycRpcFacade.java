package com.syvonix.onboarding.facade;

import com.syvonix.onboarding.bean.request.QueryLatestKycRequest;
import com.syvonix.onboarding.bean.result.QueryLatestKycResult;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

public interface KycRpcFacade {

    @SignCheck
    @OperationType(value = "ap.mobile.user.kyc.queryLatestKycOrder")
    QueryLatestKycResult queryLatestKyc(QueryLatestKycRequest request);
}
