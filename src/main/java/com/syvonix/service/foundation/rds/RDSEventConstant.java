package com.syvonix.service.foundation.rds;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description : RDS事件
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RDSEventConstant {

    /**
     * 手机号Continue监听
     */
    String PHONE_NUMBER_CONTINUE_BUTTON = "PhoneNumberContinueButton";

    /**
     * 手机号GetFocus
     */
    String PHONE_NUMBER_GET_FOCUS = "PhoneNumberGetFocus";

    /**
     * 手机号LostFocus
     */
    String PHONE_NUMBER_LOST_FOCUS = "PhoneNumberLostFocus";

    /**
     * 输入PINGetFocus
     */
    String INPUT_PIN_GET_FOCUS = "InputPINGetFocus";

    /**
     * 输入PINLostFocus
     */
    String INPUT_PIN_LOST_FOCUS = "InputPINLostFocus";

    /**
     * 发送验证码按钮点击
     */
    String SEND_SMS_BTN = "sendSmsBtn";

    /**
     * 注册按钮点击
     */
    String REGISTER_BTN = "registerBtn";

    /**
     * 注册页面
     */
    String REGISTER_PAGE = "registerPage";

    /**
     * 生物验证
     */
    String BIO_VERIFY_POP = "bioVerifyPop";

    /**
     * 输入手机号
     */
    String INPUT_PHONE_NUMBER = "usernameET";

    /**
     * 输入PIN码
     */
    String INPUT_PIN = "pwdET";

    /**
     * 输入Email
     */
    String INPUT_EMAIL = "emailET";

    /**
     * 输入OTP
     */
    String INPUT_OTP = "otpET";

    /**
     * pwd登录页面
     */
    String PWD_LOGIN_PAGE = "pwdLoginPage";

    /**
     * pwd确认
     */
    String PWD_CONFIRM = "pwdConfirmET";

    /**
     * 手机号触摸
     */
    String PHONE_NUMBER_TOUCH = "PhoneNumberTouch";
}
