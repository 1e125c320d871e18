package com.alibaba.android.arouter.routes;

import com.syvonix.profile.page.mePage.MeActivity;
import com.syvonix.profile.page.mePage.business.BusinessProfileActivity;
import com.syvonix.profile.page.payment.PaymentPreferenceActivity;
import com.syvonix.profile.page.personal.PersonalDetailsActivity;
import com.syvonix.profile.page.profile.ProfileDetailsActivity;
import com.syvonix.profile.page.profile.ProfileDetailsOldActivity;
import com.syvonix.profile.page.profile.business.BusinessProfileDetailOldUiActivity;
import com.syvonix.profile.page.profile.business.BusinessProfileDynamicDetailActivity;
import com.syvonix.profile.page.profile.business.BusinessProfileDynamicDetailOldUiActivity;
import com.syvonix.profile.page.reset.pin.ChangePinActivity;
import com.syvonix.profile.page.reset.pin.ForgotPinActivity;
import com.syvonix.profile.page.reset.pin.ResetPinTipActivity;
import com.syvonix.profile.util.TornefenPayImpl;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$adw_profile implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/adw_profile/BusinessProfileDetailOldActivity", RouteMeta.build(RouteType.ACTIVITY, BusinessProfileDetailOldUiActivity.class, "/adw_profile/businessprofiledetailoldactivity", "adw_profile", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_profile/BusinessProfileDynamicDetailActivity", RouteMeta.build(RouteType.ACTIVITY, BusinessProfileDynamicDetailActivity.class, "/adw_profile/businessprofiledynamicdetailactivity", "adw_profile", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_profile/BusinessProfileDynamicDetailOldActivity", RouteMeta.build(RouteType.ACTIVITY, BusinessProfileDynamicDetailOldUiActivity.class, "/adw_profile/businessprofiledynamicdetailoldactivity", "adw_profile", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_profile/BusinessProfileFragment", RouteMeta.build(RouteType.ACTIVITY, BusinessProfileActivity.class, "/adw_profile/businessprofilefragment", "adw_profile", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_profile/ChangePinActivity", RouteMeta.build(RouteType.ACTIVITY, ChangePinActivity.class, "/adw_profile/changepinactivity", "adw_profile", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_profile/ForgotPinActivity", RouteMeta.build(RouteType.ACTIVITY, ForgotPinActivity.class, "/adw_profile/forgotpinactivity", "adw_profile", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_profile/MePageActivity", RouteMeta.build(RouteType.ACTIVITY, MeActivity.class, "/adw_profile/mepageactivity", "adw_profile", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_profile/PaymentPreferenceActivity", RouteMeta.build(RouteType.ACTIVITY, PaymentPreferenceActivity.class, "/adw_profile/paymentpreferenceactivity", "adw_profile", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_profile/PersonalDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalDetailsActivity.class, "/adw_profile/personaldetailsactivity", "adw_profile", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_profile/ProfileDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, ProfileDetailsActivity.class, "/adw_profile/profiledetailsactivity", "adw_profile", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_profile/ProfileDetailsOldActivity", RouteMeta.build(RouteType.ACTIVITY, ProfileDetailsOldActivity.class, "/adw_profile/profiledetailsoldactivity", "adw_profile", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_profile/ResetPinTipActivity", RouteMeta.build(RouteType.ACTIVITY, ResetPinTipActivity.class, "/adw_profile/resetpintipactivity", "adw_profile", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_profile/Service_tornefen", RouteMeta.build(RouteType.PROVIDER, TornefenPayImpl.class, "/adw_profile/service_tornefen", "adw_profile", null, -1, Integer.MIN_VALUE));
  }
}
